package fr.lorlerex.quadrige3.ui.swing.config;

import fr.lorlerex.quadrige3.core.config.QuadrigeConfiguration;

import java.awt.Color;
import java.io.File;

/**
 * The desktop UI's configuration: the core options and the UI's own
 * ({@link QuadrigeUIConfigurationOption}).
 */
public class QuadrigeUIConfiguration extends QuadrigeConfiguration {

    /**
     * @param configFile the config file, read when it exists
     */
    public QuadrigeUIConfiguration(File configFile) {
        super(configFile, QuadrigeUIConfigurationOption.class);
    }

    public Color getColorBlockingLayer() {
        return applicationConfig.getOptionAsColor(QuadrigeUIConfigurationOption.COLOR_BLOCKING_LAYER.getKey());
    }

    public String getSynchroServerUrl() {
        return applicationConfig.getOption(QuadrigeUIConfigurationOption.SYNCHRO_SERVER_URL.getKey());
    }

    public String getSynchroLogin() {
        return applicationConfig.getOption(QuadrigeUIConfigurationOption.SYNCHRO_LOGIN.getKey());
    }

    public String getSynchroPassword() {
        return applicationConfig.getOption(QuadrigeUIConfigurationOption.SYNCHRO_PASSWORD.getKey());
    }
}
