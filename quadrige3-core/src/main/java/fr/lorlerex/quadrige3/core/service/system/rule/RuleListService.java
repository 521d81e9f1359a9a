/*
 * Reads and writes rule lists and their program links with plain SQL through one JdbcTemplate, and
 * answers write-permission questions by passing program codes to the program service. save writes
 * the RULE_LIST row first and then rebuilds its RULE_LIST_PROG rows from the value's program
 * codes. getByCode reads both back in the same two steps, and delete removes the links before the
 * list row.
 */
package fr.lorlerex.quadrige3.core.service.system.rule;

import fr.lorlerex.quadrige3.core.service.administration.program.ProgramService;
import fr.lorlerex.quadrige3.core.vo.system.rule.RuleListVO;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Rule lists and the programs they apply to. Writing a rule list needs write permission on its
 * programs.
 */
@Service("ruleListService")
public class RuleListService {

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Resource(name = "programService")
    private ProgramService programService;

    public boolean hasWriteProgramPermission(int quserId, Collection<String> progCds) {
        return programService.hasWritePermission(quserId, progCds);
    }

    /**
     * True when the user may write every program of these rule lists.
     */
    public boolean hasWriteRuleListsPermission(int quserId, List<String> ruleListCodes) {
        // The named template expands :codes into one placeholder per code, and DISTINCT sends a
        // program shared by several lists only once; a code with no link adds no program.
        List<String> progCds = new NamedParameterJdbcTemplate(jdbcTemplate).queryForList(
            "SELECT DISTINCT PROG_CD FROM RULE_LIST_PROG WHERE RULE_LIST_CD IN (:codes)",
            Map.of("codes", ruleListCodes), String.class);
        return programService.hasWritePermission(quserId, progCds);
    }

    /**
     * Inserts or updates the rule list and replaces its programs; its update date becomes now.
     */
    public RuleListVO save(RuleListVO ruleList) {
        // The timestamp is set on the given object before any statement, so the stored row and the
        // returned value carry the same date.
        ruleList.setUpdateDt(new Timestamp(System.currentTimeMillis()));
        // Update first: zero affected rows means no list has this code yet, so the insert below
        // creates it; an existing row keeps its code and gets the new description and date.
        int updated = jdbcTemplate.update("UPDATE RULE_LIST SET RULE_LIST_DC = ?, UPDATE_DT = ? WHERE RULE_LIST_CD = ?",
            ruleList.getRuleListDc(), ruleList.getUpdateDt(), ruleList.getRuleListCd());
        if (updated == 0) {
            jdbcTemplate.update("INSERT INTO RULE_LIST (RULE_LIST_CD, RULE_LIST_DC, UPDATE_DT) VALUES (?, ?, ?)",
                ruleList.getRuleListCd(), ruleList.getRuleListDc(), ruleList.getUpdateDt());
        }
        // All old links are removed and the current codes inserted, so a code dropped from progCds
        // leaves the table; an empty array leaves the list with no program.
        jdbcTemplate.update("DELETE FROM RULE_LIST_PROG WHERE RULE_LIST_CD = ?", ruleList.getRuleListCd());
        for (String progCd : ruleList.getProgCds()) {
            jdbcTemplate.update("INSERT INTO RULE_LIST_PROG (RULE_LIST_CD, PROG_CD) VALUES (?, ?)", ruleList.getRuleListCd(), progCd);
        }
        return ruleList;
    }

    /**
     * Saves each list in turn through the single save and returns the same objects, each now
     * holding its new update date.
     */
    public List<RuleListVO> save(List<RuleListVO> ruleLists) {
        return ruleLists.stream().map(this::save).collect(Collectors.toList());
    }

    public RuleListVO getByCode(String ruleListCd) {
        // singleResult gives null when no row matches and throws when more than one does; programs
        // are loaded only for a found list.
        RuleListVO result = DataAccessUtils.singleResult(jdbcTemplate.query(
            "SELECT RULE_LIST_CD, RULE_LIST_DC, UPDATE_DT FROM RULE_LIST WHERE RULE_LIST_CD = ?", (rs, i) -> {
                RuleListVO ruleList = new RuleListVO();
                ruleList.setRuleListCd(rs.getString(1));
                ruleList.setRuleListDc(rs.getString(2));
                ruleList.setUpdateDt(rs.getTimestamp(3));
                return ruleList;
            }, ruleListCd));
        if (result != null) {
            // Program codes come back sorted by code, whatever order they were saved in.
            result.setProgCds(jdbcTemplate.queryForList(
                "SELECT PROG_CD FROM RULE_LIST_PROG WHERE RULE_LIST_CD = ? ORDER BY PROG_CD", String.class, ruleListCd)
                .toArray(new String[0]));
        }
        return result;
    }

    public void delete(List<String> ruleListCodes) {
        for (String ruleListCd : ruleListCodes) {
            // Each code's links go before its RULE_LIST row; an unknown code deletes nothing and
            // raises no error.
            jdbcTemplate.update("DELETE FROM RULE_LIST_PROG WHERE RULE_LIST_CD = ?", ruleListCd);
            jdbcTemplate.update("DELETE FROM RULE_LIST WHERE RULE_LIST_CD = ?", ruleListCd);
        }
    }
}
