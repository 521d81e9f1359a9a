package fr.lorlerex.common.synchro.service;

import fr.lorlerex.common.synchro.config.SynchroDatabaseConfiguration;

import java.sql.Timestamp;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.Sets;

/**
 * One synchronisation: source and target databases, the tables to copy (in that order), the
 * tables forced in full, the last synchronisation date, and the result. Subclasses add their own
 * row filters ({@link #addTableFilters}) and work on the copied rows ({@link #onRowSynchronized}).
 */
public class SynchroContext {

    /** Column holding a row's last update date. */
    public static final String UPDATE_DATE_COLUMN = "UPDATE_DT";

    private final SynchroDatabaseConfiguration source;
    private final SynchroDatabaseConfiguration target;
    private final SynchroResult result = new SynchroResult();
    private Set<String> tableNames;
    private Set<String> tableNamesForced = Sets.newHashSet();
    private Timestamp lastSynchronizationDate;

    protected SynchroContext(SynchroDatabaseConfiguration source, SynchroDatabaseConfiguration target, Set<String> tableNames) {
        this.source = source;
        this.target = target;
        this.tableNames = new LinkedHashSet<>(tableNames);
    }

    public SynchroDatabaseConfiguration getSource() {
        return source;
    }

    public SynchroDatabaseConfiguration getTarget() {
        return target;
    }

    public SynchroResult getResult() {
        return result;
    }

    public Set<String> getTableNames() {
        return tableNames;
    }

    public void setTableNames(Set<String> tableNames) {
        this.tableNames = tableNames;
    }

    /** Tables copied whatever the last synchronisation date (their other filters still apply). */
    public Set<String> getTableNamesForced() {
        return tableNamesForced;
    }

    public void setTableNamesForced(Set<String> tableNamesForced) {
        this.tableNamesForced = tableNamesForced;
    }

    /** Only rows updated after this date are copied; null copies all. */
    public Timestamp getLastSynchronizationDate() {
        return lastSynchronizationDate;
    }

    public void setLastSynchronizationDate(Timestamp lastSynchronizationDate) {
        this.lastSynchronizationDate = lastSynchronizationDate;
    }

    /**
     * Adds the SQL conditions that choose the rows of a source table to copy, their values bound
     * by name in params. Here: rows updated after the last synchronisation date, unless the table
     * is forced or has no update date column.
     */
    protected void addTableFilters(String tableName, Set<String> columnNames, List<String> conditions, Map<String, Object> params) {
        if (lastSynchronizationDate != null
                && columnNames.contains(UPDATE_DATE_COLUMN)
                && (tableNamesForced == null || !tableNamesForced.contains(tableName))) {
            conditions.add(UPDATE_DATE_COLUMN + " > :lastSynchronizationDate");
            params.put("lastSynchronizationDate", lastSynchronizationDate);
        }
    }

    /** Called after a row was inserted or updated in the target, inside its transaction. */
    protected void onRowSynchronized(String tableName, Map<String, Object> row) {
    }
}
