package fr.lorlerex.quadrige3.core.config;

import org.nuiton.config.ConfigOptionDef;

/**
 * An option of the application's configurations: a text value with a key and a default, neither
 * transient nor final. The option enums give the key and the default.
 */
public interface QuadrigeConfigurationOptionDef extends ConfigOptionDef {

    @Override
    default Class<?> getType() {
        return String.class;
    }

    @Override
    default String getDescription() {
        return getKey();
    }

    @Override
    default boolean isTransient() {
        return false;
    }

    @Override
    default boolean isFinal() {
        return false;
    }

    @Override
    default void setDefaultValue(String defaultValue) {
        throw new UnsupportedOperationException("The default of " + getKey() + " is fixed");
    }

    @Override
    default void setTransient(boolean isTransient) {
        throw new UnsupportedOperationException("Option " + getKey() + " is never transient");
    }

    @Override
    default void setFinal(boolean isFinal) {
        throw new UnsupportedOperationException("Option " + getKey() + " is never final");
    }
}
