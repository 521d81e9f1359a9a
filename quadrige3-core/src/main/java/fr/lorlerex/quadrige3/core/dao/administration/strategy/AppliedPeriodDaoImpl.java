package fr.lorlerex.quadrige3.core.dao.administration.strategy;

import fr.lorlerex.quadrige3.core.dao.technical.Assert;
import fr.lorlerex.quadrige3.core.dao.technical.Dates;
import fr.lorlerex.quadrige3.core.exception.BadUpdateDtException;
import fr.lorlerex.quadrige3.core.exception.SaveForbiddenException;
import fr.lorlerex.quadrige3.core.vo.administration.strategy.AppliedPeriodVO;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import org.hibernate.SessionFactory;
import org.hibernate.type.DateType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.nuiton.i18n.I18n;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository("appliedPeriodDao")
@Lazy
public class AppliedPeriodDaoImpl extends AppliedPeriodDaoBase {

    @Autowired
    public AppliedPeriodDaoImpl(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected AppliedPeriodVO handleSave(AppliedPeriodVO source, Timestamp updateDt) {
        Assert.notNull(source);
        Assert.notNull(source.getAppliedPeriodStartDt());
        Assert.notNull(source.getAppliedStratId());

        // Create the PK from the VO
        AppliedPeriodPK pk = new AppliedPeriodPK();
        pk.setAppliedPeriodStartDt(source.getAppliedPeriodStartDt());
        // The applied strategy supplies the program code and monitoring location for the survey
        // check further down.
        AppliedStrategyImpl appliedStrategy = load(AppliedStrategyImpl.class, source.getAppliedStratId());
        pk.setAppliedStrategy(appliedStrategy);

        boolean isNew = false;
        // The period is looked up by its composite key (applied strategy and start date). A
        // changed start date gives a new key, so it is saved as a new period rather than updating
        // the old one.
        AppliedPeriod entity = this.get(pk);
        if (entity == null) {
            entity = AppliedPeriod.Factory.newInstance();
            entity.setAppliedPeriodPk(pk);
            isNew = true;
        }

        // Check update date
        if (!isNew) {
            // A stored period without an update date skips the concurrency check.
            if (entity.getUpdateDt() != null) {
                // Reset the milliseconds
                Timestamp serverUpdateDtNoMillisecond = Dates.resetMillisecond(entity.getUpdateDt());
                Timestamp sourceUpdateDtNoMillisecond = Dates.resetMillisecond(source.getUpdateDt());

                // Milliseconds are dropped on both sides so a stored timestamp that lost
                // sub-second precision still matches the caller's copy. Any other difference means
                // the row changed since the caller read it.
                if (!Objects.equals(sourceUpdateDtNoMillisecond, serverUpdateDtNoMillisecond)) {
                    throw new BadUpdateDtException(I18n.t("quadrige3.dao.appliedPeriod.badUpdateDt",
                            source.getAppliedStratId() + " - " + source.getAppliedPeriodStartDt(),
                            serverUpdateDtNoMillisecond, sourceUpdateDtNoMillisecond));
                }
            }
            // check if surveys exists outside the new dates
            long count = queryCount(
                    "countSurveysByProgramLocationAndOutsideDates",
                    "programCode", StringType.INSTANCE, appliedStrategy.getStrategy().getProgram().getProgCd(),
                    "locationId", IntegerType.INSTANCE, appliedStrategy.getMonitoringLocation().getMonLocId(),
                    "appliedStrategyId", IntegerType.INSTANCE, appliedStrategy.getAppliedStratId(),
                    "startDate", DateType.INSTANCE, source.getAppliedPeriodStartDt(),
                    "endDate", DateType.INSTANCE, source.getAppliedPeriodEndDt());
            // Only existing periods are checked: new dates may not leave surveys of this program
            // and location outside the period. New periods skip this check.
            if (count > 0) {
                throw new SaveForbiddenException(SaveForbiddenException.Type.ATTACHED_DATA, "surveys outside modified period", Collections.singleton(appliedStrategy.getStrategy().getStratNm()));
            }
        }

        // Use the caller's timestamp so several rows saved together share one update date.
        // Otherwise use the database clock.
        Timestamp newUpdateDt = updateDt;
        if (newUpdateDt == null) {
            newUpdateDt = this.getDatabaseCurrentTimestamp();
        }
        // Set on the source before copying, so both the entity and the returned VO carry the new
        // update date.
        source.setUpdateDt(newUpdateDt);

        appliedPeriodVOToEntity(source, entity, true);

        if (isNew) {
            this.getSession().save(entity);
        } else {
            this.getSession().update(entity);
        }

        return source;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void toAppliedPeriodVO(
            AppliedPeriod source,
            AppliedPeriodVO target
    ) {
        super.toAppliedPeriodVO(source, target);

        // Overwrite some attributes
        AppliedPeriodPK pk = source.getAppliedPeriodPk();
        // Without a key, the values copied by the base mapping are kept.
        if (pk != null) {
            target.setAppliedPeriodStartDt(pk.getAppliedPeriodStartDt());
            target.setAppliedStratId(pk.getAppliedStrategy().getAppliedStratId());
        }
    }

    /**
     * Load an existing AppliedPeriod from the PK of an AppliedPeriodVO
     *
     * @param source The source VO
     * @return The AppliedPeriod loaded, or a new instance with id set
     */
    private AppliedPeriod loadAppliedPeriodFromAppliedPeriodVO(AppliedPeriodVO source) {
        // Create PK
        AppliedPeriodPK pk = new AppliedPeriodPK();
        pk.setAppliedPeriodStartDt(source.getAppliedPeriodStartDt());
        pk.setAppliedStrategy(load(AppliedStrategyImpl.class, source.getAppliedStratId()));

        // Load existing entity
        AppliedPeriod appliedPeriod = get(pk);

        // Or create a new instance
        if (appliedPeriod == null) {
            appliedPeriod = AppliedPeriod.Factory.newInstance();
            appliedPeriod.setAppliedPeriodPk(pk);
        }
        return appliedPeriod;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AppliedPeriod appliedPeriodVOToEntity(AppliedPeriodVO appliedPeriodVO) {
        // Returns the existing entity, or a new unsaved one, with the VO's values copied onto it.
        AppliedPeriod entity = this.loadAppliedPeriodFromAppliedPeriodVO(appliedPeriodVO);
        appliedPeriodVOToEntity(appliedPeriodVO, entity, true);
        return entity;
    }

    /**
     * Remove the applied period, unless surveys exist inside its dates.
     *
     * @param appliedPeriod the applied period to remove
     */
    @Override
    public void remove(AppliedPeriod appliedPeriod) {
        // Refused while any survey of this program and location falls inside the period's dates.
        long count = queryCount(
                "countSurveysByProgramLocationAndInsideDates",
                "programCode", StringType.INSTANCE, appliedPeriod.getAppliedPeriodPk().getAppliedStrategy().getStrategy().getProgram().getProgCd(),
                "locationId", IntegerType.INSTANCE, appliedPeriod.getAppliedPeriodPk().getAppliedStrategy().getMonitoringLocation().getMonLocId(),
                "appliedStrategyId", IntegerType.INSTANCE, appliedPeriod.getAppliedPeriodPk().getAppliedStrategy().getAppliedStratId(),
                "startDate", DateType.INSTANCE, appliedPeriod.getAppliedPeriodStartDt(),
                "endDate", DateType.INSTANCE, appliedPeriod.getAppliedPeriodEndDt());
        if (count > 0) {
            throw new SaveForbiddenException(SaveForbiddenException.Type.ATTACHED_DATA, "surveys inside deleted period", Collections.singleton(appliedPeriod.getAppliedPeriodPk().getAppliedStrategy().getStrategy().getStratNm()));
        }
        super.remove(appliedPeriod);
    }

    /**
     * Remove each applied period of the collection.
     *
     * @param entities the applied periods to remove
     */
    @Override
    public void remove(Collection<AppliedPeriod> entities) {
        // An empty collection is rejected. Each element goes through the single-entity check, so
        // elements before a refused one have already been passed to remove.
        Assert.notEmpty(entities);
        entities.forEach(this::remove);
    }
}
