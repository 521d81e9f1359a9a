package fr.lorlerex.quadrige3.synchro.service.data;

import fr.lorlerex.common.synchro.config.SynchroDatabaseConfiguration;

import java.util.Properties;

/**
 * One end of a data synchronisation; with photos, {@link #DB_PHOTO_DIRECTORY} names the directory
 * that the photos' PHOTO_LINK paths are relative to.
 */
public class DataSynchroDatabaseConfiguration extends SynchroDatabaseConfiguration {

    /** Property key of the photo directory. */
    public static final String DB_PHOTO_DIRECTORY = "quadrige3.db.photo.directory";

    public DataSynchroDatabaseConfiguration(Properties properties) {
        super(properties);
    }
}
