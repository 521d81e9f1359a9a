/*
 * Serializable pair of a privilege code and name, built empty and filled by setters, or given both
 * values at once by the second constructor.
 */
package fr.lorlerex.quadrige3.core.vo.administration.user;

import java.io.Serializable;

public class PrivilegeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String privilegeCd;

    private String privilegeNm;

    public PrivilegeVO() {
    }

    /**
     * Stores the two values as given; nothing is checked or trimmed.
     */
    public PrivilegeVO(String privilegeCd, String privilegeNm) {
        this.privilegeCd = privilegeCd;
        this.privilegeNm = privilegeNm;
    }

    public String getPrivilegeCd() {
        return privilegeCd;
    }

    public void setPrivilegeCd(String privilegeCd) {
        this.privilegeCd = privilegeCd;
    }

    public String getPrivilegeNm() {
        return privilegeNm;
    }

    public void setPrivilegeNm(String privilegeNm) {
        this.privilegeNm = privilegeNm;
    }
}
