/*
 * Lists the referential tables copied whatever the programs: none has a program filter, so all
 * their rows go along, and each constant says whether its table has an UPDATE_DT column.
 */
package fr.lorlerex.quadrige3.synchro.meta.referential;

import fr.lorlerex.quadrige3.synchro.meta.ReferentialSynchroTableMeta;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Referential tables shared by all programs.
 */
public enum ReferentialSynchroTables implements ReferentialSynchroTableMeta {
    DEPARTMENT(true),
    QUSER(true),
    PRIVILEGE(true),
    /**
     * Without UPDATE_DT, getLastUpdateDate skips this table, so its changes never move the newest
     * referential date.
     */
    QUSER_PRIVILEGE(false),
    MONITORING_LOCATION(true);

    private final boolean withUpdateDate;

    ReferentialSynchroTables(boolean withUpdateDate) {
        this.withUpdateDate = withUpdateDate;
    }

    @Override
    public String getProgramCodesFilter() {
        return null;
    }

    @Override
    public boolean isWithUpdateDate() {
        return withUpdateDate;
    }

    public static Set<String> tableNames() {
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
