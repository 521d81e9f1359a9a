package fr.lorlerex.quadrige3.core.dao.system.extraction;

/**
 * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractSelectedGeometry
 */
public class ExtractSelectedGeometryImpl
    extends fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractSelectedGeometry {

    /**
     * The version identifier for this Serializable class.
     * Increment only if the <i>serialized</i> form of the
     * class changes.
     */
    private static final long serialVersionUID = 1L;

}
