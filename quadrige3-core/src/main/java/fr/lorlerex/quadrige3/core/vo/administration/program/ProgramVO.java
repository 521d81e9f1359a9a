/*
 * Serializable holder of a program's code, name, description and last update date, filled through
 * the full constructor or the setters, with no logic of its own.
 */
package fr.lorlerex.quadrige3.core.vo.administration.program;

import java.io.Serializable;
import java.sql.Timestamp;

public class ProgramVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String progCd;

    private String progNm;

    private String progDc;

    private Timestamp updateDt;

    public ProgramVO() {
    }

    /**
     * Sets all four fields at once; the no-argument constructor leaves every field null until the
     * setters fill it.
     */
    public ProgramVO(String progCd, String progNm, String progDc, Timestamp updateDt) {
        this.progCd = progCd;
        this.progNm = progNm;
        this.progDc = progDc;
        this.updateDt = updateDt;
    }

    public String getProgCd() {
        return progCd;
    }

    public void setProgCd(String progCd) {
        this.progCd = progCd;
    }

    public String getProgNm() {
        return progNm;
    }

    public void setProgNm(String progNm) {
        this.progNm = progNm;
    }

    public String getProgDc() {
        return progDc;
    }

    public void setProgDc(String progDc) {
        this.progDc = progDc;
    }

    public Timestamp getUpdateDt() {
        return updateDt;
    }

    public void setUpdateDt(Timestamp updateDt) {
        this.updateDt = updateDt;
    }
}
