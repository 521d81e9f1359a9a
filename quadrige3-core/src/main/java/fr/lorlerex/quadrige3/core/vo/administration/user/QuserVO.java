/*
 * Extends the light user value with a login code, one department and a list of privileges, so code
 * taking a LightQuserVO also accepts it; it only holds data.
 */
package fr.lorlerex.quadrige3.core.vo.administration.user;

import java.util.List;

/**
 * A user with login, department and privileges.
 */
public class QuserVO extends LightQuserVO {

    private static final long serialVersionUID = 1L;

    private String quserCd;

    private DepartmentVO department;

    private List<PrivilegeVO> privileges;

    public String getQuserCd() {
        return quserCd;
    }

    public void setQuserCd(String quserCd) {
        this.quserCd = quserCd;
    }

    public DepartmentVO getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentVO department) {
        this.department = department;
    }

    public List<PrivilegeVO> getPrivileges() {
        return privileges;
    }

    /**
     * The list reference is stored as given, so the caller and this value share it; it is null
     * until set.
     */
    public void setPrivileges(List<PrivilegeVO> privileges) {
        this.privileges = privileges;
    }
}
