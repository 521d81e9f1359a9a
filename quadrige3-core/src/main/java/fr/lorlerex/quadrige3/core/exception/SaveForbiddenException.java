/*
 * An unchecked exception that Spring MVC answers with HTTP 403, carrying the reason and the codes
 * that blocked a save.
 */
package fr.lorlerex.quadrige3.core.exception;

import java.util.Collection;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * A save refused, with the codes of the objects that caused it.
 */
@ResponseStatus(HttpStatus.FORBIDDEN)
public class SaveForbiddenException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * PERMISSION is the only kind defined; ProgramService write checks are its matching source.
     */
    public enum Type {
        PERMISSION
    }

    private final Type type;

    private final Collection<String> objectIds;

    public SaveForbiddenException(Type type, String message, Collection<String> objectIds) {
        // The message has the same form as DeleteForbiddenException's, e.g. "Not allowed:
        // [PROG1]"; the collection reference is kept as given.
        super(message + ": " + objectIds);
        this.type = type;
        this.objectIds = objectIds;
    }

    public Type getType() {
        return type;
    }

    public Collection<String> getObjectIds() {
        return objectIds;
    }
}
