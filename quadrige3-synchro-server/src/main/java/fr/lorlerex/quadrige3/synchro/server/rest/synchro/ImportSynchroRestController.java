/*
 * Checks and runs data imports over REST under /import. A check endpoint narrows the posted
 * context's referential and data program codes to what the configuration and the caller's write
 * rights allow, then sets its withReferential and withData flags. A start endpoint launches an
 * import job for that context, with an id of the form imp-<userId>-<millis>. The client then polls
 * status by that id, may stop the job or acknowledge it, and downloads produced files or photos.
 * Services and configuration come from singletons on each call, and the two exception handlers
 * turn missing files into 404 and technical failures into 500.
 */
package fr.lorlerex.quadrige3.synchro.server.rest.synchro;

import com.google.common.collect.Sets;

import fr.lorlerex.common.synchro.dao.Daos;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.core.service.administration.program.ProgramService;
import fr.lorlerex.quadrige3.core.service.data.photo.PhotoService;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.server.security.SecurityContextHelper;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.DataSynchroService;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.job.SynchroJob;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.job.SynchroJobService;
import fr.lorlerex.quadrige3.synchro.server.technical.ServletUtils;
import fr.lorlerex.quadrige3.synchro.vo.SynchroImportContextVO;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionErrorVO;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionStatus;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import static org.nuiton.i18n.I18n.l;
import static org.nuiton.i18n.I18n.t;

/**
 * Import data
 */
@RestController
@RequestMapping("/import")
public class ImportSynchroRestController {

    /** Logger. */
    private static final Log log = LogFactory.getLog(ImportSynchroRestController.class);

    // Placeholder program list, used when the user has no writable program
    private static final Set<String> NO_PROG_LIST = Sets.newHashSet("FAKE_PROG");

    /**
     * Read once when the controller is created, so a log level changed later does not switch this
     * instance's debug lines on or off.
     */
    private final boolean debug = log.isDebugEnabled();

