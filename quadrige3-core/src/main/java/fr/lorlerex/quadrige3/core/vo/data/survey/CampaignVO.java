/*
 * Serializable holder of a campaign's id, name, start and end dates and last update date, with
 * getters and setters only.
 */
package fr.lorlerex.quadrige3.core.vo.data.survey;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class CampaignVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it is null until the campaign gets an id.
     */
    private Integer campaignId;

    private String campaignNm;

    /**
     * Start and end are plain java.util.Date values, unlike the Timestamp update date, and each is
     * set on its own.
     */
    private Date campaignStartDt;

    private Date campaignEndDt;

    private Timestamp updateDt;

    public Integer getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(Integer campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignNm() {
        return campaignNm;
    }

    public void setCampaignNm(String campaignNm) {
        this.campaignNm = campaignNm;
    }

    public Date getCampaignStartDt() {
        return campaignStartDt;
    }

    public void setCampaignStartDt(Date campaignStartDt) {
        this.campaignStartDt = campaignStartDt;
    }

    public Date getCampaignEndDt() {
        return campaignEndDt;
    }

    public void setCampaignEndDt(Date campaignEndDt) {
        this.campaignEndDt = campaignEndDt;
    }

    public Timestamp getUpdateDt() {
        return updateDt;
    }

    public void setUpdateDt(Timestamp updateDt) {
        this.updateDt = updateDt;
    }
}
