/*
 * Builds a fresh local database in a job-specific output directory and fills it from the server by
 * running a referential synchronization and then a data synchronization. The result is shipped as
 * a zip file, or the directory is discarded when nothing was imported. run() drives the whole
 * sequence: create the empty schema, point the target connection at it, import referential rows,
 * import data rows, shut the database down, then either deploy or delete. Progress is reported on
 * the shared progression model on a 0 to 100 scale. Fixed shares of that scale go to schema
 * creation, each import phase and deployment. Every failure is turned into a
 * QuadrigeTechnicalException and ends in onError.
 */
package fr.lorlerex.quadrige3.synchro.server.service.synchro.job;

import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import fr.lorlerex.common.synchro.service.SynchroResult;
import fr.lorlerex.quadrige3.core.dao.technical.Daos;
import fr.lorlerex.quadrige3.core.dao.technical.Dates;
import fr.lorlerex.quadrige3.core.dao.technical.Times;
import fr.lorlerex.quadrige3.core.dao.technical.ZipUtils;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.core.vo.administration.user.LightQuserVO;
import fr.lorlerex.quadrige3.synchro.meta.administration.ProgramStrategySynchroTables;
import fr.lorlerex.quadrige3.synchro.meta.system.RuleSynchroTables;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.DataSynchroService;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.ReferentialSynchroService;
import fr.lorlerex.quadrige3.synchro.server.service.technical.DatabaseSchemaService;
import fr.lorlerex.quadrige3.synchro.service.SynchroDirection;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroDatabaseConfiguration;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroDatabaseConfiguration;
import fr.lorlerex.quadrige3.synchro.vo.SynchroImportContextVO;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionStatus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.util.StringUtil;
import org.nuiton.util.TimeLog;
import org.nuiton.version.Version;

/**
 * Each instance handles one import request: all request options are captured once in the
 * constructor, and run() is expected to be called once per instance.
 */
public class SynchroImportJob extends SynchroJob {

    private static final Log log = LogFactory.getLog(SynchroImportJob.class);
    /**
     * Separate logger named "import" that records the start, success, no-data and error outcome of
     * each job, apart from the class's technical debug log.
     */
    private static final Log importLog = LogFactory.getLog("import");

    /**
     * Progress points used by generateNewDb, which calls increments(1) twice, once after creating
     * directories and once after creating the schema.
     */
    private final static int GENERATE_NEW_DB_INCREMENTS_COUNT = 2;
    private final static int DEPLOY_FILE_INCREMENTS_COUNT = 1;
    /**
     * Progress position at which the referential import's range begins.
     */
    private static final int IMPORT_INCREMENTS_OFFSET = 4;
    /**
     * Share of the progress scale given to each of the two import phases: (100 - 2 - 1 - 4) / 2f =
     * 46.5, rounded by Math.round to 47. Referential then covers 4 to 51, data 51 to 98, and
     * deployment takes the last point.
     */
    private static final int IMPORT_INCREMENTS_COUNT =
            Math.round(
                    (100 - GENERATE_NEW_DB_INCREMENTS_COUNT -
                            DEPLOY_FILE_INCREMENTS_COUNT - IMPORT_INCREMENTS_OFFSET) / 2f);

    /**
     * Always outputDirectory/db; its parent directory is what gets zipped or deleted at the end.
     */
    private final File databaseDirectory;
    /**
     * Null when photos are disabled, so generateNewDb skips creating it and no photo directory
     * property is passed to the target connection.
     */
    private final File photoDirectory;
    private final Version dbVersion;
    private final boolean doReferentialSynchronization;
    private final boolean doDataSynchronization;
    /**
     * Null means a full referential import; otherwise only changes since this date are requested.
     */
    private final Timestamp lastReferentialSynchronizationDate;
    private final Set<String> referentialProgramCodes;
    private final Timestamp lastDataSynchronizationDate;
    /**
     * Start and end of the data period, defaulted by the constructor when data is requested but no
     * bounds were given.
     */
    private final Timestamp dataSynchronizationStartDate;
    private final Timestamp dataSynchronizationEndDate;
    private final Multimap<String, String> dataPkIncludes;
    private final Set<String> dataProgramCodes;
    private final boolean referentialProgramsForceImport;
    private final boolean enablePhoto;

