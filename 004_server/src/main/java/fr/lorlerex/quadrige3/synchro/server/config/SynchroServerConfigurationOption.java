package fr.lorlerex.quadrige3.synchro.server.config;

import org.nuiton.config.ConfigOptionDef;

/**
 * Options of the synchronisation server, beside the core ones.
 */
public enum SynchroServerConfigurationOption implements ConfigOptionDef {

    SYNCHRO_DIRECTORY("quadrige3.synchro.directory", "${quadrige3.basedir}/synchro"),
    SYNCHRO_IMPORT_DIRECTORY("quadrige3.synchro.import.directory", "${quadrige3.synchro.directory}/import"),
    SYNCHRO_EXPORT_DIRECTORY("quadrige3.synchro.export.directory", "${quadrige3.synchro.directory}/export"),
    SYNCHRO_PROGRAM_CODES_INCLUDES("quadrige3.synchro.programCodes.includes", ""),
    MIN_COMPATIBLE_VERSION("quadrige3.synchro.minCompatibleVersion", ""),
    IMPORT_NB_YEAR_DATA_HISTORY("quadrige3.synchro.import.nbYearDataHistory", "5"),
    ENABLE_IMPORT_TABLES_RULES("quadrige3.synchro.import.enableTablesRules", "true"),
    SECURITY_MOCK_USERNAME("quadrige3.security.mock.username", ""),
    SECURITY_MOCK_USER_ID("quadrige3.security.mock.userId", "-1"),
    SECURITY_MOCK_PASSWORD("quadrige3.security.mock.password", "");

    private final String key;

    private String defaultValue;

    SynchroServerConfigurationOption(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Class<?> getType() {
        return String.class;
    }

    @Override
    public String getDescription() {
        return key;
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean isTransient() {
        return false;
    }

    @Override
    public boolean isFinal() {
        return false;
    }

    @Override
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public void setTransient(boolean isTransient) {
    }

    @Override
    public void setFinal(boolean isFinal) {
    }
}
