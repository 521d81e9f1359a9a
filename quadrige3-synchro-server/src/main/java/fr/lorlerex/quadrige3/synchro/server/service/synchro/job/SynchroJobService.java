package fr.lorlerex.quadrige3.synchro.server.service.synchro.job;

import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.vo.SynchroImportContextVO;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;

import java.io.File;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PreDestroy;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.springframework.stereotype.Service;

/**
 * Runs the synchronisation jobs in the background. A running job is found by its id; once it
 * ends, its progression stays available under that id.
 */
@Service("synchroJobService")
public class SynchroJobService {

    private static final Log log = LogFactory.getLog(SynchroJobService.class);

    private final Map<String, SynchroJob> jobs = new ConcurrentHashMap<>();

    private final Map<String, SynchroProgressionModel> endedProgressions = new ConcurrentHashMap<>();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Starts an import for that user: a new database in the user's import directory, zipped to
     * &lt;jobId&gt;.zip there.
     */
    public SynchroJob startImport(String jobId, int userId, Locale locale, SynchroImportContextVO context) {
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        File directory = config.getSynchroImportDirectoryByUser(userId);
        return start(new SynchroImportJob(jobId, userId, locale, new SynchroProgressionModel(), config.getVersion(),
            new File(directory, jobId), new File(directory, jobId + ".zip"), context));
    }

    /**
     * Starts the import of the whole referential into &lt;jobId&gt;.zip of the synchro (install)
     * directory.
     */
    public SynchroJob startNewInstallDb(String jobId, Locale locale) {
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        SynchroImportContextVO context = new SynchroImportContextVO();
        context.setWithReferential(true);
        return start(new SynchroImportJob(jobId, -1, locale, new SynchroProgressionModel(), config.getVersion(),
            new File(config.getTempDirectory(), jobId), new File(config.getSynchroDirectory(), jobId + ".zip"), context));
    }

    /**
     * @return the running job, or null
     */
    public SynchroJob getJobById(String jobId) {
        return jobs.get(jobId);
    }

    public Collection<SynchroJob> getJobs() {
        return jobs.values();
    }

    /**
     * @return the progression of the job, running or ended, or null for an unknown id
     */
    public SynchroProgressionModel getProgressionByJobId(String jobId) {
        SynchroJob job = jobs.get(jobId);
        return job != null ? job.getProgressionModel() : endedProgressions.get(jobId);
    }

    public void stopJob(String jobId) {
        SynchroJob job = jobs.get(jobId);
        if (job != null) {
            job.stop();
        }
    }

    /**
     * The client applied the import of that job: its file is no longer needed.
     */
    public void acknowledge(int userId, Locale locale, SynchroImportContextVO context) {
        log.info(I18n.l(locale, "quadrige3.synchro.server.import.acknowledge", context.getJobId(), userId));
        if (context.getJobId() != null) {
            endedProgressions.remove(context.getJobId());
            FileUtils.deleteQuietly(new File(SynchroServerConfiguration.getInstance().getSynchroImportDirectoryByUser(userId),
                new File(context.getJobId() + ".zip").getName()));
        }
    }

    private SynchroJob start(SynchroJob job) {
        jobs.put(job.getJobId(), job);
        executor.execute(() -> {
            try {
                job.run();
            } finally {
                endedProgressions.put(job.getJobId(), job.getProgressionModel());
                jobs.remove(job.getJobId());
            }
        });
        return job;
    }

    @PreDestroy
    public void shutdown() {
        executor.shutdownNow();
    }
}
