package fr.lorlerex.quadrige3.core.dao.technical;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Database helpers: HSQLDB file URLs and connections from connection properties.
 */
public class Daos {

    public static final String JDBC_URL = "hibernate.connection.url";

    public static final String JDBC_USERNAME = "hibernate.connection.username";

    public static final String JDBC_PASSWORD = "hibernate.connection.password";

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
}
