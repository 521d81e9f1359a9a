/*
 * Serializable holder of a user's id, first name and last name; QuserVO extends it with login,
 * department and privileges.
 */
package fr.lorlerex.quadrige3.core.vo.administration.user;

import java.io.Serializable;

/**
 * A user's id and names.
 */
public class LightQuserVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An Integer that stays null until set; unboxing it to int while null throws
     * NullPointerException.
     */
    private Integer quserId;

    private String firstname;

    private String lastname;

    public Integer getQuserId() {
        return quserId;
    }

    public void setQuserId(Integer quserId) {
        this.quserId = quserId;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }
}