    /**
     * A context whose job is still RUNNING comes back untouched. Otherwise the job id is cleared,
     * a data request forces the referential check, and program codes are filtered by caller type.
     * withReferential ends true only when the database update date compares greater than the
     * client's date.
     */
    @RequestMapping(value = "/check", method = RequestMethod.POST)
    @ResponseBody
    public SynchroImportContextVO checkContext(@RequestBody SynchroImportContextVO contextVO) {

        // --------------
        // Skip check if a job is still running
        // --------------
        if (StringUtils.isNotBlank(contextVO.getJobId())) {
            SynchroProgressionModel progressionModel = ServiceLocator.instance().getSynchroJobService().getProgressionByJobId(contextVO.getJobId());
            // A null progression or any status other than RUNNING falls through to a full check.
            if (progressionModel != null && progressionModel.getStatus() == SynchroProgressionStatus.RUNNING) {
                return contextVO;
            }
        }

        // The anonymous flag, not the id, picks the program-code branch below; the id serves only
        // the writable-program lookup and log lines.
        int userId = SecurityContextHelper.getPrincipalUserId();
        boolean isUserAnonymous = SecurityContextHelper.isAuthenticateAnonymous();
        if (debug) {
            if (!isUserAnonymous)
                log.debug("call /rest/import/check for user id=" + userId);
            else
                log.debug("call /rest/import/check for anonymous user");
        }

        // Null when the client sent no date; otherwise the same millisecond value as a Timestamp
        // for the comparison below.
        Timestamp referentialUpdateDate = getTimestampOrNull(contextVO.getReferentialUpdateDate());
        // Cleared so that a later /start with this context finds no job id and creates a new job
        // instead of returning the earlier one.
        contextVO.setJobId(null);

        // --------------
        // Check if referential need to be synchronized
        // --------------

        if (contextVO.isWithData()) {
            // Always check referential if synchronize data
            contextVO.setWithReferential(true);
        }

        if (contextVO.isWithReferential()) {

            if (isUserAnonymous) {
                // Anonymous user use the configured list of programs
                Set<String> configProgramCodes = getConfig().getSynchroProgramCodeIncludes();
                // Example: request {A, B} with configured {B, C} gives {B}. When either set is
                // empty the configured set replaces the request as is, so the result never holds a
                // code outside the configuration.
                if (CollectionUtils.isNotEmpty(contextVO.getReferentialProgramCodes()) &&
                    CollectionUtils.isNotEmpty(configProgramCodes)) {
                    // Get the intersection
                    contextVO.setReferentialProgramCodes(Sets.newHashSet(CollectionUtils.intersection(contextVO.getReferentialProgramCodes(), configProgramCodes)));
                } else {
                    // No intersection
                    contextVO.setReferentialProgramCodes(configProgramCodes);
                }
            } else {
                // User is authenticated

                // Get user writable programs
                Set<String> writableConfigProgramCodes = ServiceLocator.instance().getProgramService().getWritableProgramCodesByQuserId(userId);

                // Keep list of programs where user has the right to write
                if (CollectionUtils.isEmpty(contextVO.getReferentialProgramCodes())) {
                    // With nothing requested, the caller gets exactly their writable programs and
                    // the force-import flag is raised.
                    if (CollectionUtils.isNotEmpty(writableConfigProgramCodes)) {
                        contextVO.setReferentialProgramCodes(writableConfigProgramCodes);
                        contextVO.setReferentialProgramsForceImport(true);
                    } else {
                        // The placeholder keeps the set non-empty for a caller with no writable
                        // program, so the update-date lookup below still receives a code.
                        contextVO.setReferentialProgramCodes(NO_PROG_LIST);
                    }
                } else {

                    // Example: request {A, B}, configured {A, C}, writable {D}. The intersection
                    // leaves {A}, which lacks D, so the union gives {A, D} and force-import is
                    // raised. With writable {A} the set stays {A} and the flag is untouched.
                    Set<String> filteredReferentialProgramCodes = contextVO.getReferentialProgramCodes();

                    // Keep configured program codes, then add writable ones
                    Set<String> configProgramCodes = getConfig().getSynchroProgramCodeIncludes();
                    // An empty configured list applies no configuration filter.
                    if (CollectionUtils.isNotEmpty(configProgramCodes)) {
                        filteredReferentialProgramCodes = Sets.newHashSet(CollectionUtils.intersection(filteredReferentialProgramCodes, configProgramCodes));
                    }
                    // Writable programs are added back after the configuration filter;
                    // force-import is raised only when at least one was missing.
                    if (CollectionUtils.isNotEmpty(writableConfigProgramCodes) && !CollectionUtils.containsAll(filteredReferentialProgramCodes, writableConfigProgramCodes)) {
                        filteredReferentialProgramCodes = Sets.newHashSet(CollectionUtils.union(filteredReferentialProgramCodes, writableConfigProgramCodes));
                        contextVO.setReferentialProgramsForceImport(true);
                    }
                    contextVO.setReferentialProgramCodes(filteredReferentialProgramCodes);

                }

            }

            // Get referential update date into database
            Timestamp lastReferentialUpdateDate = ServiceLocator.instance().getReferentialSynchroService().getLastUpdateDate(contextVO.getReferentialProgramCodes());

            // A positive comparison sets withReferential true and anything else clears it, so the
            // returned flag reports need, not the client's request.
            boolean needReferentialImport = Daos.compareUpdateDates(lastReferentialUpdateDate, referentialUpdateDate) > 0;
            if (needReferentialImport) {
                if (debug) {
                    if (!isUserAnonymous)
                        log.debug("... need referential import for user id=" + userId);
                    else
                        log.debug("... need referential import for anonymous user id");
                }
                contextVO.setWithReferential(true);
            } else {
                contextVO.setWithReferential(false);
            }
        }

        return contextVO;
    }

