package fr.lorlerex.quadrige3.synchro.service;

/**
 * Which way a synchronisation goes.
 */
public enum SynchroDirection {
    /** The server fills a temporary database for a client. */
    IMPORT_SERVER2TEMP,
    /** The client applies a downloaded temporary database to its local one. */
    IMPORT_TEMP2LOCAL
}