    /**
     * Set at the start of run() and subtracted from System.nanoTime() in onSuccess and onNoData to
     * log the elapsed time.
     */
    private long startTime;

    public SynchroImportJob(String jobId,
                            int userId,
                            Locale locale,
                            SynchroProgressionModel progressionModel,
                            Version dbVersion,
                            File outputDirectory,
                            File outputFile,
                            SynchroImportContextVO context) {
        super(jobId, userId, locale, outputFile, progressionModel);

        // Each optional date from the request is converted to a Timestamp, or stays null when
        // absent.
        Timestamp referentialUpdateDate = Times.getTimestampOrNull(context.getReferentialUpdateDate());
        Timestamp dataUpdateDate = Times.getTimestampOrNull(context.getDataUpdateDate());
        Timestamp dataStartDate = Times.getTimestampOrNull(context.getDataStartDate());
        Timestamp dataEndDate = Times.getTimestampOrNull(context.getDataEndDate());
        // Defaults apply only when data is requested. With a history of 5 years, a missing start
        // becomes now minus 5 years, and a missing end becomes now plus 1 year. A start given
        // without an end only gets the end default.
        if (context.isWithData()) {
            // Default the data period when no start or end date is given
            if (dataStartDate == null) {
                // serverConfig is usable here because super(...) has already run.
                int nbYear = serverConfig.getImportNbYearDataHistory();
                Date startDate = Dates.addYears(new Date(), -1 * nbYear);
                Date endDate = Dates.addYears(new Date(), 1);
                dataStartDate = new Timestamp(startDate.getTime());
                if (dataEndDate == null) {
                    dataEndDate = new Timestamp(endDate.getTime());
                }
            } else if (dataEndDate == null) {
                Date endDate = Dates.addYears(new Date(), 1);
                dataEndDate = new Timestamp(endDate.getTime());
            }
        }

        this.dbVersion = dbVersion;
        this.databaseDirectory = new File(outputDirectory, "db");
        this.enablePhoto = context.isWithPhoto();
        // The photos directory sits next to the db directory, so both end up in the same zip or
        // are deleted together.
        this.photoDirectory = this.enablePhoto ? new File(outputDirectory, "photos") : null;
        this.doReferentialSynchronization = context.isWithReferential();
        this.lastReferentialSynchronizationDate = referentialUpdateDate;
        this.referentialProgramCodes = context.getReferentialProgramCodes();
        this.doDataSynchronization = context.isWithData();
        this.lastDataSynchronizationDate = dataUpdateDate;
        this.dataSynchronizationStartDate = dataStartDate;
        this.dataSynchronizationEndDate = dataEndDate;
        this.dataPkIncludes = context.getDataPkIncludes();
        this.dataProgramCodes = context.getDataProgramCodes();
        this.referentialProgramsForceImport = context.getReferentialProgramsForceImport();
    }

