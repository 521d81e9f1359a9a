package fr.lorlerex.quadrige3.ui.swing.synchro;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

/**
 * The synchronisation panel's model. For now only the date range of the data to import
 * ("importDataStartDate", "importDataEndDate", both bound); the synchronisation's own state is
 * not written yet.
 */
public class SynchroUIContext {

    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private Date importDataStartDate;

    private Date importDataEndDate;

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

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }
}
