package fr.lorlerex.common.synchro.service;

import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Outcome of one synchronisation: rows to move per table (counted by prepare), rows inserted and
 * updated per table (counted by synchronize), the error that ended it, and its own progression.
 */
public class SynchroResult {

    private final SynchroProgressionModel progressionModel = new SynchroProgressionModel();
    private final Map<String, Integer> rowCounts = new LinkedHashMap<>();
    private final Map<String, Integer> insertCounts = new LinkedHashMap<>();
    private final Map<String, Integer> updateCounts = new LinkedHashMap<>();
    private Exception error;

    public SynchroProgressionModel getProgressionModel() {
        return progressionModel;
    }

    /** true until an error was stored. */
    public boolean isSuccess() {
        return error == null;
    }

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    /** Rows inserted and updated, over all tables. */
    public int getTotalTreated() {
        return sum(insertCounts) + sum(updateCounts);
    }

    /** Rows to move, over all tables, as counted by prepare. */
    public int getTotalRows() {
        return sum(rowCounts);
    }

    /** The tables counted by prepare, in synchronisation order. */
    public Set<String> getTableNames() {
        return rowCounts.keySet();
    }

    public int getNbRows(String tableName) {
        return rowCounts.getOrDefault(tableName, 0);
    }

    public int getNbInserts(String tableName) {
        return insertCounts.getOrDefault(tableName, 0);
    }

    public int getNbUpdates(String tableName) {
        return updateCounts.getOrDefault(tableName, 0);
    }

    public void setNbRows(String tableName, int nbRows) {
        rowCounts.put(tableName, nbRows);
    }

    public void addInserts(String tableName, int nbInserts) {
        insertCounts.merge(tableName, nbInserts, Integer::sum);
    }

    public void addUpdates(String tableName, int nbUpdates) {
        updateCounts.merge(tableName, nbUpdates, Integer::sum);
    }

    private static int sum(Map<String, Integer> counts) {
        return counts.values().stream().mapToInt(Integer::intValue).sum();
    }
}
