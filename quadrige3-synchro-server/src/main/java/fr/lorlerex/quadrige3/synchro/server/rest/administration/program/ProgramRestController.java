/*
 * Exposes programs over REST: list and single saves, a lookup by code, and the configured program
 * codes. Both save paths check write permission for the signed-in user before calling the program
 * service, then clear the "referentialLastUpdateDate" cache so the next read picks up the change.
 * A refused permission throws SaveForbiddenException with the codes involved, and nothing is
 * saved.
 */
package fr.lorlerex.quadrige3.synchro.server.rest.administration.program;

import com.google.common.collect.Lists;

import fr.lorlerex.quadrige3.core.exception.SaveForbiddenException;
import fr.lorlerex.quadrige3.core.service.administration.program.ProgramService;
import fr.lorlerex.quadrige3.core.vo.administration.program.ProgramVO;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.server.security.SecurityContextHelper;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;

import java.util.List;
import java.util.Set;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/program")
public class ProgramRestController {

    /**
     * Saves a whole list in one call, all or nothing as far as the permission check goes.
     */
    @RequestMapping(value = "/save/list/", method = RequestMethod.POST)
    @ResponseBody
    public List<ProgramVO> save(@RequestBody List<ProgramVO> programs) {
        ProgramService service = ServiceLocator.instance().getProgramService();

        // the save permission check
        List<String> programCodes = Lists.transform(programs, ProgramVO::getProgCd);
        // The permission service gets every code at once; one refusal stops the whole list before
        // any save.
        boolean hasWriteAccess = service.hasWritePermission(SecurityContextHelper.getPrincipalUserId(), programCodes);
        if (!hasWriteAccess) {
            // Raised before service.save, so a refused list leaves the database untouched.
            throw new SaveForbiddenException(
                SaveForbiddenException.Type.PERMISSION,
                "No write permission on all program to save", programCodes);
        }

        // The saved VOs are returned as the service gives them back.
        List<ProgramVO> savedPrograms = service.save(programs);

        // clear the cache date to immediate effect
        ServiceLocator.instance().getCacheService().clearCache("referentialLastUpdateDate");

        return savedPrograms;
    }

    @RequestMapping(value = "/save", method = RequestMethod.POST)
    @ResponseBody
    public ProgramVO save(@RequestBody ProgramVO program) {
        ProgramService service = ServiceLocator.instance().getProgramService();

        // the save permission check
        List<String> programCodes = Lists.newArrayList(program.getProgCd());

        // save is allowed only if new program or if has write permission
        boolean hasWriteAccess = program.getProgCd() == null || service.hasWritePermission(SecurityContextHelper.getPrincipalUserId(), programCodes);
        // A program with no code is saved without a permission check; the code list then holds a
        // single null.
        if (!hasWriteAccess) {
            throw new SaveForbiddenException(
                SaveForbiddenException.Type.PERMISSION,
                "No write permission on program", programCodes);
        }

        // The cache is cleared only after the save returns; a failing save throws before that.
        ProgramVO result = service.save(program);

        // clear the cache date to immediate effect
        ServiceLocator.instance().getCacheService().clearCache("referentialLastUpdateDate");

        return result;
    }

    @RequestMapping(value = "/get/{progCd}", method = RequestMethod.GET)
    @ResponseBody
    public ProgramVO get(@PathVariable("progCd") String progCd) {
        ProgramService service = ServiceLocator.instance().getProgramService();

        // The code from the URL path goes straight to the service.
        return service.getByCode(progCd);
    }

    @RequestMapping(value = "/compatibleProgramCodes", method = RequestMethod.GET)
    @ResponseBody
    public Set<String> getCompatibleList() {
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        // Returns a fresh set from the configuration, in the order the option lists the codes.
        return config.getSynchroProgramCodeIncludes();
    }
}
