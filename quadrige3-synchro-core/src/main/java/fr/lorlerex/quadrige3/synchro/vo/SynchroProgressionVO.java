/*
 * Snapshots a progression model into a plain bean for the REST API. The copying constructor reads
 * the status, counters, task and message once, so later changes to the model do not reach it. The
 * no-argument constructor and setters let it be built empty and filled field by field, as
 * SynchroProgressionErrorVO does.
 */
package fr.lorlerex.quadrige3.synchro.vo;

import java.io.File;

/**
 * What the REST API returns about a job: its id, the name of its output file and a snapshot of
 * its progression.
 */
public class SynchroProgressionVO {

    private String jobId;
    private String fileName;
    private SynchroProgressionStatus status;
    private int current;
    private int total;
    private String task;
    private String message;

    public SynchroProgressionVO() {
    }

    /**
     * The model must be non-null; the fields are copied one by one from its getters.
     */
    public SynchroProgressionVO(String jobId, String fileName, SynchroProgressionModel model) {
        this.jobId = jobId;
        this.fileName = fileName;
        this.status = model.getStatus();
        this.current = model.getCurrent();
        this.total = model.getTotal();
        this.task = model.getTask();
        this.message = model.getMessage();
    }

    /** Keeps the name of the job's output file. */
    public SynchroProgressionVO(String jobId, File file, SynchroProgressionModel model) {
        // Only the file's name, not its directory, reaches the client; a null file leaves fileName
        // null.
        this(jobId, file == null ? null : file.getName(), model);
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public SynchroProgressionStatus getStatus() {
        return status;
    }

    public void setStatus(SynchroProgressionStatus status) {
        this.status = status;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
