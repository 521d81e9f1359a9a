package fr.lorlerex.quadrige3.core.config;

import fr.lorlerex.quadrige3.core.dao.technical.Daos;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.nuiton.config.ApplicationConfig;
import org.nuiton.config.ArgumentsParserException;
import org.nuiton.config.ConfigOptionDef;
import org.nuiton.version.Version;

/**
 * The application's configuration: option defaults, then the config file, then -D overrides.
 * One instance is shared, see {@link #getInstance()}.
 */
public class QuadrigeConfiguration {

    private static QuadrigeConfiguration instance;

    protected final ApplicationConfig applicationConfig;

    private final File configFile;

    public static QuadrigeConfiguration getInstance() {
        return instance;
    }

    public static void setInstance(QuadrigeConfiguration configuration) {
        instance = configuration;
    }

    /**
     * @param configFile the config file, read when it exists and written by {@link #save()}
     * @param options    the option enums whose defaults apply
     */
    @SafeVarargs
    public QuadrigeConfiguration(File configFile, Class<? extends ConfigOptionDef>... options) {
        this.configFile = configFile;
        applicationConfig = new ApplicationConfig();
        applicationConfig.loadDefaultOptions(QuadrigeConfigurationOption.class);
        for (Class<? extends ConfigOptionDef> option : options) {
            applicationConfig.loadDefaultOptions(option);
        }
        applicationConfig.setConfigFileName(configFile.getAbsolutePath());
        try {
            applicationConfig.parse();
        } catch (ArgumentsParserException e) {
            throw new QuadrigeTechnicalException("Could not read configuration " + configFile, e);
        }
    }

    public ApplicationConfig getApplicationConfig() {
        return applicationConfig;
    }

    /** Writes the options that differ from their defaults to the config file. */
    public void save() throws IOException {
        applicationConfig.save(configFile, false);
    }

    public Version getVersion() {
        return applicationConfig.getOptionAsVersion(QuadrigeConfigurationOption.VERSION.getKey());
    }

    public String getDbName() {
        return applicationConfig.getOption(QuadrigeConfigurationOption.DB_NAME.getKey());
    }

    public File getDbDirectory() {
        return applicationConfig.getOptionAsFile(QuadrigeConfigurationOption.DB_DIRECTORY.getKey());
    }

    public File getDbPhotoDirectory() {
        return applicationConfig.getOptionAsFile(QuadrigeConfigurationOption.DB_PHOTO_DIRECTORY.getKey());
    }

    public File getTempDirectory() {
        return applicationConfig.getOptionAsFile(QuadrigeConfigurationOption.TMP_DIRECTORY.getKey());
    }

    public long getExportDataFileMaxUploadSize() {
        return applicationConfig.getOptionAsLong(QuadrigeConfigurationOption.EXPORT_DATA_FILE_MAX_UPLOAD_SIZE.getKey());
    }

    public String getJdbcUrl() {
        return Daos.getJdbcUrl(getDbDirectory(), getDbName());
    }

    /** Connection to the application's database, under the keys the synchronisation reads. */
    public Properties getConnectionProperties() {
        return connectionProperties(getJdbcUrl());
    }

    /** Connection to the database that imports read from: the application's own by default. */
    public Properties getImportConnectionProperties() {
        String url = applicationConfig.getOption(QuadrigeConfigurationOption.IMPORT_JDBC_URL.getKey());
        return connectionProperties(StringUtils.isBlank(url) ? getJdbcUrl() : url);
    }

    private Properties connectionProperties(String url) {
        Properties properties = new Properties();
        properties.setProperty(Daos.JDBC_URL, url);
        properties.setProperty(Daos.JDBC_USERNAME, applicationConfig.getOption(QuadrigeConfigurationOption.JDBC_USERNAME.getKey()));
        properties.setProperty(Daos.JDBC_PASSWORD, applicationConfig.getOption(QuadrigeConfigurationOption.JDBC_PASSWORD.getKey()));
        return properties;
    }
}
