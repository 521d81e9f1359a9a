/*
 * An unchecked wrapper, so callers such as the QuadrigeConfiguration constructor can rethrow
 * checked failures without declaring them.
 */
package fr.lorlerex.quadrige3.core.exception;

/**
 * A technical failure: I/O, database, configuration.
 */
public class QuadrigeTechnicalException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public QuadrigeTechnicalException(String message) {
        super(message);
    }

    /**
     * Keeps the cause, so its stack trace is reported with this one.
     */
    public QuadrigeTechnicalException(String message, Throwable cause) {
        super(message, cause);
    }
}
