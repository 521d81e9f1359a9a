package fr.lorlerex.quadrige3.synchro.meta;

import fr.lorlerex.quadrige3.synchro.meta.administration.ProgramStrategySynchroTables;
import fr.lorlerex.quadrige3.synchro.meta.referential.ReferentialSynchroTables;
import fr.lorlerex.quadrige3.synchro.meta.system.RuleSynchroTables;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * A referential table that the synchronisation copies, and how its rows depend on programs.
 * Implemented by the three referential lists.
 */
public interface ReferentialSynchroTableMeta {

    /** Named parameter of {@link #getProgramCodesFilter()}: the program codes. */
    String PROGRAM_CODES_PARAM = "programCodes";

    /** The table name. */
    String name();

    /**
     * SQL condition on the table's columns keeping the rows of the programs bound to
     * {@code :programCodes}; null when the table's rows do not depend on programs.
     */
    String getProgramCodesFilter();

    /** true when the table has an UPDATE_DT column. */
    boolean isWithUpdateDate();

    /** The referential, program/strategy and rule tables, in that order. */
    static List<ReferentialSynchroTableMeta> all() {
        List<ReferentialSynchroTableMeta> tables = new ArrayList<>();
        tables.addAll(Arrays.asList(ReferentialSynchroTables.values()));
        tables.addAll(Arrays.asList(ProgramStrategySynchroTables.values()));
        tables.addAll(Arrays.asList(RuleSynchroTables.values()));
        return tables;
    }

    /**
     * The newest UPDATE_DT over these tables in that database, or null when none has rows.
     *
     * @param programCodes only the rows of these programs, where a table depends on programs;
     *                     null or empty for all rows
     */
    static Timestamp getLastUpdateDate(NamedParameterJdbcTemplate template, Set<String> programCodes) {
        Map<String, Object> params = Collections.singletonMap(PROGRAM_CODES_PARAM, programCodes);
        Timestamp result = null;
        for (ReferentialSynchroTableMeta table : all()) {
            if (!table.isWithUpdateDate()) {
                continue;
            }
            String sql = "SELECT MAX(UPDATE_DT) FROM " + table.name();
            if (CollectionUtils.isNotEmpty(programCodes) && table.getProgramCodesFilter() != null) {
                sql += " WHERE " + table.getProgramCodesFilter();
            }
            Timestamp updateDate = template.queryForObject(sql, params, Timestamp.class);
            if (updateDate != null && (result == null || updateDate.after(result))) {
                result = updateDate;
            }
        }
        return result;
    }

    /** The table of that name, or null. */
    static ReferentialSynchroTableMeta get(String tableName) {
        return all().stream().filter(table -> table.name().equals(tableName)).findFirst().orElse(null);
    }
}
