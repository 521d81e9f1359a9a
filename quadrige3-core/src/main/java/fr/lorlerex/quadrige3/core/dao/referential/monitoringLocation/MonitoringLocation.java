/*
 * Holds the persistent state of a monitoring location: scalar columns, three single references,
 * and five child collections that each start as an empty HashSet. Identity rests on monLocId
 * alone. equals and hashCode look only at the id, and compareTo orders by id when this instance
 * has one, otherwise by a field-by-field comparison. The nested Factory builds
 * MonitoringLocationImpl instances, filling either every field or a smaller subset, and never
 * assigns an id.
 */
package fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation;

import fr.lorlerex.quadrige3.core.dao.referential.Status;
import fr.lorlerex.quadrige3.core.dao.system.MonLocArea;
import fr.lorlerex.quadrige3.core.dao.system.MonLocHisGeom;
import fr.lorlerex.quadrige3.core.dao.system.MonLocLine;
import fr.lorlerex.quadrige3.core.dao.system.MonLocPoint;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

/**
 * Lieu de surveillance
 */
public abstract class MonitoringLocation 
    implements Serializable, Comparable<MonitoringLocation> 
{

    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -3132697862690848049L;

    /**
     * identifiant du lieu de surveillance
     */
    private Integer monLocId;

    /**
     * nom du lieu de surveillance
     */
    private String monLocNm;

    /**
     * profondeur moyenne du lieu de surveillance
     */
    private Float monLocBathym;

    /**
     * commentaire sur le lieu de surveillance
     */
    private String monLocCm;

    /**
     * libellé du lieu de surveillance
     */
    private String monLocLb;

    /**
     * décalage horaire du site
     */
    private Double monLocUtFormat;

    /**
     * application de l'heure d'été
     */
    private String monLocDaylightSavingTime;

    /**
     * chemin de positionnement du lieu de surveillance
     */
    private String monLocPositionPathNm;

    /**
     * date de création du lieu de surveillance
     */
    private Date monLocCreationDt;

    /**
     * date de mise à jour de l'enregistrement
     */
    private Timestamp updateDt;

    /**
     * Set by both factory overloads. The harbour below is set only by the full overload and stays
     * null otherwise.
     */
    private Status status;

    private Harbour harbour;

    private PositionningSystem positionningSystem;

    public Integer getMonLocId() {
        return this.monLocId;
    }

    public void setMonLocId(Integer monLocIdIn) {
        // Changing the id changes the results of equals, hashCode and compareTo for this instance.
        this.monLocId = monLocIdIn;
    }

    public String getMonLocNm() {
        return this.monLocNm;
    }

    public void setMonLocNm(String monLocNmIn) {
        this.monLocNm = monLocNmIn;
    }

    public Float getMonLocBathym() {
        return this.monLocBathym;
    }

    public void setMonLocBathym(Float monLocBathymIn) {
        this.monLocBathym = monLocBathymIn;
    }

    public String getMonLocCm() {
        return this.monLocCm;
    }

    public void setMonLocCm(String monLocCmIn) {
        this.monLocCm = monLocCmIn;
    }

    public String getMonLocLb() {
        return this.monLocLb;
    }

    public void setMonLocLb(String monLocLbIn) {
        this.monLocLb = monLocLbIn;
    }

    public Double getMonLocUtFormat() {
        return this.monLocUtFormat;
    }

    public void setMonLocUtFormat(Double monLocUtFormatIn) {
        this.monLocUtFormat = monLocUtFormatIn;
    }

    public String getMonLocDaylightSavingTime() {
        return this.monLocDaylightSavingTime;
    }

    public void setMonLocDaylightSavingTime(String monLocDaylightSavingTimeIn) {
        this.monLocDaylightSavingTime = monLocDaylightSavingTimeIn;
    }

    public String getMonLocPositionPathNm() {
        return this.monLocPositionPathNm;
    }

    public void setMonLocPositionPathNm(String monLocPositionPathNmIn) {
        this.monLocPositionPathNm = monLocPositionPathNmIn;
    }

    public Date getMonLocCreationDt() {
        return this.monLocCreationDt;
    }

    public void setMonLocCreationDt(Date monLocCreationDtIn) {
        this.monLocCreationDt = monLocCreationDtIn;
    }

    public Timestamp getUpdateDt() {
        return this.updateDt;
    }

    public void setUpdateDt(Timestamp updateDtIn) {
        this.updateDt = updateDtIn;
    }

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status statusIn) {
        this.status = statusIn;
    }

    public Harbour getHarbour() {
        return this.harbour;
    }

    public void setHarbour(Harbour harbourIn) {
        this.harbour = harbourIn;
    }

    public PositionningSystem getPositionningSystem() {
        return this.positionningSystem;
    }

    public void setPositionningSystem(PositionningSystem positionningSystemIn) {
        this.positionningSystem = positionningSystemIn;
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.MonLocOrderItem
     */
    private Collection<MonLocOrderItem> monLocOrderItems = new HashSet<MonLocOrderItem>();

    /**
     * Returns the live collection, so anything a caller adds to it changes this entity directly.
     */
    public Collection<MonLocOrderItem> getMonLocOrderItems() {
        return this.monLocOrderItems;
    }

    /**
     * Replaces the collection reference itself. After a null is passed, addMonLocOrderItems and
     * removeMonLocOrderItems throw NullPointerException.
     */
    public void setMonLocOrderItems(Collection<MonLocOrderItem> monLocOrderItemsIn) {
        this.monLocOrderItems = monLocOrderItemsIn;
    }

    /**
     * Returns false when an equal element is already held, as judged by the element's equals and
     * hashCode in the default HashSet.
     */
    public boolean addMonLocOrderItems(MonLocOrderItem elementToAdd) {
        return this.monLocOrderItems.add(elementToAdd);
    }

    public boolean removeMonLocOrderItems(MonLocOrderItem elementToRemove) {
        return this.monLocOrderItems.remove(elementToRemove);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.MonLocHisGeom
     */
    private Collection<MonLocHisGeom> monLocHisGeoms = new HashSet<MonLocHisGeom>();

    /**
     * The geometry collections below follow the same contract as monLocOrderItems: getters return
     * the live collection, setters replace the reference, and add and remove report whether the
     * collection changed.
     */
    public Collection<MonLocHisGeom> getMonLocHisGeoms() {
        return this.monLocHisGeoms;
    }

    public void setMonLocHisGeoms(Collection<MonLocHisGeom> monLocHisGeomsIn) {
        this.monLocHisGeoms = monLocHisGeomsIn;
    }

    public boolean addMonLocHisGeoms(MonLocHisGeom elementToAdd) {
        return this.monLocHisGeoms.add(elementToAdd);
    }

    public boolean removeMonLocHisGeoms(MonLocHisGeom elementToRemove) {
        return this.monLocHisGeoms.remove(elementToRemove);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.MonLocLine
     */
    private Collection<MonLocLine> monLocLines = new HashSet<MonLocLine>();

    public Collection<MonLocLine> getMonLocLines() {
        return this.monLocLines;
    }

    public void setMonLocLines(Collection<MonLocLine> monLocLinesIn) {
        this.monLocLines = monLocLinesIn;
    }

    public boolean addMonLocLines(MonLocLine elementToAdd) {
        return this.monLocLines.add(elementToAdd);
    }

    public boolean removeMonLocLines(MonLocLine elementToRemove) {
        return this.monLocLines.remove(elementToRemove);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.MonLocArea
     */
    private Collection<MonLocArea> monLocAreas = new HashSet<MonLocArea>();

    public Collection<MonLocArea> getMonLocAreas() {
        return this.monLocAreas;
    }

    public void setMonLocAreas(Collection<MonLocArea> monLocAreasIn) {
        this.monLocAreas = monLocAreasIn;
    }

    public boolean addMonLocAreas(MonLocArea elementToAdd) {
        return this.monLocAreas.add(elementToAdd);
    }

    public boolean removeMonLocAreas(MonLocArea elementToRemove) {
        return this.monLocAreas.remove(elementToRemove);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.MonLocPoint
     */
    private Collection<MonLocPoint> monLocPoints = new HashSet<MonLocPoint>();

    public Collection<MonLocPoint> getMonLocPoints() {
        return this.monLocPoints;
    }

    public void setMonLocPoints(Collection<MonLocPoint> monLocPointsIn) {
        this.monLocPoints = monLocPointsIn;
    }

    public boolean addMonLocPoints(MonLocPoint elementToAdd) {
        return this.monLocPoints.add(elementToAdd);
    }

    public boolean removeMonLocPoints(MonLocPoint elementToRemove) {
        // Removal relies on the element's equals and hashCode, so a point whose hash changed after
        // it was added may not be found.
        return this.monLocPoints.remove(elementToRemove);
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object)
    {
        if (this == object) 
        {
            return true;
        }
        // The instanceof test lets any subclass, such as MonitoringLocationImpl, compare equal to
        // another instance with the same id.
        if ( !(object instanceof MonitoringLocation) ) 
        {
            return false;
        }
        final MonitoringLocation that = (MonitoringLocation)object;

        // Distinct objects are equal only when both ids are set and match. If either id is null,
        // the result is false, so each unsaved instance counts as unique.
        if ( this.monLocId != null && that.getMonLocId() != null )
        {
            return this.monLocId.equals( that.getMonLocId() );
        }

        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        int hashCode = 0;
        // With a seed of 0 this reduces to the id's own hash: id 42 gives 29 * 0 + 42 = 42, and a
        // null id gives 0. The hash changes once an id is set, so an instance stored in a
        // hash-based set before that may no longer be found.
        hashCode = 29 * hashCode + (this.monLocId == null ? 0 : this.monLocId.hashCode());

        return hashCode;
    }

    /**
     * Constructs new instances of {@link MonitoringLocation}.
     */
    public static final class Factory {

        /**
         * @return MonitoringLocationImpl
         */
        public static MonitoringLocation newInstance() {

                        // The child collections of the new instance start empty, from their field
                        // initialisers.
                        return new MonitoringLocationImpl();
        }

        /**
         * @return MonitoringLocationImpl
         */
        public static MonitoringLocation newInstance(String monLocNm, Timestamp updateDt, Status status, PositionningSystem positionningSystem) {

                        // Sets only the name, update date, status and positionning system; the
                        // other scalars, the harbour and the id stay null.
                        final MonitoringLocation entity = new MonitoringLocationImpl();
                        entity.setMonLocNm( monLocNm );
                        entity.setUpdateDt( updateDt );
                        entity.setStatus( status );
                        entity.setPositionningSystem( positionningSystem );
                        return entity;
        }

        /**
         * @return MonitoringLocationImpl
         */
        public static MonitoringLocation newInstance(String monLocNm, Float monLocBathym, String monLocCm, String monLocLb, Double monLocUtFormat, String monLocDaylightSavingTime, String monLocPositionPathNm, Date monLocCreationDt, Timestamp updateDt, Status status, Harbour harbour, PositionningSystem positionningSystem, Collection<MonLocOrderItem> monLocOrderItems, Collection<MonLocHisGeom> monLocHisGeoms, Collection<MonLocLine> monLocLines, Collection<MonLocArea> monLocAreas, Collection<MonLocPoint> monLocPoints) {

                        // Each child collection is replaced by the argument as given, so a null
                        // argument leaves that collection null rather than empty.
                        final MonitoringLocation entity = new MonitoringLocationImpl();
                        entity.setMonLocNm( monLocNm );
                        entity.setMonLocBathym( monLocBathym );
                        entity.setMonLocCm( monLocCm );
                        entity.setMonLocLb( monLocLb );
                        entity.setMonLocUtFormat( monLocUtFormat );
                        entity.setMonLocDaylightSavingTime( monLocDaylightSavingTime );
                        entity.setMonLocPositionPathNm( monLocPositionPathNm );
                        entity.setMonLocCreationDt( monLocCreationDt );
                        entity.setUpdateDt( updateDt );
                        entity.setStatus( status );
                        entity.setHarbour( harbour );
                        entity.setPositionningSystem( positionningSystem );
                        entity.setMonLocOrderItems( monLocOrderItems );
                        entity.setMonLocHisGeoms( monLocHisGeoms );
                        entity.setMonLocLines( monLocLines );
                        entity.setMonLocAreas( monLocAreas );
                        entity.setMonLocPoints( monLocPoints );
            return entity;
        }

    }

    @Override
    public int compareTo(MonitoringLocation o) {
		int cmp = 0;
        
        // When this instance has an id, ordering uses the ids alone. The other id is passed to
        // Integer.compareTo, which throws NullPointerException if it is null.
        if (this.getMonLocId() != null)
        {
            cmp = this.getMonLocId().compareTo( o.getMonLocId() );
        }
        else 
        {
        
                        // Without an id, fields are compared in declaration order, fields that are
                        // null on this side are skipped, and the first non-zero result wins. For
                        // example, equal names with bathymetry 5.0 against 7.5 give a negative
                        // result from Float.compareTo.
                        if (this.getMonLocNm() != null)
            {
                cmp = ( cmp != 0 ? cmp : this.getMonLocNm().compareTo(o.getMonLocNm()) );
            }
                        if (this.getMonLocBathym() != null)
            {
                cmp = ( cmp != 0 ? cmp : this.getMonLocBathym().compareTo(o.getMonLocBathym()) );
            }
                        if (this.getMonLocCm() != null)
            {
                cmp = ( cmp != 0 ? cmp : this.getMonLocCm().compareTo(o.getMonLocCm()) );
            }
                        if (this.getMonLocLb() != null)
            {
                cmp = ( cmp != 0 ? cmp : this.getMonLocLb().compareTo(o.getMonLocLb()) );
            }
                        if (this.getMonLocUtFormat() != null)
            {
                cmp = ( cmp != 0 ? cmp : this.getMonLocUtFormat().compareTo(o.getMonLocUtFormat()) );
            }
                        if (this.getMonLocDaylightSavingTime() != null)
            {
                cmp = ( cmp != 0 ? cmp : this.getMonLocDaylightSavingTime().compareTo(o.getMonLocDaylightSavingTime()) );
            }
                        if (this.getMonLocPositionPathNm() != null)
            {
                cmp = ( cmp != 0 ? cmp : this.getMonLocPositionPathNm().compareTo(o.getMonLocPositionPathNm()) );
            }
                        if (this.getMonLocCreationDt() != null)
            {
                cmp = ( cmp != 0 ? cmp : this.getMonLocCreationDt().compareTo(o.getMonLocCreationDt()) );
            }
                        if (this.getUpdateDt() != null)
            {
                cmp = ( cmp != 0 ? cmp : this.getUpdateDt().compareTo(o.getUpdateDt()) );
            }
                    }

        // Returns 0 when this id is null and every non-null field here compares equal, including
        // when all those fields are null.
        return cmp;
    }

}
