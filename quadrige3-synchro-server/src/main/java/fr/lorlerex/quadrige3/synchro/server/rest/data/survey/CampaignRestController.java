/*
 * Handles campaign save, fetch and delete over REST by delegating to the campaign service from
 * ServiceLocator. Both save endpoints clear the referentialLastUpdateDate cache after the service
 * call so the change shows up at once. Both delete endpoints pass through deleteCampaigns, which
 * rejects the whole batch if any id is used by a survey, and only then asks the service to delete.
 */
package fr.lorlerex.quadrige3.synchro.server.rest.data.survey;

import com.google.common.collect.ImmutableList;

import fr.lorlerex.quadrige3.core.exception.DeleteForbiddenException;
import fr.lorlerex.quadrige3.core.service.data.survey.CampaignService;
import fr.lorlerex.quadrige3.core.vo.data.survey.CampaignVO;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;

import java.util.List;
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

@RestController
@RequestMapping("/campaign")
public class CampaignRestController {

    @RequestMapping(value = "/save/list/", method = RequestMethod.POST)
    @ResponseBody
    public List<CampaignVO> save(@RequestBody List<CampaignVO> campaigns) {
        CampaignService service = ServiceLocator.instance().getCampaignService();
        // The cache clear runs after save returns, so if the service throws, the cache is left as
        // it was.
        List<CampaignVO> savedCampaigns = service.save(campaigns);

        // clear the cache date to immediate effect
        ServiceLocator.instance().getCacheService().clearCache("referentialLastUpdateDate");

        return savedCampaigns;
    }

    @RequestMapping(value = "/save", method = RequestMethod.POST)
    @ResponseBody
    public CampaignVO save(@RequestBody CampaignVO campaign) {
        CampaignService service = ServiceLocator.instance().getCampaignService();
        CampaignVO savedCampaign = service.save(campaign);

        // clear the cache date to immediate effect
        ServiceLocator.instance().getCacheService().clearCache("referentialLastUpdateDate");

        return savedCampaign;
    }

    @RequestMapping(value = "/get/{campaignId}", method = RequestMethod.GET)
    @ResponseBody
    public CampaignVO get(@PathVariable("campaignId") Integer campaignId) {
        CampaignService service = ServiceLocator.instance().getCampaignService();

        return service.getById(campaignId);
    }

    @ResponseStatus(value = HttpStatus.OK, reason = "Delete campaign successfully processed")
    @RequestMapping(value = "/delete/{campaignId}", method = RequestMethod.POST)
    public void delete(@PathVariable("campaignId") Integer campaignId) {
        // A null id returns at once with the OK status and deletes nothing.
        if (campaignId == null) return;

        // Wrapping the single id in a one-element list lets both delete endpoints share the same
        // survey check.
        List<Integer> campaignIds = ImmutableList.of(campaignId);
        deleteCampaigns(campaignIds);

    }

    @ResponseStatus(value = HttpStatus.OK, reason = "Delete campaigns successfully processed")
    @RequestMapping(value = "/delete/list/", method = RequestMethod.POST)
    public void delete(@RequestBody List<Integer> campaignIds) {
        // A null or empty list is a no-op that still answers with the OK status.
        if (CollectionUtils.isEmpty(campaignIds)) return;

        deleteCampaigns(campaignIds);
    }

    private void deleteCampaigns(List<Integer> campaignIds) {
        // The public endpoints already filter out null input; this guard keeps the method from
        // failing if it is called another way.
        if (campaignIds == null) return;

        CampaignService service = ServiceLocator.instance().getCampaignService();

        // Test if id used in a survey
        List<String> forbiddenIds = campaignIds.stream()
            .filter(campaignId -> campaignId != null && service.isCampaignUsedBySurvey(campaignId))
            .map(Object::toString)
            .collect(Collectors.toList());
        if (!forbiddenIds.isEmpty()) {
            throw new DeleteForbiddenException("A campaign is used by survey", forbiddenIds);
        }
        // Reached only when no id is in use by a survey, so either the whole list goes to the
        // service or none of it does.
        service.delete(campaignIds);
    }
}
