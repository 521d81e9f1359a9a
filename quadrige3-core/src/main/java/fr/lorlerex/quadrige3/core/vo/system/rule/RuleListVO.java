/*
 * Serializable holder of a rule list's code, description, program codes and update date, which
 * RuleListService writes to and reads from the RULE_LIST and RULE_LIST_PROG tables.
 */
package fr.lorlerex.quadrige3.core.vo.system.rule;

import java.io.Serializable;
import java.sql.Timestamp;

public class RuleListVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ruleListCd;

    private String ruleListDc;

    /**
     * Codes of the programs the rules apply to.
     */
    private String[] progCds = new String[0];

    private Timestamp updateDt;

    public String getRuleListCd() {
        return ruleListCd;
    }

    public void setRuleListCd(String ruleListCd) {
        this.ruleListCd = ruleListCd;
    }

    public String getRuleListDc() {
        return ruleListDc;
    }

    public void setRuleListDc(String ruleListDc) {
        this.ruleListDc = ruleListDc;
    }

    /**
     * Returns the array itself, not a copy, so changing its items changes this value; it starts
     * empty, so a new value saves with no programs.
     */
    public String[] getProgCds() {
        return progCds;
    }

    /**
     * Keeps the given array as is; RuleListService.save loops over it, so it has to be an array
     * and not null.
     */
    public void setProgCds(String[] progCds) {
        this.progCds = progCds;
    }

    public Timestamp getUpdateDt() {
        return updateDt;
    }

    public void setUpdateDt(Timestamp updateDt) {
        this.updateDt = updateDt;
    }
}
