/*
 * Describes one end of a referential synchronisation; it adds nothing to its base class and passes
 * the connection properties straight through.
 */
package fr.lorlerex.quadrige3.synchro.service.referential;

import fr.lorlerex.common.synchro.config.SynchroDatabaseConfiguration;

import java.util.Properties;

/**
 * One end of a referential synchronisation.
 */
public class ReferentialSynchroDatabaseConfiguration extends SynchroDatabaseConfiguration {

    /**
     * The context builds its source with the given properties and its target with null.
     */
    public ReferentialSynchroDatabaseConfiguration(Properties properties) {
        super(properties);
    }
}
