/*
 * Holds one job's progression and reports each change to PropertyChangeListeners, so listeners can
 * follow the counter, task, message and status while the job updates them. The fields are
 * volatile, so readers on other threads see the latest values. increments is synchronized, so
 * concurrent increments do not lose steps.
 */
package fr.lorlerex.quadrige3.synchro.vo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Progression of a synchronisation: current step out of a total, the task and message shown,
 * and the status. Each setter fires a PropertyChangeEvent named after its property
 * ({@code current}, {@code total}, {@code task}, {@code message}, {@code status}).
 * The total defaults to 100, so current reads as a percentage until it is set.
 */
public class SynchroProgressionModel {

    public static final String PROPERTY_CURRENT = "current";
    public static final String PROPERTY_TOTAL = "total";
    public static final String PROPERTY_TASK = "task";
    public static final String PROPERTY_MESSAGE = "message";
    public static final String PROPERTY_STATUS = "status";

    /**
     * transient keeps the listeners out of Java serialization. PropertyChangeSupport fires only
     * when the old and new values differ, so setting the same value twice notifies once.
     */
    private final transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private volatile int current;
    private volatile int total = 100;
    private volatile String task;
    private volatile String message;
    /**
     * A new model reads NOT_STARTED, current 0 of 100, until the job sets otherwise.
     */
    private volatile SynchroProgressionStatus status = SynchroProgressionStatus.NOT_STARTED;

    public int getCurrent() {
        return current;
    }

    /**
     * setCurrent holds no lock, so counting from several threads has to go through increments
     * alone.
     */
    public void setCurrent(int current) {
        int oldValue = this.current;
        this.current = current;
        changeSupport.firePropertyChange(PROPERTY_CURRENT, oldValue, current);
    }

    /** Adds nbSteps to current. */
    public synchronized void increments(int nbSteps) {
        // Reading, adding and setting happen under the instance lock; for example, current 40 with
        // nbSteps 5 becomes 45 and fires current 40 -> 45.
        setCurrent(current + nbSteps);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        int oldValue = this.total;
        this.total = total;
        changeSupport.firePropertyChange(PROPERTY_TOTAL, oldValue, total);
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        String oldValue = this.task;
        this.task = task;
        changeSupport.firePropertyChange(PROPERTY_TASK, oldValue, task);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        String oldValue = this.message;
        this.message = message;
        changeSupport.firePropertyChange(PROPERTY_MESSAGE, oldValue, message);
    }

    public SynchroProgressionStatus getStatus() {
        return status;
    }

    public void setStatus(SynchroProgressionStatus status) {
        SynchroProgressionStatus oldValue = this.status;
        this.status = status;
        changeSupport.firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * A listener registered for one property name hears only events of that name, such as
     * PROPERTY_STATUS.
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(propertyName, listener);
    }
}
