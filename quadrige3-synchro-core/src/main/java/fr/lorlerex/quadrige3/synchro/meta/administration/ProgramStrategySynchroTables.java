/*
 * Lists the program, strategy and program-privilege tables; each has UPDATE_DT and keeps its rows
 * by matching its PROG_CD column against the shared program codes parameter.
 */
package fr.lorlerex.quadrige3.synchro.meta.administration;

import fr.lorlerex.quadrige3.synchro.meta.ReferentialSynchroTableMeta;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Programs, their strategies and their users' privileges: filtered by program code.
 */
public enum ProgramStrategySynchroTables implements ReferentialSynchroTableMeta {
    PROGRAM,
    STRATEGY,
    PROG_QUSER_PROG_PRIV;

    @Override
    public String getProgramCodesFilter() {
        // Assumes a PROG_CD column in all three tables; callers add this filter and bind
        // :programCodes only when codes are given.
        return "PROG_CD IN (:" + PROGRAM_CODES_PARAM + ")";
    }

    @Override
    public boolean isWithUpdateDate() {
        return true;
    }

    public static Set<String> tableNames() {
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
