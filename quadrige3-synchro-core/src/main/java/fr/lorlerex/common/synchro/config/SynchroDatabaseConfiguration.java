package fr.lorlerex.common.synchro.config;

import java.util.Properties;

/**
 * One end of a synchronisation: the connection properties of a database (keys of
 * {@link fr.lorlerex.quadrige3.core.dao.technical.Daos}) and any other setting of that end.
 */
public class SynchroDatabaseConfiguration {

    private final Properties properties = new Properties();

    public SynchroDatabaseConfiguration(Properties properties) {
        if (properties != null) {
            putAllProperties(properties);
        }
    }

    /** Copies the given properties into this configuration, replacing those of the same key. */
    public void putAllProperties(Properties properties) {
        this.properties.putAll(properties);
    }

    public Properties getProperties() {
        return properties;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
