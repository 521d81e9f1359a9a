package fr.lorlerex.quadrige3.synchro.vo;

/**
 * State of a synchronisation job.
 */
public enum SynchroProgressionStatus {
    NOT_STARTED,
    RUNNING,
    SUCCESS,
    /** Ended without anything to transfer. */
    NO_DATA,
    ERROR,
    STOPPED
}
