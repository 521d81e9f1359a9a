/*
 * Copies table rows from a source database to a target one in two calls on a shared
 * SynchroContext. prepare opens both ends, checks each listed table exists on both and counts the
 * matching source rows into the result and its progression total. synchronize reads the same
 * filtered rows and writes each into the target by primary key, updating when it exists and
 * inserting otherwise, in one target transaction. Column and key lists come from JDBC metadata, so
 * every statement is built per table at run time.
 */
package fr.lorlerex.common.synchro.service;

import fr.lorlerex.common.synchro.config.SynchroDatabaseConfiguration;
import fr.lorlerex.quadrige3.core.dao.technical.Daos;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * The copy engine: copies the rows of the context's tables that pass its filters from the source
 * database to the target one, inserting or updating each by primary key.
 * Neither method throws: a failure is stored in the context's result.
 */
public class SynchroService {

    private static final Log log = LogFactory.getLog(SynchroService.class);

    /**
     * Opens both databases, checks that every table exists at both ends and counts the rows to
     * copy (result's row counts, and its progression's total).
     */
    public void prepare(SynchroContext context) {
        SynchroResult result = context.getResult();
        // Try-with-resources closes both connections when the method ends, on success or failure;
        // target is closed before source.
        try (Connection source = open(context.getSource(), "source");
             Connection target = open(context.getTarget(), "target")) {
            NamedParameterJdbcTemplate sourceTemplate = template(source);
            for (String tableName : context.getTableNames()) {
                // An empty column set means the table was not found; the exception ends the loop,
                // so later tables get no count.
                Set<String> sourceColumns = getColumnNames(source, tableName);
                if (sourceColumns.isEmpty()) {
                    throw new QuadrigeTechnicalException(String.format("Table %s not found in the source database", tableName));
                }
                if (getColumnNames(target, tableName).isEmpty()) {
                    throw new QuadrigeTechnicalException(String.format("Table %s not found in the target database", tableName));
                }
                Map<String, Object> params = new HashMap<>();
                // Same where clause as synchronizeTable, so the count matches the rows copied if
                // the source does not change between the calls; with a last date and an UPDATE_DT
                // column it is " WHERE UPDATE_DT > :lastSynchronizationDate".
                String where = getWhereClause(context, tableName, sourceColumns, params);
                Integer count = sourceTemplate.queryForObject("SELECT COUNT(*) FROM " + tableName + where, params, Integer.class);
                // setNbRows replaces any earlier count for the table, so calling prepare again
                // does not add counts up; a null count is stored as 0.
                result.setNbRows(tableName, count == null ? 0 : count);
            }
            result.getProgressionModel().setCurrent(0);
            // The total is the sum of all table counts; synchronizeTable adds 1 per row read, so
            // current reaches total when those counts still hold.
            result.getProgressionModel().setTotal(result.getTotalRows());
        } catch (Exception e) {
            fail(result, "prepare", e);
        }
    }

    /**
     * Copies the rows that pass the context's filters, table after table, in one target
     * transaction: rolled back on failure.
     */
    public void synchronize(SynchroContext context) {
        SynchroResult result = context.getResult();
        try (Connection source = open(context.getSource(), "source");
             Connection target = open(context.getTarget(), "target")) {
            // Auto-commit off, so every insert and update across all tables belongs to one
            // transaction on this connection.
            target.setAutoCommit(false);
            try {
                for (String tableName : context.getTableNames()) {
                    synchronizeTable(context, source, target, tableName);
                }
                target.commit();
            } catch (Exception e) {
                // Rollback undoes the writes of every table done so far; rethrowing hands the
                // error to the outer catch, which records it.
                target.rollback();
                throw e;
            }
        } catch (Exception e) {
            fail(result, "synchronize", e);
        }
    }

