/*
 * Serializable holder of a department's numeric id, code and name, with plain getters and setters
 * and no logic.
 */
package fr.lorlerex.quadrige3.core.vo.administration.user;

import java.io.Serializable;

public class DepartmentVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so it stays null until an id is set.
     */
    private Integer depId;

    private String depCd;

    private String depNm;

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public String getDepCd() {
        return depCd;
    }

    public void setDepCd(String depCd) {
        this.depCd = depCd;
    }

    public String getDepNm() {
        return depNm;
    }

    public void setDepNm(String depNm) {
        this.depNm = depNm;
    }
}
