package fr.lorlerex.quadrige3.ui.swing.config;

import fr.lorlerex.quadrige3.core.config.QuadrigeConfigurationOptionDef;

/**
 * Options of the desktop UI's configuration: keys and default values.
 */
public enum QuadrigeUIConfigurationOption implements QuadrigeConfigurationOptionDef {

    /** Colour laid over the main frame's body while the application is busy: #rrggbb or r,g,b. */
    COLOR_BLOCKING_LAYER("quadrige3.ui.color.blockingLayer", "#c8c8c8"),

    /** Address of the synchronisation server (its REST API lies under /rest). */
    SYNCHRO_SERVER_URL("quadrige3.synchro.server.url", "http://localhost:8080"),

    /** Login and password given to the synchronisation server (HTTP Basic); none when empty. */
    SYNCHRO_LOGIN("quadrige3.synchro.login", ""),

    SYNCHRO_PASSWORD("quadrige3.synchro.password", "");

    private final String key;

    private final String defaultValue;

    QuadrigeUIConfigurationOption(String key, String defaultValue) {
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