    /**
     * Handles one table: statements are built from target metadata, the filtered source rows are
     * streamed through a row callback, and each row is written to the target before the next is
     * read.
     */
    protected void synchronizeTable(SynchroContext context, Connection source, Connection target, String tableName) throws SQLException {
        SynchroResult result = context.getResult();
        SynchroProgressionModel progressionModel = result.getProgressionModel();
        progressionModel.setMessage(tableName);

        Set<String> sourceColumns = getColumnNames(source, tableName);
        // Only columns present in both databases are copied, in target column order; a column
        // found in the target only is left out of the insert and update.
        List<String> columns = getColumnNames(target, tableName).stream().filter(sourceColumns::contains).collect(Collectors.toList());
        List<String> pkColumns = getPrimaryKeyColumnNames(target, tableName);
        if (pkColumns.isEmpty()) {
            // Thrown inside synchronize's transaction, so a keyless table undoes every table
            // already copied.
            throw new QuadrigeTechnicalException(String.format("Table %s has no primary key in the target database", tableName));
        }
        List<String> otherColumns = columns.stream().filter(column -> !pkColumns.contains(column)).collect(Collectors.toList());

        String pkCondition = pkColumns.stream().map(column -> column + " = ?").collect(Collectors.joining(" AND "));
        String existsSql = "SELECT COUNT(*) FROM " + tableName + " WHERE " + pkCondition;
        // For key [ID] and columns [ID, NAME, UPDATE_DT] this gives "UPDATE T SET NAME = ?,
        // UPDATE_DT = ? WHERE ID = ?"; updateArgs below is built in that same order.
        String updateSql = "UPDATE " + tableName + " SET "
                + otherColumns.stream().map(column -> column + " = ?").collect(Collectors.joining(", "))
                + " WHERE " + pkCondition;
        String insertSql = "INSERT INTO " + tableName + " (" + String.join(", ", columns) + ") VALUES ("
                + columns.stream().map(column -> "?").collect(Collectors.joining(", ")) + ")";

        Map<String, Object> params = new HashMap<>();
        String selectSql = "SELECT " + String.join(", ", columns) + " FROM " + tableName
                + getWhereClause(context, tableName, sourceColumns, params);

        // Built on the target connection itself, so its statements join the transaction opened in
        // synchronize.
        JdbcTemplate targetTemplate = template(target).getJdbcTemplate();
        template(source).query(selectSql, params, (RowCallbackHandler) rs -> {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String column : columns) {
                row.put(column, rs.getObject(column));
            }
            List<Object> updateArgs = new ArrayList<>();
            otherColumns.forEach(column -> updateArgs.add(row.get(column)));
            pkColumns.forEach(column -> updateArgs.add(row.get(column)));
            // The key values are the tail of updateArgs: in the example above updateArgs is [name,
            // date, id], and the sublist from index 2 gives [id] for the existence query.
            Object[] pkArgs = updateArgs.subList(otherColumns.size(), updateArgs.size()).toArray();

            boolean treated = true;
            if (otherColumns.isEmpty()) {
                // Nothing to update on a row made of its key only: insert it when missing
                Integer count = targetTemplate.queryForObject(existsSql, Integer.class, pkArgs);
                if (count == null || count == 0) {
                    targetTemplate.update(insertSql, row.values().toArray());
                    result.addInserts(tableName, 1);
                } else {
                    // An existing key-only row is neither counted nor passed to onRowSynchronized,
                    // but still advances the progression.
                    treated = false;
                }
            } else if (targetTemplate.update(updateSql, updateArgs.toArray()) > 0) {
                // More than 0 affected rows means the key existed; 0 means it is missing, and the
                // insert below adds it.
                result.addUpdates(tableName, 1);
            } else {
                // row.values() follows column order because the LinkedHashMap was filled in that
                // order, matching insertSql's column list.
                targetTemplate.update(insertSql, row.values().toArray());
                result.addInserts(tableName, 1);
            }
            if (treated) {
                // Called only for inserted or updated rows, while the target transaction is still
                // open.
                context.onRowSynchronized(tableName, row);
            }
            // Counts every row read, skipped ones included, as prepare counted the same rows.
            progressionModel.increments(1);
        });
        if (log.isDebugEnabled()) {
            // Counts add up per table in this result, so a second synchronize with the same
            // context adds to them.
            log.debug(String.format("%s: %s inserts, %s updates", tableName, result.getNbInserts(tableName), result.getNbUpdates(tableName)));
        }
    }

    protected String getWhereClause(SynchroContext context, String tableName, Set<String> columnNames, Map<String, Object> params) {
        List<String> conditions = new ArrayList<>();
        context.addTableFilters(tableName, columnNames, conditions, params);
        // Conditions are joined with AND; with none the string is empty and the statement has no
        // WHERE at all.
        return conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions);
    }

    protected Connection open(SynchroDatabaseConfiguration configuration, String end) {
        // The URL is read only for the error message; Daos.createConnection receives all the
        // properties.
        String url = configuration.getProperty(Daos.JDBC_URL);
        try {
            return Daos.createConnection(configuration.getProperties());
        } catch (SQLException e) {
            // Wraps the SQL error with the end and URL that failed; prepare and synchronize catch
            // it like any other failure.
            throw new QuadrigeTechnicalException(String.format("Could not open the %s database %s: %s", end, url, e.getMessage()), e);
        }
    }

    /** Column names of the table, in table order; empty when the table does not exist. */
    protected Set<String> getColumnNames(Connection connection, String tableName) throws SQLException {
        Set<String> columnNames = new LinkedHashSet<>();
        DatabaseMetaData metaData = connection.getMetaData();
        // Catalog and schema are null, so they do not narrow the search; the table name is escaped
        // because it is read as a pattern.
        try (ResultSet rs = metaData.getColumns(null, null, escape(metaData, tableName), null)) {
            while (rs.next()) {
                columnNames.add(rs.getString("COLUMN_NAME"));
            }
        }
        return columnNames;
    }

    protected List<String> getPrimaryKeyColumnNames(Connection connection, String tableName) throws SQLException {
        DatabaseMetaData metaData = connection.getMetaData();
        List<String> columnNames = new ArrayList<>();
        // getPrimaryKeys takes a plain table name, not a pattern, so no escaping here; key columns
        // come in the order the driver returns them.
        try (ResultSet rs = metaData.getPrimaryKeys(null, null, tableName)) {
            while (rs.next()) {
                columnNames.add(rs.getString("COLUMN_NAME"));
            }
        }
        return columnNames;
    }

    /** A table name as a metadata search pattern: '_' is a wildcard there. */
    private String escape(DatabaseMetaData metaData, String tableName) throws SQLException {
        // With an escape string of "\", "RULE_LIST" becomes "RULE\_LIST", so '_' matches only
        // itself and not any single character.
        return tableName.replace("_", metaData.getSearchStringEscape() + "_");
    }

    private NamedParameterJdbcTemplate template(Connection connection) {
        // The true flag suppresses close, so the template never closes the shared connection; the
        // callers' try-with-resources does.
        return new NamedParameterJdbcTemplate(new SingleConnectionDataSource(connection, true));
    }

    private void fail(SynchroResult result, String step, Exception e) {
        log.error(String.format("Synchronisation failed (%s): %s", step, e.getMessage()), e);
        // After this isSuccess returns false, and the progression message holds the error text.
        result.setError(e);
        result.getProgressionModel().setMessage(e.getMessage());
    }
}