    /**
     * With withData false, withReferential is no longer forced, so only the client's own
     * referential request is evaluated.
     */
    @RequestMapping(value = "/check/anonymous", method = RequestMethod.POST)
    @ResponseBody
    public SynchroImportContextVO checkContextAnonymously(@RequestBody SynchroImportContextVO contextVO) {
        // Force the withData to false, because user is anonymous
        contextVO.setWithData(false);
        return checkContext(contextVO);
    }

    /**
     * Filters requested data codes by configured includes, when non-empty, then by writable
     * programs. Example: requested {A, B, C}, configured {A, B}, writable {B} gives {B}. An empty
     * request sets withData false without calling any service.
     */
    @RequestMapping(value = "/check/data", method = RequestMethod.POST)
    @ResponseBody
    public SynchroImportContextVO checkContextData(@RequestBody SynchroImportContextVO contextVO) {
        int userId = SecurityContextHelper.getPrincipalUserId();

        // Skip if no selection
        if (CollectionUtils.isEmpty(contextVO.getDataProgramCodes())) {
            contextVO.setWithData(false);
        } else {

            // Get user writable programs
            Set<String> writableConfigProgramCodes = ServiceLocator.instance().getProgramService().getWritableProgramCodesByQuserId(userId);

            // remove not write allowed program codes
            Set<String> configProgramCodes = getConfig().getSynchroProgramCodeIncludes();
            Set<String> filteredDataProgramCodes = contextVO.getDataProgramCodes();
            if (CollectionUtils.isNotEmpty(configProgramCodes)) {
                filteredDataProgramCodes = Sets.newHashSet(CollectionUtils.intersection(filteredDataProgramCodes, configProgramCodes));
            }
            filteredDataProgramCodes = Sets.newHashSet(CollectionUtils.intersection(filteredDataProgramCodes, writableConfigProgramCodes));
            // checkImportData receives the narrowed context with withData true; its boolean result
            // then becomes the returned withData.
            contextVO.setWithData(true);
            contextVO.setDataProgramCodes(filteredDataProgramCodes);

            DataSynchroService service = ServiceLocator.instance().getDataSynchroService();
            contextVO.setWithData(service.checkImportData(contextVO, userId));
        }

        return contextVO;
    }

    /**
     * Uses only the configured includes, whoever calls, so the date is server-wide rather than per
     * user.
     */
    @RequestMapping(value = "/referential/updateDate", method = RequestMethod.GET)
    @ResponseBody
    public Date getReferentialLastUpdateDate() {
        Set<String> configProgramCodes = SynchroServerConfiguration.getInstance().getSynchroProgramCodeIncludes();
        return ServiceLocator.instance().getReferentialSynchroService().getLastUpdateDate(configProgramCodes);
    }

    /**
     * Callers without any program write permission get AccessDeniedException before the
     * referentialLastUpdateDate cache is cleared; otherwise returns true once clearing returns.
     */
    @RequestMapping(value = "/referential/updateDate/clear", method = RequestMethod.GET)
    @ResponseBody
    public boolean clearCache() {

        int quserId = SecurityContextHelper.getPrincipalUserId();

        // User logged must have some write permissions
        ProgramService service = ServiceLocator.instance().getProgramService();
        boolean hasWriteAccess = service.hasSomeWritePermission(quserId);
        if (!hasWriteAccess) {
            throw new AccessDeniedException("No write permission on programs");
        }

        log.info(t("quadrige3.synchro.server.synchro.referential.clearUpdateDtCache", "referentialLastUpdateDate", quserId));
        ServiceLocator.instance().getCacheService().clearCache("referentialLastUpdateDate");

        return true;
    }

