/*
 * Lists the core option keys with their text defaults, which QuadrigeConfiguration loads before it
 * parses the config file and reads back by key. Each constant stores only its key and default;
 * type, description and the fixed flags come from QuadrigeConfigurationOptionDef.
 */
package fr.lorlerex.quadrige3.core.config;

/**
 * Options of the core configuration: keys and default values. A value may name another option
 * as ${key}.
 */
public enum QuadrigeConfigurationOption implements QuadrigeConfigurationOptionDef {

    /**
     * DB_DIRECTORY, DB_PHOTO_DIRECTORY and TMP_DIRECTORY sit under this directory unless they are
     * set themselves.
     */
    BASEDIR("quadrige3.basedir", "${user.dir}/data"),
    VERSION("quadrige3.version", "3.0.0"),
    DB_NAME("quadrige3.db.name", "quadrige3"),
    DB_DIRECTORY("quadrige3.db.directory", "${quadrige3.basedir}/db"),
    DB_PHOTO_DIRECTORY("quadrige3.db.photo.directory", "${quadrige3.basedir}/photos"),
    JDBC_USERNAME("quadrige3.persistence.jdbc.username", "sa"),
    JDBC_PASSWORD("quadrige3.persistence.jdbc.password", ""),
    /**
     * When this is left blank, getImportConnectionProperties falls back to the application's own
     * JDBC URL.
     */
    IMPORT_JDBC_URL("quadrige3.synchro.import.jdbc.url", ""),
    TMP_DIRECTORY("quadrige3.tmp.directory", "${quadrige3.basedir}/temp"),
    /**
     * Must parse as a long, since getExportDataFileMaxUploadSize reads it with getOptionAsLong.
     */
    EXPORT_DATA_FILE_MAX_UPLOAD_SIZE("quadrige3.export.data.maxUploadSize", "104857600");

    private final String key;

    private final String defaultValue;

    QuadrigeConfigurationOption(String key, String defaultValue) {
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
