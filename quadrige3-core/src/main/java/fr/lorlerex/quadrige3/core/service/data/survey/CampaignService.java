/*
 * Saves, reads and deletes CAMPAIGN rows through JdbcTemplate. save takes one of three paths: an
 * insert with a generated key when the id is null, an update by id, or an insert under the given
 * id when that update touched no row. Start and end dates are bound as java.sql.Date, and
 * UPDATE_DT as a timestamp taken at save time. isCampaignUsedBySurvey reports SURVEY references;
 * delete issues only the DELETE statements.
 */
package fr.lorlerex.quadrige3.core.service.data.survey;

import fr.lorlerex.quadrige3.core.vo.data.survey.CampaignVO;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Service;

@Service("campaignService")
public class CampaignService {

    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * Inserts a campaign without id (the database gives it one), else updates it, or inserts it
     * under its id when absent; its update date becomes now.
     */
    public CampaignVO save(CampaignVO campaign) {
        // Set before the branch, so every path writes and returns the same update date.
        campaign.setUpdateDt(new Timestamp(System.currentTimeMillis()));
        // Converted once and reused by whichever statement runs; toSqlDate keeps a null date null.
        java.sql.Date start = toSqlDate(campaign.getCampaignStartDt());
        java.sql.Date end = toSqlDate(campaign.getCampaignEndDt());
        if (campaign.getCampaignId() == null) {
            KeyHolder keyHolder = new GeneratedKeyHolder();
            // A PreparedStatementCreator is used because the update(sql, args) overload cannot
            // request generated keys.
            jdbcTemplate.update(connection -> {
                PreparedStatement statement = connection.prepareStatement(
                    "INSERT INTO CAMPAIGN (CAMPAIGN_NM, CAMPAIGN_START_DT, CAMPAIGN_END_DT, UPDATE_DT) VALUES (?, ?, ?, ?)",
                    Statement.RETURN_GENERATED_KEYS);
                statement.setString(1, campaign.getCampaignNm());
                statement.setDate(2, start);
                statement.setDate(3, end);
                statement.setTimestamp(4, campaign.getUpdateDt());
                return statement;
            }, keyHolder);
            // getKey expects a single generated key, and intValue narrows it to the id. Example:
            // if the driver returns 42, this same object comes back with id 42.
            campaign.setCampaignId(keyHolder.getKey().intValue());
            return campaign;
        }
        int updated = jdbcTemplate.update(
            "UPDATE CAMPAIGN SET CAMPAIGN_NM = ?, CAMPAIGN_START_DT = ?, CAMPAIGN_END_DT = ?, UPDATE_DT = ? WHERE CAMPAIGN_ID = ?",
            campaign.getCampaignNm(), start, end, campaign.getUpdateDt(), campaign.getCampaignId());
        // No row has that id, so the campaign is inserted under the caller's id rather than a
        // generated one.
        if (updated == 0) {
            jdbcTemplate.update(
                "INSERT INTO CAMPAIGN (CAMPAIGN_ID, CAMPAIGN_NM, CAMPAIGN_START_DT, CAMPAIGN_END_DT, UPDATE_DT) VALUES (?, ?, ?, ?, ?)",
                campaign.getCampaignId(), campaign.getCampaignNm(), start, end, campaign.getUpdateDt());
        }
        return campaign;
    }

    public List<CampaignVO> save(List<CampaignVO> campaigns) {
        // Saves one by one; each save takes its own timestamp, and the same objects come back in
        // input order.
        return campaigns.stream().map(this::save).collect(Collectors.toList());
    }

    public CampaignVO getById(Integer campaignId) {
        return DataAccessUtils.singleResult(jdbcTemplate.query(
            "SELECT CAMPAIGN_ID, CAMPAIGN_NM, CAMPAIGN_START_DT, CAMPAIGN_END_DT, UPDATE_DT FROM CAMPAIGN WHERE CAMPAIGN_ID = ?",
            (rs, i) -> {
                CampaignVO campaign = new CampaignVO();
                campaign.setCampaignId(rs.getInt(1));
                campaign.setCampaignNm(rs.getString(2));
                campaign.setCampaignStartDt(rs.getDate(3));
                campaign.setCampaignEndDt(rs.getDate(4));
                campaign.setUpdateDt(rs.getTimestamp(5));
                return campaign;
            }, campaignId));
    }

    /**
     * COUNT(*) yields one row even for an unknown id, so the answer is false rather than an
     * exception.
     */
    public boolean isCampaignUsedBySurvey(Integer campaignId) {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM SURVEY WHERE CAMPAIGN_ID = ?", Integer.class, campaignId) > 0;
    }

    public void delete(List<Integer> campaignIds) {
        // One DELETE per id. An unknown id deletes nothing and raises nothing, and an empty list
        // runs no statement.
        for (Integer campaignId : campaignIds) {
            jdbcTemplate.update("DELETE FROM CAMPAIGN WHERE CAMPAIGN_ID = ?", campaignId);
        }
    }

    private static java.sql.Date toSqlDate(java.util.Date date) {
        // Keeps the epoch milliseconds; a null date stays null.
        return date == null ? null : new java.sql.Date(date.getTime());
    }
}
