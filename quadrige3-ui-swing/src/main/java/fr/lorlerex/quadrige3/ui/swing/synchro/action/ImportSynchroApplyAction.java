/*
 * Turns the zip that the start action downloaded into changes in the local database.
 * actionPerformed passes the model's file and checked import context to importFromFile.
 * importFromFile unpacks the zip and points a source connection at the unpacked database and a
 * target at the configured one. It then runs synchronize for the referential and again for the
 * data. actionPerformed checks both results, stops at the first failure, and acknowledges the job
 * to the server only after neither failed; it then builds the per-table report with getReport.
 */
package fr.lorlerex.quadrige3.ui.swing.synchro.action;

import com.google.common.collect.Sets;

import fr.lorlerex.common.synchro.service.SynchroContext;
import fr.lorlerex.common.synchro.service.SynchroResult;
import fr.lorlerex.common.synchro.service.SynchroService;
import fr.lorlerex.quadrige3.core.dao.technical.Daos;
import fr.lorlerex.quadrige3.core.dao.technical.ZipUtils;
import fr.lorlerex.quadrige3.synchro.meta.ReferentialSynchroTableMeta;
import fr.lorlerex.quadrige3.synchro.meta.system.RuleSynchroTables;
import fr.lorlerex.quadrige3.synchro.service.SynchroDirection;
import fr.lorlerex.quadrige3.synchro.service.client.vo.SynchroClientImportFromFileResult;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroDatabaseConfiguration;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroContext;
import fr.lorlerex.quadrige3.synchro.vo.SynchroImportContextVO;
import fr.lorlerex.quadrige3.ui.swing.config.QuadrigeUIConfiguration;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIContext;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.nuiton.i18n.I18n;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * Applies the downloaded database to the local one (created with the core schema when absent)
 * with the copy engine: its referential, then its data, as the server's check asked. On success,
 * the server is acknowledged, the model takes the newest referential update date applied and the
 * report lists the rows applied per table; otherwise the report gives the failure.
 */
public class ImportSynchroApplyAction extends AbstractSynchroAction {

    private static final long serialVersionUID = 1L;

    public ImportSynchroApplyAction(SynchroUIHandler handler) {
        super(handler);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SynchroUIContext model = getModel();
        try {
            // The file comes from the start action's download and the import context from the
            // check action, so both must have run before this one.
            SynchroClientImportFromFileResult result = importFromFile(model.getFile(), model.getImportContext());
            // A null result is passed over. A failed one puts its error in the report and returns
            // before the acknowledgement, so the server hears nothing about a failed apply.
            for (SynchroResult synchroResult : new SynchroResult[]{result.getReferentialResult(), result.getDataResult()}) {
                if (synchroResult != null && !synchroResult.isSuccess()) {
                    model.setReport(I18n.t("quadrige3.synchro.report.apply.error", synchroResult.getError().getMessage()));
                    return;
                }
            }
            // The acknowledgement reuses the checked context, tagged with the job id that the
            // start action stored. The null type means the server's answer is read and dropped.
            SynchroImportContextVO acknowledge = model.getImportContext();
            acknowledge.setJobId(model.getJobId());
            post("/import/acknowledge", acknowledge, null);
            // The date is set only when the referential was copied and its date was read, so a
            // data-only import keeps the model's previous date. The next check sends that date to
            // the server as the local referential date.
            if (result.getReferentialSynchronizationDate() != null) {
                model.setReferentialUpdateDate(result.getReferentialSynchronizationDate());
            }
            model.setReport(getReport(result));
        } catch (IOException | SQLException | RuntimeException e) {
            getHandler().showError(e);
        }
    }