    @Override
    public void run() {
        // The status is set to RUNNING and progress reset before any work, so a client polling the
        // model sees the job start even if the first step fails.
        progressionModel.setStatus(SynchroProgressionStatus.RUNNING);
        progressionModel.setCurrent(0);
        try {
            startTime = TimeLog.getTime();
            // Debug
            if (importLog.isInfoEnabled()) {
                // A negative userId is treated as an anonymous request. For a known id the user
                // must exist: a missing user aborts the job through the catch below, but only when
                // import logging is enabled.
                if (userId >= 0) {
                    LightQuserVO person = ServiceLocator.instance().getUserService().getLightUserById(userId);
                    if (person == null) {
                        throw new QuadrigeTechnicalException(String.format("User with id %s not found", userId));
                    }
                    importLog.info(I18n.t("quadrige3.synchro.server.log.import.start", jobId, person.getFirstname(), person.getLastname(), userId, doReferentialSynchronization, doDataSynchronization));
                } else {
                    // anonymous user
                    importLog.info(I18n.t("quadrige3.synchro.server.log.import.start.anonymous", jobId));
                }
            }

            // The empty schema must exist before the target connection URL below points at it and
            // before checkConnections is run.
            generateNewDb(databaseDirectory, photoDirectory);

            Properties sourceConnectionProperties = config.getImportConnectionProperties();
            // The target properties come from the general connection settings, with only the JDBC
            // URL replaced by one for the freshly created database in databaseDirectory.
            Properties targetConnectionProperties = config.getConnectionProperties();
            targetConnectionProperties.setProperty("hibernate.connection.url", Daos.getJdbcUrl(databaseDirectory, config.getDbName()));

            checkConnections(databaseDirectory, sourceConnectionProperties, targetConnectionProperties);

            // The photo directory is added only after the connection check, so it is only seen by
            // the synchronization contexts.
            if (enablePhoto) {
                targetConnectionProperties.put(DataSynchroDatabaseConfiguration.DB_PHOTO_DIRECTORY, photoDirectory.getPath());
            }

            // Becomes true as soon as either phase reports at least one treated row. Two empty
            // phases lead to the no-data path instead of a zip.
            boolean hasData = false;
            if (doReferentialSynchronization) {
                SynchroResult result = importReferential(sourceConnectionProperties, targetConnectionProperties, userId);
                hasData = hasData || result.getTotalTreated() > 0;
            } else {
                // A skipped referential phase still consumes its 47 points so the data phase range
                // and final position stay consistent.
                progressionModel.increments(IMPORT_INCREMENTS_COUNT);
            }

            if (doDataSynchronization) {
                SynchroResult result = importData(sourceConnectionProperties, targetConnectionProperties, userId);
                hasData = hasData || result.getTotalTreated() > 0;
            }

            // Shut down the database
            shutdownDatabase(targetConnectionProperties);

            // if no synchro data, delete the database directory
            if (!hasData) {
                deleteDbDirectory(this.databaseDirectory);
                onNoData();
            } else {
                deployFile(this.databaseDirectory, this.outputFile);
                // set the success status to the progressionModel
                onSuccess();
            }

        } catch (QuadrigeTechnicalException e) {
            log.error(e.getMessage(), e);
            onError(e.getMessage());
        }
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();

        // Debug
        if (importLog.isInfoEnabled()) {
            long time = System.nanoTime() - this.startTime;
            if (userId >= 0) {
                LightQuserVO person = ServiceLocator.instance().getUserService().getLightUserById(userId);
                String timeString = StringUtil.convertTime(time);
                importLog.info(I18n.t("quadrige3.synchro.server.log.import.success", jobId, person.getFirstname(), person.getLastname(), userId, timeString, this.outputFile));
            }
        }
    }

    /**
     * Used instead of onSuccess when both phases treated zero rows: progress jumps to 100, the
     * task text is cleared, and the status becomes NO_DATA. No output file is produced.
     */
    protected void onNoData() {
        progressionModel.setCurrent(100);
        progressionModel.setTask("");
        progressionModel.setMessage(I18n.t("quadrige3.synchro.server.synchro.noData"));
        progressionModel.setStatus(SynchroProgressionStatus.NO_DATA);

        // Debug
        if (importLog.isInfoEnabled()) {
            long time = System.nanoTime() - this.startTime;
            if (userId >= 0) {
                LightQuserVO person = ServiceLocator.instance().getUserService().getLightUserById(userId);
                String timeString = StringUtil.convertTime(time);
                importLog.info(I18n.t("quadrige3.synchro.server.log.import.noData", jobId, person.getFirstname(), person.getLastname(), userId, timeString, this.outputFile));
            }
        }

    }

