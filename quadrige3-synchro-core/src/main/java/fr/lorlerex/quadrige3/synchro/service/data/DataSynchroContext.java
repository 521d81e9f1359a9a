package fr.lorlerex.quadrige3.synchro.service.data;

import fr.lorlerex.common.synchro.service.SynchroContext;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.synchro.meta.data.DataSynchroTables;
import fr.lorlerex.quadrige3.synchro.service.SynchroDirection;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import com.google.common.collect.Multimap;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data synchronisation: the surveys of the program codes whose date lies in the data period
 * (and among the primary keys to include, if given), their campaigns and their photos; photo
 * files go along when photos are enabled.
 */
public class DataSynchroContext extends SynchroContext {

    private static final Log log = LogFactory.getLog(DataSynchroContext.class);

    private static final String PHOTO_LINK_COLUMN = "PHOTO_LINK";

    private final SynchroDirection direction;
    private Set<String> programCodes;
    private Timestamp dataStartDate;
    private Timestamp dataEndDate;
    private Multimap<String, String> pkIncludes;
    private boolean enablePhoto;

    /**
     * @param direction        which way it goes
     * @param sourceProperties connection properties of the source (and its
     *                         {@link DataSynchroDatabaseConfiguration#DB_PHOTO_DIRECTORY}); the
     *                         target's are added with putAllProperties
     */
    public DataSynchroContext(SynchroDirection direction, Properties sourceProperties) {
        super(new DataSynchroDatabaseConfiguration(sourceProperties),
                new DataSynchroDatabaseConfiguration(null),
                DataSynchroTables.tableNames());
        this.direction = direction;
    }

    public SynchroDirection getDirection() {
        return direction;
    }

    /** The programs whose surveys are copied; null or empty copies those of all programs. */
    public Set<String> getProgramCodes() {
        return programCodes;
    }

    public void setProgramCodes(Set<String> programCodes) {
        this.programCodes = programCodes;
    }

    /** Surveys dated before it are left out; null for no lower bound. */
    public Timestamp getDataStartDate() {
        return dataStartDate;
    }

    public void setDataStartDate(Timestamp dataStartDate) {
        this.dataStartDate = dataStartDate;
    }

    /** Surveys dated after it are left out; null for no upper bound. */
    public Timestamp getDataEndDate() {
        return dataEndDate;
    }

    public void setDataEndDate(Timestamp dataEndDate) {
        this.dataEndDate = dataEndDate;
    }

    /** Table name -> primary keys (as strings): for a table given here, only those rows. */
    public Multimap<String, String> getPkIncludes() {
        return pkIncludes;
    }

    public void setPkIncludes(Multimap<String, String> pkIncludes) {
        this.pkIncludes = pkIncludes;
    }

    public boolean isEnablePhoto() {
        return enablePhoto;
    }

    public void setEnablePhoto(boolean enablePhoto) {
        this.enablePhoto = enablePhoto;
    }

    @Override
    protected void addTableFilters(String tableName, Set<String> columnNames, List<String> conditions, Map<String, Object> params) {
        super.addTableFilters(tableName, columnNames, conditions, params);
        DataSynchroTables table = DataSynchroTables.valueOf(tableName);

        // The selected surveys
        List<String> surveyConditions = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(programCodes)) {
            surveyConditions.add("PROG_CD IN (:programCodes)");
            params.put("programCodes", programCodes);
        }
        if (dataStartDate != null) {
            surveyConditions.add("SURVEY_DT >= :dataStartDate");
            params.put("dataStartDate", dataStartDate);
        }
        if (dataEndDate != null) {
            surveyConditions.add("SURVEY_DT <= :dataEndDate");
            params.put("dataEndDate", dataEndDate);
        }
        addPkIncludes(DataSynchroTables.SURVEY, surveyConditions, params);
        if (!surveyConditions.isEmpty()) {
            conditions.add(table.getSurveyFilter(String.join(" AND ", surveyConditions)));
        }

        // The table's own primary keys (the survey ones are already in the survey conditions)
        if (table != DataSynchroTables.SURVEY) {
            addPkIncludes(table, conditions, params);
        }
    }

    private void addPkIncludes(DataSynchroTables table, List<String> conditions, Map<String, Object> params) {
        if (pkIncludes != null && pkIncludes.containsKey(table.name())) {
            String param = table.name() + "_pkIncludes";
            conditions.add(table.getPkColumnName() + " IN (:" + param + ")");
            params.put(param, pkIncludes.get(table.name()));
        }
    }

    /** Copies a synchronised photo's file from the source photo directory to the target's. */
    @Override
    protected void onRowSynchronized(String tableName, Map<String, Object> row) {
        if (!enablePhoto || !DataSynchroTables.PHOTO.name().equals(tableName)) {
            return;
        }
        String photoLink = (String) row.get(PHOTO_LINK_COLUMN);
        String sourceDirectory = getSource().getProperty(DataSynchroDatabaseConfiguration.DB_PHOTO_DIRECTORY);
        String targetDirectory = getTarget().getProperty(DataSynchroDatabaseConfiguration.DB_PHOTO_DIRECTORY);
        if (StringUtils.isBlank(photoLink) || sourceDirectory == null || targetDirectory == null) {
            return;
        }
        File sourceFile = new File(sourceDirectory, photoLink);
        if (!sourceFile.exists()) {
            log.warn(String.format("Photo file not found: %s", sourceFile));
            return;
        }
        try {
            FileUtils.copyFile(sourceFile, new File(targetDirectory, photoLink));
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(String.format("Could not copy photo file %s", sourceFile), e);
        }
    }
}