    /**
     * A context with both flags false gets a localized error body. A non-blank job id that is
     * still registered returns that job's progression instead of starting a second job. Otherwise
     * a new id is generated and the import started with the request locale.
     */
    @RequestMapping(value = "/start", method = RequestMethod.POST)
    @ResponseBody
    public SynchroProgressionVO startNewSynchro(@RequestBody SynchroImportContextVO context, HttpServletRequest request) {

        // Check if nothing to synchronize
        if (!context.isWithReferential() && !context.isWithData()) {
            log.error(t("quadrige3.synchro.server.import.error.invalidContext.nothingToSynchronize"));
            // Logged in the server locale through t, returned in the client's locale through l.
            return new SynchroProgressionErrorVO(l(request.getLocale(), "quadrige3.synchro.server.import.error.invalidContext.nothingToSynchronize"));
        }

        int userId = SecurityContextHelper.getPrincipalUserId();

        SynchroJobService jobService = ServiceLocator.instance().getSynchroJobService();

        String jobId = context.getJobId();

        // Return if job is still registered
        if (StringUtils.isNotBlank(jobId)) {
            SynchroJob job = jobService.getJobById(jobId);
            if (job != null) {
                // The output file goes in by name here, while a new job below passes the File
                // itself to another constructor.
                return new SynchroProgressionVO(jobId, job.getOutputFile().getName(), job.getProgressionModel());
            }
        }

        // Create new job id
        jobId = computeNewJobId(userId);

        SynchroJob job = jobService.startImport(jobId, userId, request.getLocale(), context);

        return new SynchroProgressionVO(jobId, job.getOutputFile(), job.getProgressionModel());
    }

    /**
     * Forcing withData off means an anonymous start can only import referential.
     */
    @RequestMapping(value = "/start/anonymous", method = RequestMethod.POST)
    @ResponseBody
    public SynchroProgressionVO startNewSynchroAnonymously(@RequestBody SynchroImportContextVO context, HttpServletRequest request) {
        // Force the withData to false, because user is anonymous
        context.setWithData(false);
        return startNewSynchro(context, request);
    }

    /**
     * The pattern accepts the imp- ids made by computeNewJobId. A registered job supplies its
     * output file name and model; otherwise the stored progression is used with an empty file
     * name. Only when both are absent does a localized jobNotFound error come back.
     */
    @RequestMapping(value = "/status/{jobId:imp-[0-9-]+}", method = RequestMethod.GET)
    @ResponseBody
    public SynchroProgressionVO getStatus(@PathVariable("jobId") String jobId, HttpServletRequest request) {

        SynchroJobService jobService = ServiceLocator.instance().getSynchroJobService();
        // Stays empty when only a stored progression exists, as there is no job to take a file
        // from.
        String outputFile = "";

        // get job by id
        SynchroJob job = jobService.getJobById(jobId);

        // if null then try to get progress by id
        SynchroProgressionModel progressionModel;
        if (job == null) {
            progressionModel = jobService.getProgressionByJobId(jobId);

            if (progressionModel == null) {
                log.error(t("quadrige3.synchro.server.import.error.jobNotFound", jobId));
                return new SynchroProgressionErrorVO(l(request.getLocale(), "quadrige3.synchro.server.import.error.jobNotFound", jobId));
            }
        } else {
            // else get output file
            outputFile = job.getOutputFile().getName();
            // and progression
            progressionModel = job.getProgressionModel();
        }

        return new SynchroProgressionVO(jobId, outputFile, progressionModel);
    }

    @ResponseStatus(value = HttpStatus.OK, reason = "Job successfully stopped")
    @RequestMapping(value = "/stop/{jobId:imp-[0-9-]+}", method = RequestMethod.GET)
    public void stop(@PathVariable("jobId") String jobId) {
        SynchroJobService jobService = ServiceLocator.instance().getSynchroJobService();
        jobService.stopJob(jobId);
    }

