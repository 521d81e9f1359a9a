/*
 * Defines each synchronization server option as a key paired with its default value, read through
 * the QuadrigeConfigurationOptionDef interface. SynchroServerConfiguration looks options up by
 * these keys.
 */
package fr.lorlerex.quadrige3.synchro.server.config;

import fr.lorlerex.quadrige3.core.config.QuadrigeConfigurationOptionDef;

/**
 * Options of the synchronisation server, beside the core ones.
 */
public enum SynchroServerConfigurationOption implements QuadrigeConfigurationOptionDef {

    /**
     * The defaults chain through ${...} placeholders: import and export sit under the synchro
     * directory, which sits under quadrige3.basedir, unless set explicitly.
     */
    SYNCHRO_DIRECTORY("quadrige3.synchro.directory", "${quadrige3.basedir}/synchro"),
    SYNCHRO_IMPORT_DIRECTORY("quadrige3.synchro.import.directory", "${quadrige3.synchro.directory}/import"),
    SYNCHRO_EXPORT_DIRECTORY("quadrige3.synchro.export.directory", "${quadrige3.synchro.directory}/export"),
    /**
     * Empty by default, meaning no program codes are configured.
     */
    SYNCHRO_PROGRAM_CODES_INCLUDES("quadrige3.synchro.programCodes.includes", ""),
    MIN_COMPATIBLE_VERSION("quadrige3.synchro.minCompatibleVersion", ""),
    IMPORT_NB_YEAR_DATA_HISTORY("quadrige3.synchro.import.nbYearDataHistory", "5"),
    ENABLE_IMPORT_TABLES_RULES("quadrige3.synchro.import.enableTablesRules", "true"),
    SECURITY_MOCK_USERNAME("quadrige3.security.mock.username", ""),
    /**
     * The default -1 goes with the empty username and password defaults.
     */
    SECURITY_MOCK_USER_ID("quadrige3.security.mock.userId", "-1"),
    SECURITY_MOCK_PASSWORD("quadrige3.security.mock.password", "");

    /**
     * The property name read from the configuration file.
     */
    private final String key;

    private final String defaultValue;

    SynchroServerConfigurationOption(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }
}