    @Override
    protected void onError(String errorMessage) {
        super.onError(errorMessage);

        // Debug
        if (importLog.isInfoEnabled() && (userId >= 0)) {
            LightQuserVO user = ServiceLocator.instance().getUserService().getLightUserById(userId);
            if (user != null) {
                importLog.info(I18n.t("quadrige3.synchro.server.log.import.error", jobId, user.getFirstname(), user.getLastname(), userId, errorMessage));
            }
        }

    }

    public Version getDbVersion() {
        return dbVersion;
    }

    /**
     * Directories are created only when absent, and an existing directory is reused. Directory
     * creation failures become QuadrigeTechnicalException. The two increments(1) calls account for
     * GENERATE_NEW_DB_INCREMENTS_COUNT.
     */
    protected void generateNewDb(File dbDirectory, File photoDirectory) throws QuadrigeTechnicalException {
        // Initialization
        progressionModel.setTask(I18n.l(this.locale, "quadrige3.synchro.server.import.newDatabase.task"));
        if (log.isDebugEnabled()) {
            log.debug(I18n.t("quadrige3.synchro.server.import.newDatabase.task"));
            log.debug(I18n.t("quadrige3.synchro.server.connection.directory", dbDirectory));
        }

        // Create directory
        if (!dbDirectory.exists()) {
            progressionModel.setMessage(I18n.l(this.locale, "quadrige3.synchro.server.import.newDatabase.createDirectory"));
            try {
                FileUtils.forceMkdir(dbDirectory);
            } catch (IOException e) {
                throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.server.import.newDatabase.createDirectory.error"), e);
            }
        }

        // The photo directory is created only when photos are enabled, that is when it is
        // non-null.
        if (photoDirectory != null && !photoDirectory.exists()) {
            progressionModel.setMessage(I18n.l(this.locale, "quadrige3.synchro.server.import.newDatabase.createDirectory"));
            try {
                FileUtils.forceMkdir(photoDirectory);
            } catch (IOException e) {
                throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.server.import.newDatabase.createDirectory.error"), e);
            }
        }

        progressionModel.increments(1);

        // Create schema
        progressionModel.setMessage(I18n.l(this.locale, "quadrige3.synchro.server.import.newDatabase.createSchema"));
        DatabaseSchemaService databaseSchemaService = ServiceLocator.instance().getDatabaseSchemaService();
        databaseSchemaService.createEmptyDb(dbDirectory);
        progressionModel.increments(1);
    }

