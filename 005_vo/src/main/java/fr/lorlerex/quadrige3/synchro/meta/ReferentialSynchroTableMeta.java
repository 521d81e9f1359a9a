package fr.lorlerex.quadrige3.synchro.meta;

import fr.lorlerex.quadrige3.synchro.meta.administration.ProgramStrategySynchroTables;
import fr.lorlerex.quadrige3.synchro.meta.referential.ReferentialSynchroTables;
import fr.lorlerex.quadrige3.synchro.meta.system.RuleSynchroTables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** The table of that name, or null. */
    static ReferentialSynchroTableMeta get(String tableName) {
        return all().stream().filter(table -> table.name().equals(tableName)).findFirst().orElse(null);
    }
}
