/*
 * Answers whether the server holds data worth importing, and builds the data synchronisation
 * contexts. checkImportData turns the optional filters of an import context into one count query
 * over SURVEY. createSynchroContext copies the connection properties, adds the server's photo
 * directory and applies the update-date and table switches. The context it returns then goes to
 * prepare and synchronize, which pass it to the one SynchroService this bean creates and keeps for
 * its lifetime.
 */
package fr.lorlerex.quadrige3.synchro.server.service.synchro;

import fr.lorlerex.common.synchro.service.SynchroService;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.service.SynchroDirection;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroDatabaseConfiguration;
import fr.lorlerex.quadrige3.synchro.vo.SynchroImportContextVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Synchronisation of the data (surveys, their campaigns and photos) from the server's database.
 */
@Service("dataSynchroService")
public class DataSynchroService {

    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * A single instance for the bean's whole life, shared by every prepare and synchronize call.
     */
    private final SynchroService synchroService = new SynchroService();

    /**
     * @return true when the server holds surveys of the context's data programs, in its data
     * period and updated after its data update date, when given
     */
    public boolean checkImportData(SynchroImportContextVO context, int userId) {
        // With no data program (a null or empty set), no survey can match, so the database is not
        // queried at all.
        if (CollectionUtils.isEmpty(context.getDataProgramCodes())) {
            return false;
        }
        // Each filter that is present adds one condition and its named parameter, and the
        // conditions are joined with AND. For example, programs PROG1 with no dates gives SELECT
        // COUNT(*) FROM SURVEY WHERE PROG_CD IN (:programCodes).
        List<String> conditions = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        conditions.add("PROG_CD IN (:programCodes)");
        // NamedParameterJdbcTemplate expands the collection into one placeholder per program code
        // inside the IN list.
        params.put("programCodes", context.getDataProgramCodes());
        if (context.getDataStartDate() != null) {
            // Both period bounds are inclusive, while the update-date bound below is strict: a
            // survey updated exactly at the given date is not counted.
            conditions.add("SURVEY_DT >= :startDate");
            params.put("startDate", context.getDataStartDate());
        }
        if (context.getDataEndDate() != null) {
            conditions.add("SURVEY_DT <= :endDate");
            params.put("endDate", context.getDataEndDate());
        }
        if (context.getDataUpdateDate() != null) {
            conditions.add("UPDATE_DT > :updateDate");
            params.put("updateDate", new Timestamp(context.getDataUpdateDate().getTime()));
        }
        Integer count = new NamedParameterJdbcTemplate(jdbcTemplate).queryForObject(
            "SELECT COUNT(*) FROM SURVEY WHERE " + String.join(" AND ", conditions), params, Integer.class);
        // The null check only guards the boxed result; any positive count means there is data to
        // import.
        return count != null && count > 0;
    }

    /**
     * @param lastSynchronizationDate only rows updated after it are copied
     * @param enableUpdateDateFilter  false copies the rows whatever their update date
     * @param enableInsertOrUpdate    false copies no table (only both ends are checked)
     */
    public DataSynchroContext createSynchroContext(Properties sourceConnectionProperties,
                                                   SynchroDirection direction,
                                                   int userId,
                                                   Timestamp lastSynchronizationDate,
                                                   boolean enableUpdateDateFilter,
                                                   boolean enableInsertOrUpdate) {
        // A new Properties object, so that adding the photo directory leaves the caller's object
        // unchanged; putAll copies the entries stored in it, not its defaults.
        Properties source = new Properties();
        source.putAll(sourceConnectionProperties);
        // setProperty overwrites any photo directory present in the source properties, so the
        // server configuration always decides where photo files are read.
        source.setProperty(DataSynchroDatabaseConfiguration.DB_PHOTO_DIRECTORY,
            SynchroServerConfiguration.getInstance().getDbPhotoDirectory().getPath());
        DataSynchroContext context = new DataSynchroContext(direction, source);
        // When the filter is off, the given date is ignored and the context is not given a last
        // synchronisation date.
        if (enableUpdateDateFilter) {
            context.setLastSynchronizationDate(lastSynchronizationDate);
        }
        // An empty set rather than the context's own table choice; when insert-or-update is on,
        // that choice is left as the context built it.
        if (!enableInsertOrUpdate) {
            context.setTableNames(Collections.emptySet());
        }
        return context;
    }

    public void prepare(DataSynchroContext context) {
        synchroService.prepare(context);
    }

    public void synchronize(DataSynchroContext context) {
        synchroService.synchronize(context);
    }
}