    /**
     * Builds a referential context for the server-to-local import direction, adjusts its tables
     * and program filter, and then runs prepare and synchronize on it. Progress from the
     * synchronization is tied to positions 4 to 51 of the job's progress through
     * addProgressionListeners. personId only appears in the debug log; the context is created with
     * the job's userId.
     */
    protected SynchroResult importReferential(Properties sourceConnectionProperties, Properties targetConnectionProperties, int personId) throws QuadrigeTechnicalException {
        // Initialization
        if (lastReferentialSynchronizationDate == null) {
            progressionModel.setTask(I18n.l(this.locale, "quadrige3.synchro.server.import.synchronizeReferential.task"));
            if (log.isDebugEnabled()) {
                log.debug(I18n.t("quadrige3.synchro.server.import.synchronizeReferential.log", personId));
            }
        } else {
            progressionModel.setTask(
                I18n.l(this.locale, "quadrige3.synchro.server.import.synchronizeReferential.fromDate.task",
                        lastReferentialSynchronizationDate)
            );
            if (log.isDebugEnabled()) {
                log.debug(I18n.t("quadrige3.synchro.server.import.synchronizeReferential.fromDate.log", lastReferentialSynchronizationDate, personId));
            }
        }

        progressionModel.setMessage(I18n.l(this.locale, "quadrige3.synchro.server.initTask"));

        // Synchronize referential
        ReferentialSynchroService service = ServiceLocator.instance().getReferentialSynchroService();
        // The last sync date is passed along with a flag that is true exactly when the date is
        // non-null, so a null date gives a full import.
        ReferentialSynchroContext context = service
            .createSynchroContext(sourceConnectionProperties,
                    lastReferentialSynchronizationDate,
                    lastReferentialSynchronizationDate != null,
                    true,
                    SynchroDirection.IMPORT_SERVER2TEMP,
                    userId,
                    null);

        // A LinkedHashSet keeps the context's own table order, appends the rule tables after it
        // and drops duplicates.
        if (serverConfig.isEnableImportTablesRules()) {
            // add rule tables to schema
            Set<String> tableNames = Sets.newLinkedHashSet(context.getTableNames());
            tableNames.addAll(RuleSynchroTables.tableNames());
            context.setTableNames(tableNames);
        }

        ((ReferentialSynchroDatabaseConfiguration) context.getTarget()).putAllProperties(targetConnectionProperties);

        // program code filter
        context.setProgramCodes(this.referentialProgramCodes);
        // When forced program import is requested, the program/strategy tables are added to any
        // tables already forced. A HashSet of the union is used, so order is not kept.
        if (this.referentialProgramsForceImport) {
            if (CollectionUtils.isNotEmpty(context.getTableNamesForced())) {
                context.setTableNamesForced(Sets.newHashSet(CollectionUtils.union(context.getTableNamesForced(), ProgramStrategySynchroTables.tableNames())));
            } else {
                context.setTableNamesForced(Sets.newHashSet(ProgramStrategySynchroTables.tableNames()));
            }
        }

        // The same result object is updated by prepare and synchronize, which is why isSuccess is
        // checked after each call rather than relying on exceptions alone.
        SynchroResult result = context.getResult();

        addProgressionListeners(result.getProgressionModel(), IMPORT_INCREMENTS_OFFSET, IMPORT_INCREMENTS_COUNT);

        // prepare, then synchronize
        try {
            // prepare must succeed before synchronize is attempted. A failed result is turned into
            // an exception carrying the recorded error.
            service.prepare(context);

            if (!result.isSuccess()) {
                throw new QuadrigeTechnicalException(result.getError().getMessage(), result.getError());
            }
            service.synchronize(context);
            if (!result.isSuccess()) {
                throw new QuadrigeTechnicalException(result.getError().getMessage(), result.getError());
            }
        } catch (Throwable e) {
            shutdownSilent(targetConnectionProperties);
            throw new QuadrigeTechnicalException(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Mirrors importReferential for data rows. It applies the data period, primary-key includes,
     * program codes and photo flag to the context, and maps its progress onto positions 51 to 98.
     */
    protected SynchroResult importData(Properties sourceConnectionProperties, Properties targetConnectionProperties, int personId) throws QuadrigeTechnicalException {
        // Initialization
        if (lastDataSynchronizationDate == null) {
            progressionModel.setTask(I18n.l(this.locale, "quadrige3.synchro.server.import.synchronizeData.task"));
            if (log.isDebugEnabled()) {
                log.debug(I18n.t("quadrige3.synchro.server.import.synchronizeData.log", personId));
            }
        } else {
            progressionModel.setTask(I18n.l(this.locale, "quadrige3.synchro.server.import.synchronizeData.fromDate.task", lastDataSynchronizationDate));
            if (log.isDebugEnabled()) {
                log.debug(I18n.t("quadrige3.synchro.server.import.synchronizeData.fromDate.log", lastDataSynchronizationDate, personId));
            }
        }

        progressionModel.setMessage(I18n.l(this.locale, "quadrige3.synchro.server.initTask"));

        // Synchronize data
        DataSynchroService service = ServiceLocator.instance().getDataSynchroService();
        DataSynchroContext context = service
            .createSynchroContext(sourceConnectionProperties,
                    SynchroDirection.IMPORT_SERVER2TEMP,
                    personId,
                    lastDataSynchronizationDate,
                    lastDataSynchronizationDate != null,
                    true);
        // These dates are the period defaulted in the constructor, or null when data was requested
        // with no bounds (which the constructor never leaves both null).
        context.setDataStartDate(dataSynchronizationStartDate);
        context.setDataEndDate(dataSynchronizationEndDate);
        context.setPkIncludes(dataPkIncludes);
        context.setProgramCodes(dataProgramCodes);
        context.setEnablePhoto(enablePhoto);

        ((DataSynchroDatabaseConfiguration) context.getTarget()).putAllProperties(targetConnectionProperties);
        SynchroResult result = context.getResult();

        addProgressionListeners(result.getProgressionModel(),
                IMPORT_INCREMENTS_OFFSET + IMPORT_INCREMENTS_COUNT,
                IMPORT_INCREMENTS_COUNT);

        // prepare , then synchronize
        try {
            service.prepare(context);
            if (!result.isSuccess()) {
                throw new QuadrigeTechnicalException(result.getError().getMessage(), result.getError());
            }
            service.synchronize(context);
            if (!result.isSuccess()) {
                throw new QuadrigeTechnicalException(result.getError().getMessage(), result.getError());
            }

            // After success the progress is pinned to 4 + 47 * 2 = 98, the end of the data range,
            // whatever the listeners reported.
            progressionModel.setCurrent(IMPORT_INCREMENTS_OFFSET + (IMPORT_INCREMENTS_COUNT * 2));
        } catch (Throwable e) {
            shutdownSilent(targetConnectionProperties);
            throw new QuadrigeTechnicalException(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Writes a version.appup file holding dbVersion into the db directory, then zips the whole
     * parent output directory (db plus photos) into outputZipFile. Once the zip is written, that
     * parent directory is deleted.
     */
    protected void deployFile(File dbDirectory, File outputZipFile) {
        progressionModel.setTask(I18n.l(this.locale, "quadrige3.synchro.server.import.deployFile.task"));
        if (log.isDebugEnabled()) {
            log.debug(I18n.t("quadrige3.synchro.server.import.deployFile.task"));
        }

        // Write version.appup
        try {
            File versionAppupFile = new File(dbDirectory, "version.appup");
            // The version file uses the platform default charset.
            FileUtils.writeStringToFile(versionAppupFile, this.dbVersion.toString(), Charset.defaultCharset());
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.server.import.deployFile.versionAppup.error"), e);
        }

        // Compress database
        progressionModel.setMessage(I18n.l(this.locale, "quadrige3.synchro.server.import.deployFile.compressDb"));
        try {
            ZipUtils.compressFilesInPath(dbDirectory.getParentFile().toPath(), outputZipFile.toPath(), true);
            // deleteQuietly does not throw, so a failed cleanup leaves files behind without
            // failing the job.
            FileUtils.deleteQuietly(dbDirectory.getParentFile());
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.server.import.deployFile.compressDb.error"), e);
        }
        progressionModel.increments(DEPLOY_FILE_INCREMENTS_COUNT);
    }

    /**
     * The parent of the db directory is removed, so the photos directory goes too. A deletion
     * failure raises QuadrigeTechnicalException, which run() turns into an error status.
     */
    protected void deleteDbDirectory(File dbDirectory) {
        progressionModel.setTask(I18n.l(this.locale, "quadrige3.synchro.server.import.deleteFile.task"));
        if (log.isDebugEnabled()) {
            log.debug(I18n.t("quadrige3.synchro.server.import.deleteFile.task"));
        }

        try {
            FileUtils.deleteDirectory(dbDirectory.getParentFile());
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.server.import.deleteFile.error"), e);
        }

        // This increment is overridden right after by onNoData, which sets progress to 100.
        progressionModel.increments(1);
    }


}
