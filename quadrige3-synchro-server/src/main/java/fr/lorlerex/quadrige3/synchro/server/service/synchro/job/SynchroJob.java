/*
 * Base for background synchronisation jobs: a subclass supplies run and publishes its state
 * through the shared progression model, which callers read with getProgressionModel while the job
 * runs. stop() may come from a thread other than the one running the job. It sets a volatile flag,
 * and the job notices that flag in two places. One is the listener from addProgressionListeners,
 * which throws on the sub-task's next progress update. The other is onSuccess or onError, which
 * both end in the stopped state. Connection checks and shutdowns wrap SQLException in
 * QuadrigeTechnicalException, with a localized message that names the JDBC URL.
 */
package fr.lorlerex.quadrige3.synchro.server.service.synchro.job;

import fr.lorlerex.quadrige3.core.config.QuadrigeConfiguration;
import fr.lorlerex.quadrige3.core.dao.technical.Daos;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionStatus;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * A synchronisation job, run in the background by {@link SynchroJobService}: it reports its
 * progress (0 to 100) and ends in success, no data, error or stopped.
 */
public abstract class SynchroJob implements Runnable {

    private static final Log log = LogFactory.getLog(SynchroJob.class);

    protected final String jobId;
    protected final int userId;
    protected final Locale locale;
    protected final File outputFile;
    protected final SynchroProgressionModel progressionModel;
    /**
     * Both configuration singletons are read when the job is built, not when it runs.
     */
    protected final QuadrigeConfiguration config = QuadrigeConfiguration.getInstance();
    protected final SynchroServerConfiguration serverConfig = SynchroServerConfiguration.getInstance();

    /**
     * Volatile so that a stop set by a caller's thread is seen by the thread running the job.
     */
    private volatile boolean stopped;

    protected SynchroJob(String jobId, int userId, Locale locale, File outputFile, SynchroProgressionModel progressionModel) {
        this.jobId = jobId;
        this.userId = userId;
        this.locale = locale;
        this.outputFile = outputFile;
        this.progressionModel = progressionModel;
    }

    public String getJobId() {
        return jobId;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public SynchroProgressionModel getProgressionModel() {
        return progressionModel;
    }

    /**
     * Asks the job to stop: it ends at its next progress step.
     */
    public void stop() {
        // Status and message are set at once, so a status poll shows STOPPED before the job's own
        // thread reaches its next check.
        stopped = true;
        progressionModel.setMessage(I18n.l(locale, "quadrige3.synchro.server.job.stopped"));
        progressionModel.setStatus(SynchroProgressionStatus.STOPPED);
    }

    /**
     * Moves the bar to 100, clears the task and marks success; a stop requested earlier takes
     * precedence, and the job ends as stopped.
     */
    protected void onSuccess() {
        if (stopped) {
            // the job's last steps may have changed its status and message since
            stop();
            return;
        }
        progressionModel.setCurrent(100);
        progressionModel.setTask("");
        progressionModel.setMessage(I18n.l(locale, "quadrige3.synchro.server.job.success"));
        progressionModel.setStatus(SynchroProgressionStatus.SUCCESS);
    }

    /**
     * The message is shown as given, so callers pass text that is already localized. A requested
     * stop takes precedence here too: if the exception a listener throws after stop reaches
     * onError, the job still reports STOPPED, not ERROR.
     */
    protected void onError(String errorMessage) {
        if (stopped) {
            stop();
            return;
        }
        progressionModel.setMessage(errorMessage);
        progressionModel.setStatus(SynchroProgressionStatus.ERROR);
    }

    /**
     * Checks that both databases open; the target is the one in dbDirectory.
     */
    protected void checkConnections(File dbDirectory, Properties sourceConnectionProperties, Properties targetConnectionProperties) {
        // Set before either connection opens, so a slow or failing connection shows this step.
        progressionModel.setMessage(I18n.l(locale, "quadrige3.synchro.server.connection.check"));
        // The source is checked first, and its failure propagates with its own URL message. Only a
        // target failure is rewrapped to name the database directory, and the first error is kept
        // as the cause.
        checkConnection(sourceConnectionProperties);
        try {
            checkConnection(targetConnectionProperties);
        } catch (QuadrigeTechnicalException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.server.connection.directory", dbDirectory), e);
        }
    }

    private void checkConnection(Properties connectionProperties) {
        // Opening a connection and reading its metadata shows that the database can be reached.
        // Try-with-resources closes the connection again, including when getMetaData throws.
        try (Connection connection = Daos.createConnection(connectionProperties)) {
            connection.getMetaData();
        } catch (SQLException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.server.connection.error",
                connectionProperties.getProperty(Daos.JDBC_URL)), e);
        }
    }

    /**
     * Closes the database, so that its files are complete.
     */
    protected void shutdownDatabase(Properties connectionProperties) {
        try {
            Daos.shutdownDatabase(connectionProperties);
        } catch (SQLException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.server.connection.shutdown.error",
                connectionProperties.getProperty(Daos.JDBC_URL)), e);
        }
    }

    /**
     * For clean-up paths: a failed shutdown is only logged as a warning, so it does not replace
     * the result or exception already under way.
     */
    protected void shutdownSilent(Properties connectionProperties) {
        try {
            shutdownDatabase(connectionProperties);
        } catch (QuadrigeTechnicalException e) {
            log.warn(e.getMessage());
        }
    }

    /**
     * Shows a sub-task's progress (its current out of its total) as the slot of count steps that
     * starts at offset, and its messages as the job's. A stopped job ends here.
     */
    protected void addProgressionListeners(SynchroProgressionModel subModel, int offset, int count) {
        // The exception is thrown from the sub-model's change notification, so it reaches the code
        // that changed the sub-model and ends the sub-task at its next update.
        subModel.addPropertyChangeListener(event -> {
            if (stopped) {
                throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.server.job.stopped"));
            }
            // Message changes are copied to the job's model, and any other property change
            // recomputes the overall position.
            if (SynchroProgressionModel.PROPERTY_MESSAGE.equals(event.getPropertyName())) {
                progressionModel.setMessage(subModel.getMessage());
            } else if (subModel.getTotal() > 0) {
                // Current is capped at total, so the sub-task never spills into the next slot; the
                // multiplication is done before the integer division. Example: offset 20, count 30
                // and 5 of 10 give 20 + 30*5/10 = 35, while 12 of 10 gives 20 + 30 = 50.
                progressionModel.setCurrent(offset + count * Math.min(subModel.getCurrent(), subModel.getTotal()) / subModel.getTotal());
            }
        });
    }
}