    @ResponseStatus(value = HttpStatus.OK, reason = "Acknowledge successfully processed")
    @RequestMapping(value = "/acknowledge", method = RequestMethod.POST)
    public void acknowledge(@RequestBody SynchroImportContextVO context, HttpServletRequest request) {
        int userId = SecurityContextHelper.getPrincipalUserId();
        if (debug) {
            // Here an id of -1 counts as anonymous, whereas checkContext asks
            // SecurityContextHelper directly.
            if (userId != -1)
                log.debug("call /rest/import/acknowledge for user id=" + userId);
            else
                log.debug("call /rest/import/acknowledge for anonymous user");
        }
        SynchroJobService jobService = ServiceLocator.instance().getSynchroJobService();
        jobService.acknowledge(userId, request.getLocale(), context);
    }

    /**
     * The name may hold only letters, digits, hyphens and dots, and is resolved inside the
     * caller's import directory. A blank name or missing file throws FileNotFoundException, which
     * the handler below turns into 404.
     */
    @RequestMapping(value = "/files/{filename:[0-9a-zA-Z-.]+}",
            method = RequestMethod.GET)
    public void download(@PathVariable("filename") String filename,
                         HttpServletRequest request, HttpServletResponse response
    ) throws FileNotFoundException {
        int userId = SecurityContextHelper.getPrincipalUserId();

        if (StringUtils.isBlank(filename))
            throw new FileNotFoundException("Invalid file name");

        File file = new File(getConfig().getSynchroImportDirectoryByUser(userId), filename);

        if (!file.exists())
            throw new FileNotFoundException("File not found: " + filename);

        ServletUtils.copyFileToResponse(file, response);
    }

    /**
     * Goes through download, so the directory comes from whatever user id the security context
     * reports.
     */
    @RequestMapping(value = "/files/anonymous/{filename:[0-9a-zA-Z-.]+}",
            method = RequestMethod.GET)
    public void downloadAnonymously(@PathVariable("filename") String filename,
                                    HttpServletRequest request, HttpServletResponse response
    ) throws FileNotFoundException {
        download(filename, request, response);
    }

    /**
     * The photo service gives a path relative to the configured photo directory; an unknown path
     * or missing file both end as 404.
     */
    @RequestMapping(value = "/photo/{id}",
            method = RequestMethod.GET)
    public void downloadPhoto(@PathVariable int id,
                              HttpServletRequest request, HttpServletResponse response
    ) throws FileNotFoundException {
        PhotoService photoService = ServiceLocator.instance().getPhotoService();

        String path = photoService.getPath(id);
        if (StringUtils.isBlank(path))
            throw new FileNotFoundException("File path unknown for photo with id = " + id);
        File file = new File(getConfig().getDbPhotoDirectory(), path);

        if (!file.exists())
            throw new FileNotFoundException("File not found: " + path);

        ServletUtils.copyFileToResponse(file, response);
    }

    private Timestamp getTimestampOrNull(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    /**
     * Example: user 42 at millisecond 1234 gives "imp-42-1234"; the prefix and digit-and-hyphen
     * body match the status and stop path patterns.
     */
    protected String computeNewJobId(int userId) {
        return "imp-" + userId + "-" + System.currentTimeMillis();
    }

    /**
     * Every configuration read in this class goes through here except
     * getReferentialLastUpdateDate, which calls the singleton directly.
     */
    protected SynchroServerConfiguration getConfig() {
        return SynchroServerConfiguration.getInstance();
    }

    /**
     * Turns FileNotFoundException from this controller's endpoints into 404, logging only its
     * message as a warning.
     */
    @ResponseStatus(value = HttpStatus.NOT_FOUND, reason = "File not found")
    @ExceptionHandler(FileNotFoundException.class)
    public void handleFileNotFoundException(HttpServletRequest req, Exception exception) {

        log.warn(exception.getMessage());
    }

    /**
     * QuadrigeTechnicalException becomes a 500 with the full stack trace logged.
     */
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    @ExceptionHandler({QuadrigeTechnicalException.class})
    public void handleTechnicalException(HttpServletRequest req, Exception exception) {

        log.error("An unexpected error occurred: " + exception.getMessage(), exception);
    }

}
