/*
 * Exposes two GET endpoints under /user that serve the calling user's own data. Each reads the
 * caller's id from the security context and passes it to a core service obtained from
 * ServiceLocator, returning the service result as the response body. No state is kept between
 * calls.
 */
package fr.lorlerex.quadrige3.synchro.server.rest.administration.user;

import fr.lorlerex.quadrige3.core.service.administration.program.ProgramService;
import fr.lorlerex.quadrige3.core.service.administration.user.UserService;
import fr.lorlerex.quadrige3.core.vo.administration.program.ProgramVO;
import fr.lorlerex.quadrige3.core.vo.administration.user.QuserVO;
import fr.lorlerex.quadrige3.synchro.server.security.SecurityContextHelper;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/user")
public class UserRestController {

    @RequestMapping(value = "/current", method = RequestMethod.GET)
    @ResponseBody
    public QuserVO getCurrentUser() {
        // The id comes from the authenticated principal, not from a request parameter, so this
        // endpoint cannot be pointed at another user's record.
        int userId = SecurityContextHelper.getPrincipalUserId();

        UserService userService = ServiceLocator.instance().getUserService();
        // return user with department and privileges
        return userService.getUserWithDepartmentAndPrivilegesById(userId);
    }

    @RequestMapping(value = "/programs", method = RequestMethod.GET)
    @ResponseBody
    public List<ProgramVO> getCurrentUserPrograms() {
        int userId = SecurityContextHelper.getPrincipalUserId();

        ProgramService service = ServiceLocator.instance().getProgramService();
        // Only the programs the service reports as writable for this user id are returned.
        return service.getWritableProgramsByQuserId(userId);
    }

}
