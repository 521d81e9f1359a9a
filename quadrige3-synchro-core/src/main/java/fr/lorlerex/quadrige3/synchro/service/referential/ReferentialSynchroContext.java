package fr.lorlerex.quadrige3.synchro.service.referential;

import fr.lorlerex.common.synchro.service.SynchroContext;
import fr.lorlerex.quadrige3.synchro.meta.ReferentialSynchroTableMeta;
import fr.lorlerex.quadrige3.synchro.meta.administration.ProgramStrategySynchroTables;
import fr.lorlerex.quadrige3.synchro.meta.referential.ReferentialSynchroTables;
import fr.lorlerex.quadrige3.synchro.service.SynchroDirection;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import com.google.common.collect.Sets;
import org.apache.commons.collections4.CollectionUtils;

/**
 * A referential synchronisation: the referential and program/strategy tables by default (rule
 * tables when added), the program/strategy and rule rows kept to the program codes, if any.
 */
public class ReferentialSynchroContext extends SynchroContext {

    private final SynchroDirection direction;
    private Set<String> programCodes;

    /**
     * @param direction        which way it goes
     * @param sourceProperties connection properties of the source; the target's are added with
     *                         {@link ReferentialSynchroDatabaseConfiguration#putAllProperties}
     */
    public ReferentialSynchroContext(SynchroDirection direction, Properties sourceProperties) {
        super(new ReferentialSynchroDatabaseConfiguration(sourceProperties),
                new ReferentialSynchroDatabaseConfiguration(null),
                Sets.union(ReferentialSynchroTables.tableNames(), ProgramStrategySynchroTables.tableNames()));
        this.direction = direction;
    }

    public SynchroDirection getDirection() {
        return direction;
    }

    /** The programs whose rows are copied; null or empty copies those of all programs. */
    public Set<String> getProgramCodes() {
        return programCodes;
    }

    public void setProgramCodes(Set<String> programCodes) {
        this.programCodes = programCodes;
    }

    @Override
    protected void addTableFilters(String tableName, Set<String> columnNames, List<String> conditions, Map<String, Object> params) {
        super.addTableFilters(tableName, columnNames, conditions, params);
        ReferentialSynchroTableMeta table = ReferentialSynchroTableMeta.get(tableName);
        if (CollectionUtils.isNotEmpty(programCodes) && table != null && table.getProgramCodesFilter() != null) {
            conditions.add(table.getProgramCodesFilter());
            params.put(ReferentialSynchroTableMeta.PROGRAM_CODES_PARAM, programCodes);
        }
    }
}
