package fr.lorlerex.quadrige3.synchro.vo;

/**
 * Progression of a job that could not start or be found: status ERROR and the error message.
 */
public class SynchroProgressionErrorVO extends SynchroProgressionVO {

    public SynchroProgressionErrorVO(String message) {
        setStatus(SynchroProgressionStatus.ERROR);
        setMessage(message);
    }
}
