/*
 * Registers the concrete, lazily created Spring repository alrtMonitoringLocationDao. It inherits
 * all data access from AlrtMonitoringLocationDaoBase and sets the injected SessionFactory that
 * every inherited method takes its session from.
 */
package fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * @see fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.AlrtMonitoringLocation
 */
@Repository("alrtMonitoringLocationDao")
@Lazy
public class AlrtMonitoringLocationDaoImpl
    extends AlrtMonitoringLocationDaoBase {

    @Autowired
    public AlrtMonitoringLocationDaoImpl(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
}
