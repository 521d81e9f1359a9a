/*
 * Exposes rule lists over HTTP under /ruleList for batch and single saves, lookup by code and
 * batch deletion. Each handler fetches the rule list service from the ServiceLocator singleton on
 * every call instead of holding it in a field. Writes follow a fixed order: read the caller's user
 * id from the Spring Security context, ask the service whether that user may write the affected
 * programs or rule lists, and throw a forbidden exception on refusal before anything changes.
 * After a successful save, both save paths drop the "referentialLastUpdateDate" cache so the
 * changed referential is not served from a stale cached date.
 */
package fr.lorlerex.quadrige3.synchro.server.rest.system.rule;

import fr.lorlerex.quadrige3.core.exception.DeleteForbiddenException;
import fr.lorlerex.quadrige3.core.exception.SaveForbiddenException;
import fr.lorlerex.quadrige3.core.service.system.rule.RuleListService;
import fr.lorlerex.quadrige3.core.vo.system.rule.RuleListVO;
import fr.lorlerex.quadrige3.synchro.server.security.SecurityContextHelper;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>RuleListRestController class.</p>
 *
 */
@RestController
@RequestMapping(value = "/ruleList")
public class RuleListRestController {

    /**
     * <p>save.</p>
     *
     * @param ruleListVOs a {@link java.util.List} object.
     * @return a {@link java.util.List} object.
     */
    @RequestMapping(value = "/save/list/", method = RequestMethod.POST)
    @ResponseBody
    public List<RuleListVO> save(@RequestBody List<RuleListVO> ruleListVOs) {
        // A null or empty list stops here, before any permission check, save or cache clear, and
        // the handler returns null.
        if (CollectionUtils.isEmpty(ruleListVOs)) return null;

        RuleListService service = ServiceLocator.instance().getRuleListService();

        // Check permissions on program linked to rule lists
        Set<String> controlledPrograms = ruleListVOs.stream()
                .flatMap(ruleListVO -> Arrays.stream(ruleListVO.getProgCds()))
                .collect(Collectors.toSet());
        // Permission is checked once, on the union of program codes from all lists: lists with
        // codes {A,B} and {B,C} are checked as {A,B,C}, and one refusal rejects the whole batch
        // before anything is saved. With no Quadrige principal in the context, the user id passed
        // here is -1.
        boolean granted = service.hasWriteProgramPermission(SecurityContextHelper.getPrincipalUserId(), controlledPrograms);
        if (!granted) {
            throw new SaveForbiddenException(SaveForbiddenException.Type.PERMISSION, "No management permission on programs", controlledPrograms);
        }

        // save rule lists
        List<RuleListVO> savedRuleList = service.save(ruleListVOs);

        // Clear referential last update date cache
        ServiceLocator.instance().getCacheService().clearCache("referentialLastUpdateDate");

        // The cache is cleared only after service.save returns; if the save throws, the exception
        // propagates and the cache is left as it was.
        return savedRuleList;
    }

    /**
     * <p>save.</p>
     *
     * @param ruleListVO a {@link fr.lorlerex.quadrige3.core.vo.system.rule.RuleListVO} object.
     * @return a {@link fr.lorlerex.quadrige3.core.vo.system.rule.RuleListVO} object.
     */
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    @ResponseBody
    public RuleListVO save(@RequestBody RuleListVO ruleListVO) {
        // A null body returns null without touching the service or the cache.
        if (ruleListVO == null) return null;

        RuleListService service = ServiceLocator.instance().getRuleListService();

        // Check permissions on program linked to rule lists
        Collection<String> controlledPrograms = Arrays.asList(ruleListVO.getProgCds());
        // Unlike the batch path, the codes are wrapped as a list view of the array, so any
        // duplicates in it reach the permission check unchanged.
        boolean granted = service.hasWriteProgramPermission(SecurityContextHelper.getPrincipalUserId(), controlledPrograms);
        if (!granted) {
            throw new SaveForbiddenException(SaveForbiddenException.Type.PERMISSION, "No management permission on programs", controlledPrograms);
        }

        // save rule lists
        RuleListVO savedRuleList = service.save(ruleListVO);

        // Clear referential last update date cache
        ServiceLocator.instance().getCacheService().clearCache("referentialLastUpdateDate");

        // The cache has already been cleared by this point, so the saved value is returned only
        // after the referential date cache is invalidated.
        return savedRuleList;
    }

    /**
     * <p>get.</p>
     *
     * @param ruleListCode a {@link java.lang.String} object.
     * @return a {@link fr.lorlerex.quadrige3.core.vo.system.rule.RuleListVO} object.
     */
    @RequestMapping(value = "/get/{ruleListCd}", method = RequestMethod.GET)
    @ResponseBody
    public RuleListVO get(@PathVariable("ruleListCd") String ruleListCode) {
        RuleListService service = ServiceLocator.instance().getRuleListService();
        // Reads perform no permission check, and whatever getByCode returns is sent back
        // unchanged.
        return service.getByCode(ruleListCode);
    }

    /**
     * <p>delete.</p>
     *
     * @param ruleListCodes a {@link java.util.List} object.
     */
    @ResponseStatus(value= HttpStatus.OK, reason="Delete rule list successfully processed")
    @RequestMapping(value = "/delete/list/", method = RequestMethod.POST)
    public void delete(@RequestBody List<String> ruleListCodes) {
        // A null or empty list returns immediately, so the OK status and reason declared on the
        // method are sent without calling the service.
        if (CollectionUtils.isEmpty(ruleListCodes)) return;

        RuleListService service = ServiceLocator.instance().getRuleListService();

        // check permissions on ruleList
        boolean granted = service.hasWriteRuleListsPermission(SecurityContextHelper.getPrincipalUserId(), ruleListCodes);
        // Here permission is checked on the rule list codes themselves, not on their programs; a
        // refusal throws before service.delete runs, so nothing is deleted.
        if (!granted) {
            throw new DeleteForbiddenException("No management permission on rule list", ruleListCodes);
        }

        // delete rule lists by codes
        service.delete(ruleListCodes);
    }

}
