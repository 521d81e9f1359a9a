package fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation;

/**
 * @see fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.MonitoringLocation
 */
public class MonitoringLocationImpl
    extends fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.MonitoringLocation {

    /**
     * The version identifier for this Serializable class.
     * Increment only if the <i>serialized</i> form of the
     * class changes.
     */
    private static final long serialVersionUID = 1L;

}
