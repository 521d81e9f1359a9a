package fr.lorlerex.quadrige3.core.dao.system.extraction;

/**
 * Persistent extraction filter.
 */
public class ExtractFilter
    implements java.io.Serializable {

    /**
     * The version identifier for this Serializable class.
     * Increment only if the <i>serialized</i> form of the
     * class changes.
     */
    private static final long serialVersionUID = 1L;

}
