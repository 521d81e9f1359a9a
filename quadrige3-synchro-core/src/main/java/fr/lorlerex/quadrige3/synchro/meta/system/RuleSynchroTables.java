/*
 * Lists the rule tables, each with its own program filter: a rule list is kept when some
 * RULE_LIST_PROG row links it to one of the codes, and a link row is kept when its own PROG_CD
 * matches.
 */
package fr.lorlerex.quadrige3.synchro.meta.system;

import fr.lorlerex.quadrige3.synchro.meta.ReferentialSynchroTableMeta;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Control rule lists and the programs they apply to.
 */
public enum RuleSynchroTables implements ReferentialSynchroTableMeta {
    /**
     * Both filters use the same named parameter, so one bound set of program codes serves either
     * table.
     */
    RULE_LIST("RULE_LIST_CD IN (SELECT RULE_LIST_CD FROM RULE_LIST_PROG WHERE PROG_CD IN (:" + PROGRAM_CODES_PARAM + "))", true),
    /**
     * Without UPDATE_DT this table is skipped by getLastUpdateDate, leaving RULE_LIST as the only
     * rule table that counts there.
     */
    RULE_LIST_PROG("PROG_CD IN (:" + PROGRAM_CODES_PARAM + ")", false);

    private final String programCodesFilter;
    private final boolean withUpdateDate;

    RuleSynchroTables(String programCodesFilter, boolean withUpdateDate) {
        this.programCodesFilter = programCodesFilter;
        this.withUpdateDate = withUpdateDate;
    }

    @Override
    public String getProgramCodesFilter() {
        return programCodesFilter;
    }

    @Override
    public boolean isWithUpdateDate() {
        return withUpdateDate;
    }

    public static Set<String> tableNames() {
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
