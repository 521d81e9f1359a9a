package fr.lorlerex.quadrige3.core.dao.administration.strategy;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Composite key: applied strategy plus period start date.
 */
public class AppliedPeriodPK implements Serializable, Comparable<AppliedPeriodPK> {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = -6312327778860876341L;

    /**
     * Constructor
     */
    public AppliedPeriodPK() {
        super();
    }

    /**
     * Constructor with all attributes
     */
    public AppliedPeriodPK(
            AppliedStrategyImpl appliedStrategy,
            Date appliedPeriodStartDt) {
        this.appliedStrategy = appliedStrategy;
        this.appliedPeriodStartDt = appliedPeriodStartDt;
    }

    /**
     * appliedStrategy.
     *
     * @return a {@link fr.lorlerex.quadrige3.core.dao.administration.strategy.AppliedStrategyImpl} object.
     */
    public AppliedStrategyImpl getAppliedStrategy() {
        return this.appliedStrategy;
    }

    /**
     * Sets the specified value to attribute 'appliedStrategy'.
     *
     * @param appliedStrategy a {@link fr.lorlerex.quadrige3.core.dao.administration.strategy.AppliedStrategyImpl} object.
     */
    public void setAppliedStrategy(AppliedStrategyImpl appliedStrategy) {
        this.appliedStrategy = appliedStrategy;
    }

    private AppliedStrategyImpl appliedStrategy;

    /**
     * appliedPeriodStartDt.
     *
     * @return a {@link java.util.Date} object.
     */
    public Date getAppliedPeriodStartDt() {
        return this.appliedPeriodStartDt;
    }

    /**
     * Sets the specified value to attribute 'appliedPeriodStartDt'.
     *
     * @param appliedPeriodStartDt a {@link java.util.Date} object.
     */
    public void setAppliedPeriodStartDt(Date appliedPeriodStartDt) {
        this.appliedPeriodStartDt = appliedPeriodStartDt;
    }

    private Date appliedPeriodStartDt;

    /**
     * Equality uses both the applied strategy and the start date. The ordering in compareTo uses
     * only the start date, so keys of different strategies with the same date compare as 0 but are
     * not equal. This matters in sorted sets and maps.
     */
    @Override
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }

        if (!(object instanceof AppliedPeriodPK)) {
            return false;
        }

        final AppliedPeriodPK that = (AppliedPeriodPK) object;

        return new EqualsBuilder()
                .append(this.getAppliedStrategy(), that.getAppliedStrategy())
                .append(this.getAppliedPeriodStartDt(), that.getAppliedPeriodStartDt())
                .isEquals();
    }

    @Override
    public int hashCode() {

        return new HashCodeBuilder()
                .append(this.getAppliedStrategy())
                .append(this.getAppliedPeriodStartDt())
                .toHashCode();
    }

    /**
     * Compares on the start date only.
     *
     * @param o the other PK
     * @return the comparison result, or 0 if this start date is null
     */
    @Override
    public int compareTo(AppliedPeriodPK o) {
        // A null start date on this key compares as 0 against any other key.
        int cmp = 0;
        if (this.getAppliedPeriodStartDt() != null) {
            // When this start date is set, the other key's start date must not be null.
            // Date.compareTo throws NullPointerException on null.
            cmp = this.getAppliedPeriodStartDt().compareTo(o.getAppliedPeriodStartDt());
        }
        return cmp;
    }

}
