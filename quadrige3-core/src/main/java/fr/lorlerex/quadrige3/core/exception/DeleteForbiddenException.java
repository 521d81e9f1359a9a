/*
 * An unchecked exception that Spring MVC answers with HTTP 403, carrying the ids that blocked a
 * delete.
 */
package fr.lorlerex.quadrige3.core.exception;

import java.util.Collection;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * A delete refused, with the ids of the objects that caused it.
 */
@ResponseStatus(HttpStatus.FORBIDDEN)
public class DeleteForbiddenException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Collection<String> objectIds;

    public DeleteForbiddenException(String message, Collection<String> objectIds) {
        // The message ends with the collection's toString, e.g. "In use: [12, 15]". The same
        // collection reference is kept.
        super(message + ": " + objectIds);
        this.objectIds = objectIds;
    }

    public Collection<String> getObjectIds() {
        return objectIds;
    }
}
