package fr.lorlerex.quadrige3.synchro.server.service.synchro;

import fr.lorlerex.common.synchro.service.SynchroService;
import fr.lorlerex.quadrige3.synchro.meta.ReferentialSynchroTableMeta;
import fr.lorlerex.quadrige3.synchro.service.SynchroDirection;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroContext;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Synchronisation of the referential (referential, program/strategy and rule tables) from the
 * server's database.
 */
@Service("referentialSynchroService")
public class ReferentialSynchroService {

    @Resource
    private JdbcTemplate jdbcTemplate;

    private final SynchroService synchroService = new SynchroService();

    /**
     * The newest update date over the referential tables, for the rows of those programs (all
     * programs when none is given). Cached until the cache referentialLastUpdateDate is cleared.
     */
    @Cacheable("referentialLastUpdateDate")
    public Timestamp getLastUpdateDate(Set<String> programCodes) {
        return ReferentialSynchroTableMeta.getLastUpdateDate(new NamedParameterJdbcTemplate(jdbcTemplate), programCodes);
    }

    /**
     * @param lastSynchronizationDate only rows updated after it are copied
     * @param enableUpdateDateFilter  false copies the rows whatever their update date
     * @param enableInsertOrUpdate    false copies no table (only both ends are checked)
     * @param tableNames              the tables to copy, or null for the referential and
     *                                program/strategy tables
     */
    public ReferentialSynchroContext createSynchroContext(Properties sourceConnectionProperties,
                                                         Timestamp lastSynchronizationDate,
                                                         boolean enableUpdateDateFilter,
                                                         boolean enableInsertOrUpdate,
                                                         SynchroDirection direction,
                                                         int userId,
                                                         Set<String> tableNames) {
        ReferentialSynchroContext context = new ReferentialSynchroContext(direction, sourceConnectionProperties);
        if (enableUpdateDateFilter) {
            context.setLastSynchronizationDate(lastSynchronizationDate);
        }
        if (!enableInsertOrUpdate) {
            context.setTableNames(Collections.emptySet());
        } else if (tableNames != null) {
            context.setTableNames(tableNames);
        }
        return context;
    }

    public void prepare(ReferentialSynchroContext context) {
        synchroService.prepare(context);
    }

    public void synchronize(ReferentialSynchroContext context) {
        synchroService.synchronize(context);
    }
}
