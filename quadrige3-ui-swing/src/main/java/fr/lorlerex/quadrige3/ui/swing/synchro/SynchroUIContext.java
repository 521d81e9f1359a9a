package fr.lorlerex.quadrige3.ui.swing.synchro;

import fr.lorlerex.quadrige3.synchro.vo.SynchroImportContextVO;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionStatus;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Date;
import java.util.Set;

/**
 * The synchronisation panel's model: the server's address, the date range of the data to import
 * ("importDataStartDate", "importDataEndDate"), the program codes and the last referential update
 * date applied locally, then the import under way: what the server's check answered (the import
 * context), the server job's id, progression and status, the downloaded file and the report shown
 * at the end. Every property is bound; the progression sends its own events.
 */
public class SynchroUIContext {

    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private final SynchroProgressionModel progressionModel = new SynchroProgressionModel();

    private String serverUrl;

    private Date importDataStartDate;

    private Date importDataEndDate;

    private Set<String> programCodes;

    private Date referentialUpdateDate;

    private SynchroImportContextVO importContext;

    private String jobId;

    private SynchroProgressionStatus status = SynchroProgressionStatus.NOT_STARTED;

    private File file;

    private String report;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        String old = this.serverUrl;
        this.serverUrl = serverUrl;
        pcs.firePropertyChange("serverUrl", old, serverUrl);
    }

    public Date getImportDataStartDate() {
        return importDataStartDate;
    }

    public void setImportDataStartDate(Date importDataStartDate) {
        Date old = this.importDataStartDate;
        this.importDataStartDate = importDataStartDate;
        pcs.firePropertyChange("importDataStartDate", old, importDataStartDate);
    }

    public Date getImportDataEndDate() {
        return importDataEndDate;
    }

    public void setImportDataEndDate(Date importDataEndDate) {
        Date old = this.importDataEndDate;
        this.importDataEndDate = importDataEndDate;
        pcs.firePropertyChange("importDataEndDate", old, importDataEndDate);
    }

    /** The programs to import; empty or null lets the server choose the user's ones. */
    public Set<String> getProgramCodes() {
        return programCodes;
    }

    public void setProgramCodes(Set<String> programCodes) {
        Set<String> old = this.programCodes;
        this.programCodes = programCodes;
        pcs.firePropertyChange("programCodes", old, programCodes);
    }

    /** The newest update date of the referential applied locally; null before the first import. */
    public Date getReferentialUpdateDate() {
        return referentialUpdateDate;
    }

    public void setReferentialUpdateDate(Date referentialUpdateDate) {
        Date old = this.referentialUpdateDate;
        this.referentialUpdateDate = referentialUpdateDate;
        pcs.firePropertyChange("referentialUpdateDate", old, referentialUpdateDate);
    }

    /** What the server's check answered, when there is something to import; null otherwise. */
    public SynchroImportContextVO getImportContext() {
        return importContext;
    }

    public void setImportContext(SynchroImportContextVO importContext) {
        SynchroImportContextVO old = this.importContext;
        this.importContext = importContext;
        pcs.firePropertyChange("importContext", old, importContext);
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        String old = this.jobId;
        this.jobId = jobId;
        pcs.firePropertyChange("jobId", old, jobId);
    }

    /** The server job's task, message and progress. */
    public SynchroProgressionModel getProgressionModel() {
        return progressionModel;
    }

    public SynchroProgressionStatus getStatus() {
        return status;
    }

    public void setStatus(SynchroProgressionStatus status) {
        SynchroProgressionStatus old = this.status;
        this.status = status;
        pcs.firePropertyChange("status", old, status);
    }

    /** The database downloaded from the server (a zip), to apply. */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        File old = this.file;
        this.file = file;
        pcs.firePropertyChange("file", old, file);
    }

    /** The text shown at the end of a synchronisation; null while none is to show. */
    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        String old = this.report;
        this.report = report;
        pcs.firePropertyChange("report", old, report);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }
}
