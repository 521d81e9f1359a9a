package fr.lorlerex.quadrige3.core.dao.technical;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;

/**
 * Database helpers: HSQLDB file URLs, connections from connection properties, new databases with
 * the core schema and their shutdown.
 */
public class Daos {

    public static final String JDBC_URL = "hibernate.connection.url";

    public static final String JDBC_USERNAME = "hibernate.connection.username";

    public static final String JDBC_PASSWORD = "hibernate.connection.password";

    /** Classpath script that creates the core schema. */
    private static final String SCHEMA_SCRIPT = "quadrige3-schema.sql";

    protected Daos() {
    }

    /** URL of the HSQLDB file database named dbName in that directory. */
    public static String getJdbcUrl(File directory, String dbName) {
        return "jdbc:hsqldb:file:" + new File(directory, dbName).getAbsolutePath();
    }

    public static Connection createConnection(Properties connectionProperties) throws SQLException {
        return DriverManager.getConnection(
            connectionProperties.getProperty(JDBC_URL),
            connectionProperties.getProperty(JDBC_USERNAME),
            connectionProperties.getProperty(JDBC_PASSWORD));
    }

    /** Creates the core schema in that new database, then shuts it down so that its files are complete. */
    public static void createEmptyDb(Properties connectionProperties) throws SQLException {
        try (Connection connection = createConnection(connectionProperties)) {
            ScriptUtils.executeSqlScript(connection, new ClassPathResource(SCHEMA_SCRIPT));
        }
        shutdownDatabase(connectionProperties);
    }

    /** Closes the database, so that its files are complete. */
    public static void shutdownDatabase(Properties connectionProperties) throws SQLException {
        try (Connection connection = createConnection(connectionProperties);
             Statement statement = connection.createStatement()) {
            statement.execute("SHUTDOWN");
        }
    }
}
