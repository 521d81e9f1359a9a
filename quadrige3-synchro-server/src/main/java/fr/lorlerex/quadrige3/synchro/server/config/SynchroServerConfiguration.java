/*
 * Reads and writes the server's settings through the core configuration's option store, using
 * SynchroServerConfigurationOption for keys and defaults. Building an instance registers it as the
 * shared configuration, which getInstance returns cast to this class. The getters turn option
 * values into files, per-user directories, program code sets and versions, with blank values
 * turned into null where noted.
 */
package fr.lorlerex.quadrige3.synchro.server.config;

import static fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfigurationOption.*;

import fr.lorlerex.quadrige3.core.config.QuadrigeConfiguration;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.nuiton.version.Version;
import org.nuiton.version.Versions;

/**
 * The synchronisation server's configuration. The instance built at start, from the file named
 * by the system property quadrige3.config, becomes the shared one.
 */
public class SynchroServerConfiguration extends QuadrigeConfiguration {

    public static final String CONFIG_FILE_PROPERTY = "quadrige3.config";

    /**
     * The cast only works when the last registered shared configuration is an instance of this
     * class.
     */
    public static SynchroServerConfiguration getInstance() {
        return (SynchroServerConfiguration) QuadrigeConfiguration.getInstance();
    }

    public SynchroServerConfiguration() {
        // Without the system property, the file is synchro-server.config, resolved against the
        // working directory.
        this(new File(System.getProperty(CONFIG_FILE_PROPERTY, "synchro-server.config")));
    }

    public SynchroServerConfiguration(File configFile) {
        super(configFile, SynchroServerConfigurationOption.class);
        // Every construction replaces the shared instance, so the last configuration built is the
        // one getInstance returns.
        setInstance(this);
    }

    public File getSynchroDirectory() {
        return applicationConfig.getOptionAsFile(SYNCHRO_DIRECTORY.getKey());
    }

    public File getSynchroImportDirectoryByUser(int userId) {
        // One subdirectory per user, named by the id: user 12 gets <import directory>/12.
        return new File(applicationConfig.getOptionAsFile(SYNCHRO_IMPORT_DIRECTORY.getKey()), String.valueOf(userId));
    }

    public File getSynchroExportDirectoryByUser(int userId) {
        return new File(applicationConfig.getOptionAsFile(SYNCHRO_EXPORT_DIRECTORY.getKey()), String.valueOf(userId));
    }

    /**
     * @return the directory that extraction files of that type unpack to (option
     * quadrige3.extraction.directory.&lt;type&gt;), or null for a type with none
     */
    public File getExtractionDirectory(String type) {
        // The option key is built from the type, e.g. type "x" reads
        // quadrige3.extraction.directory.x.
        String path = applicationConfig.getOption("quadrige3.extraction.directory." + type);
        return StringUtils.isBlank(path) ? null : new File(path);
    }

    public Set<String> getSynchroProgramCodeIncludes() {
        // The result is a new set each call: option order is kept, duplicates are dropped, and
        // changing it leaves the configuration unchanged.
        return new LinkedHashSet<>(applicationConfig.getOptionAsList(SYNCHRO_PROGRAM_CODES_INCLUDES.getKey()).getOption());
    }

    public void setSynchroProgramCodeIncludes(Set<String> programCodes) {
        // Stored as one comma-joined string in the set's iteration order, e.g. {PA, PB} gives
        // "PA,PB".
        applicationConfig.setOption(SYNCHRO_PROGRAM_CODES_INCLUDES.getKey(), String.join(",", programCodes));
    }

    /**
     * @return the oldest client version still served, or null when only the same version is
     */
    public Version getMinCompatibleVersion() {
        String version = applicationConfig.getOption(MIN_COMPATIBLE_VERSION.getKey());
        // A blank option gives null instead of a parsed version.
        return StringUtils.isBlank(version) ? null : Versions.valueOf(version);
    }

    public int getImportNbYearDataHistory() {
        // Default 5.
        return applicationConfig.getOptionAsInt(IMPORT_NB_YEAR_DATA_HISTORY.getKey());
    }

    public boolean isEnableImportTablesRules() {
        return applicationConfig.getOptionAsBoolean(ENABLE_IMPORT_TABLES_RULES.getKey());
    }

    public String getSecurityMockUsername() {
        return applicationConfig.getOption(SECURITY_MOCK_USERNAME.getKey());
    }

    public int getSecurityMockUserId() {
        return applicationConfig.getOptionAsInt(SECURITY_MOCK_USER_ID.getKey());
    }

    public String getSecurityMockPassword() {
        return applicationConfig.getOption(SECURITY_MOCK_PASSWORD.getKey());
    }
}
