package fr.lorlerex.quadrige3.core.dao.system.extraction;

/**
 * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractField
 */
public class ExtractFieldImpl
    extends fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractField {

    /**
     * The version identifier for this Serializable class.
     * Increment only if the <i>serialized</i> form of the
     * class changes.
     */
    private static final long serialVersionUID = -5043952409230432815L;

}
