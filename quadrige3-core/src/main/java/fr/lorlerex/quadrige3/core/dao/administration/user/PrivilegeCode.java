/*
 * Maps privilege names to the PRIVILEGE_CD text stored in the database.
 */
package fr.lorlerex.quadrige3.core.dao.administration.user;

/**
 * Codes of the PRIVILEGE table.
 */
public enum PrivilegeCode {

    /**
     * ProgramService grants write access to every program for this code.
     */
    REFERENTIAL_ADMINISTRATOR("1");

    private final String value;

    PrivilegeCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
