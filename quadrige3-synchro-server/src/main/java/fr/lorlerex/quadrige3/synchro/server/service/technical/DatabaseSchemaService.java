package fr.lorlerex.quadrige3.synchro.server.service.technical;

import fr.lorlerex.quadrige3.core.dao.technical.Daos;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;

import java.io.File;
import java.sql.SQLException;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * Creates databases with the core schema.
 */
@Service("databaseSchemaService")
public class DatabaseSchemaService {

    private static final Log log = LogFactory.getLog(DatabaseSchemaService.class);

    /**
     * At start, creates the configured database when it does not exist yet.
     */
    @PostConstruct
    public void createDbIfAbsent() {
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        if (!new File(config.getDbDirectory(), config.getDbName() + ".script").exists()) {
            log.info("Creating the database in " + config.getDbDirectory());
            createEmptyDb(config.getDbDirectory());
        }
    }

    /**
     * Creates a new database in that directory, with the core schema and no rows, then shuts it
     * down so that its files are complete.
     */
    public void createEmptyDb(File dbDirectory) {
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        Properties connectionProperties = config.getConnectionProperties();
        connectionProperties.setProperty(Daos.JDBC_URL, Daos.getJdbcUrl(dbDirectory, config.getDbName()));
        try {
            Daos.createEmptyDb(connectionProperties);
        } catch (SQLException e) {
            throw new QuadrigeTechnicalException("Could not create a database in " + dbDirectory, e);
        }
    }
}
