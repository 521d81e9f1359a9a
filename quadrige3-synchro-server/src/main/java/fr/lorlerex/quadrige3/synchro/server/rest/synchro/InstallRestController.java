/*
 * Starts a new database install job over GET /install/newDb and returns its progression,
 * identified by an ins-<userId>-<millis> id built from the caller's principal id.
 */
package fr.lorlerex.quadrige3.synchro.server.rest.synchro;

import fr.lorlerex.quadrige3.synchro.server.security.SecurityContextHelper;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.job.SynchroJob;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.job.SynchroJobService;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionVO;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Install db
 */
@RestController
@RequestMapping("/install")
public class InstallRestController {

    @RequestMapping(value = "/newDb", method = RequestMethod.GET)
    @ResponseBody
    public SynchroProgressionVO newInstallDb(HttpServletRequest request) {

        SynchroJobService jobService = ServiceLocator.instance().getSynchroJobService();

        // Get user id
        int userId = SecurityContextHelper.getPrincipalUserId();

        String jobId = computeJobId(userId);

        // Only the id and locale reach the job service; the user id appears solely inside the job
        // id.
        SynchroJob job = jobService.startNewInstallDb(jobId, request.getLocale());

        return new SynchroProgressionVO(jobId, job.getOutputFile(), job.getProgressionModel());

    }

    /**
     * Example: user 7 at millisecond 1234 gives "ins-7-1234"; the ins- prefix sets these ids apart
     * from the imp- ids of import jobs.
     */
    protected String computeJobId(int userId) {
        return "ins-" + userId + "-" + System.currentTimeMillis();
    }

}