    /**
     * Unpacks the zip (deleted then) into the temporary directory and synchronises its database
     * into the local one. Both databases are shut down at the end and the unpacked files deleted.
     */
    protected SynchroClientImportFromFileResult importFromFile(File file, SynchroImportContextVO importContext) throws IOException, SQLException {
        QuadrigeUIConfiguration config = getConfig();
        // The unpack directory is named after the zip without its extension: a file named
        // export.zip unpacks into export under the temporary directory.
        File directory = new File(config.getTempDirectory(), FilenameUtils.getBaseName(file.getName()));
        ZipUtils.uncompressFileToPath(file.toPath(), directory.toPath(), true);

        // The source keeps the configured connection settings, but its JDBC URL points at the
        // unpacked db folder under the configured database name. Its photo directory is the
        // unpacked photos folder.
        Properties source = config.getConnectionProperties();
        source.setProperty(Daos.JDBC_URL, Daos.getJdbcUrl(new File(directory, "db"), config.getDbName()));
        source.setProperty(DataSynchroDatabaseConfiguration.DB_PHOTO_DIRECTORY, new File(directory, "photos").getPath());
        // The target keeps the configured URL and takes the configured photo directory, which is
        // where copied photos land.
        Properties target = config.getConnectionProperties();
        target.setProperty(DataSynchroDatabaseConfiguration.DB_PHOTO_DIRECTORY, config.getDbPhotoDirectory().getPath());
        // When the database directory has no <dbName>.script file, there is taken to be no local
        // database, and an empty one is created before anything is copied into it.
        if (!new File(config.getDbDirectory(), config.getDbName() + ".script").exists()) {
            Daos.createEmptyDb(target);
        }

        SynchroClientImportFromFileResult result = new SynchroClientImportFromFileResult();
        result.setFile(file);
        try {
            if (importContext.isWithReferential()) {
                ReferentialSynchroContext context = new ReferentialSynchroContext(SynchroDirection.IMPORT_TEMP2LOCAL, source);
                // The LinkedHashSet keeps the referential tables first, in their order, adds the
                // rule tables after them and drops any name already present.
                Set<String> tableNames = Sets.newLinkedHashSet(context.getTableNames());
                tableNames.addAll(RuleSynchroTables.tableNames());
                context.setTableNames(tableNames);
                result.setReferentialContext(context);
                // The last update date is read from the source, that is the downloaded
                // referential, and only after a successful copy. The suppress-close flag of
                // SingleConnectionDataSource leaves closing the connection to the
                // try-with-resources.
                if (synchronize(context, target)) {
                    try (Connection connection = Daos.createConnection(source)) {
                        result.setReferentialSynchronizationDate(ReferentialSynchroTableMeta.getLastUpdateDate(
                                new NamedParameterJdbcTemplate(new SingleConnectionDataSource(connection, true)), null));
                    }
                }
            }
            // Data is copied only when asked for, and only when the referential result is null or
            // a success, so data never lands after a failed referential copy.
            if (importContext.isWithData() && (result.getReferentialResult() == null || result.getReferentialResult().isSuccess())) {
                DataSynchroContext context = new DataSynchroContext(SynchroDirection.IMPORT_TEMP2LOCAL, source);
                context.setEnablePhoto(importContext.isWithPhoto());
                result.setDataContext(context);
                synchronize(context, target);
            }
        } finally {
            // The finally block runs even when a copy throws: both databases are shut down before
            // the unpacked files are deleted.
            Daos.shutdownDatabase(source);
            Daos.shutdownDatabase(target);
            FileUtils.deleteQuietly(directory);
        }
        return result;
    }

    /** Prepares then copies into the target; true on success. */
    private boolean synchronize(SynchroContext context, Properties target) {
        // The context was built with the source properties only, so the target's connection
        // settings must be added before prepare.
        context.getTarget().putAllProperties(target);
        SynchroService service = new SynchroService();
        service.prepare(context);
        // The copy is skipped when prepare already failed. Either way the context's result carries
        // the outcome that actionPerformed checks later through the import result.
        if (context.getResult().isSuccess()) {
            service.synchronize(context);
        }
        return context.getResult().isSuccess();
    }

    /** The rows inserted and updated per table. */
    private String getReport(SynchroClientImportFromFileResult result) {
        StringBuilder report = new StringBuilder(I18n.t("quadrige3.synchro.report.applied"));
        for (SynchroResult synchroResult : new SynchroResult[]{result.getReferentialResult(), result.getDataResult()}) {
            if (synchroResult == null) {
                continue;
            }
            for (String tableName : synchroResult.getTableNames()) {
                int inserts = synchroResult.getNbInserts(tableName);
                int updates = synchroResult.getNbUpdates(tableName);
                // Tables with neither inserts nor updates are left out. A table with 0 and 0 adds
                // no line; one with 3 inserts and 2 updates adds one line giving both numbers.
                if (inserts + updates > 0) {
                    report.append('\n').append(I18n.t("quadrige3.synchro.report.applied.table", tableName, inserts, updates));
                }
            }
        }
        return report.toString();
    }
}
