/*
 * Concrete, instantiable subclass of AlrtMonitoringLocation, used by the DAO as the entity class
 * for every query and every newly built instance.
 */
package fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation;

/**
 * @see  fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.AlrtMonitoringLocation
 */
public class AlrtMonitoringLocationImpl
    extends AlrtMonitoringLocation {

	private static final long serialVersionUID = -5726078320469089985L;

}
