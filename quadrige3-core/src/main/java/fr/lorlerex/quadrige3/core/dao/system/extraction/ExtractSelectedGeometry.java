package fr.lorlerex.quadrige3.core.dao.system.extraction;

/**
 * Persistent geometry selection. Identity rests on extractSelGeomGeometryId alone; session and
 * date are plain data.
 */
public abstract class ExtractSelectedGeometry
    implements java.io.Serializable, Comparable<ExtractSelectedGeometry> {

    /**
     * The version identifier for this Serializable class.
     * Increment only if the <i>serialized</i> form of the
     * class changes.
     */
    private static final long serialVersionUID = -96333533573150160L;

    private String extractSelGeomSession;

    private java.util.Date extractSelGeomDt;

    /**
     * Selected geometry ID
     */
    private Integer extractSelGeomGeometryId;

    public String getExtractSelGeomSession() {
        return this.extractSelGeomSession;
    }

    /**
     * @param extractSelGeomSessionIn the session value
     */
    public void setExtractSelGeomSession(String extractSelGeomSessionIn) {
        this.extractSelGeomSession = extractSelGeomSessionIn;
    }

    public java.util.Date getExtractSelGeomDt() {
        return this.extractSelGeomDt;
    }

    /**
     * @param extractSelGeomDtIn the selection date value
     */
    public void setExtractSelGeomDt(java.util.Date extractSelGeomDtIn) {
        this.extractSelGeomDt = extractSelGeomDtIn;
    }

    public Integer getExtractSelGeomGeometryId() {
        return this.extractSelGeomGeometryId;
    }

    /**
     * @param extractSelGeomGeometryIdIn the selected geometry ID value
     */
    public void setExtractSelGeomGeometryId(Integer extractSelGeomGeometryIdIn) {
        this.extractSelGeomGeometryId = extractSelGeomGeometryIdIn;
    }

    /**
     * Indicates whether some other object is equal to this one.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ExtractSelectedGeometry)) {
            return false;
        }
        final ExtractSelectedGeometry that = (ExtractSelectedGeometry) object;
        // Equal only when both geometry ids are non-null and equal. With null ids, only the same
        // reference is equal.
        if (this.extractSelGeomGeometryId != null &&
            that.getExtractSelGeomGeometryId() != null &&
            this.extractSelGeomGeometryId.equals(that.getExtractSelGeomGeometryId())) {
            return true;
        }
        return false;
    }

    /**
     * Returns a hash code value for the object.
     */
    public int hashCode() {
        int hashCode = 0;
        // The hash uses only the geometry id, matching equals. A null id hashes to 0.
        hashCode = 29 * hashCode +
            (extractSelGeomGeometryId == null ? 0 : extractSelGeomGeometryId.hashCode());

        return hashCode;
    }

    /**
     * Factory used to create new instances.
     */
    public static final class Factory {

        /**
         * Constructs a new instance of {@link ExtractSelectedGeometry}.
         */
        public static ExtractSelectedGeometry newInstance() {
            return new ExtractSelectedGeometryImpl();
        }

        /**
         * Constructs a new instance of {@link ExtractSelectedGeometry}, taking all required
         * and/or read-only properties as arguments, maintaining the
         * integrity of the relationship.
         */
        public static ExtractSelectedGeometry newInstance(String extractSelGeomSession) {
            // No Factory method sets the geometry id, so new instances start without one.
            final ExtractSelectedGeometry entity = new ExtractSelectedGeometryImpl();
            entity.setExtractSelGeomSession(extractSelGeomSession);
            return entity;
        }

        /**
         * Constructs a new instance of {@link ExtractSelectedGeometry}, taking all
         * possible properties (except the identifier(s))as arguments,
         * maintaining the integrity of the relationship.
         */
        public static ExtractSelectedGeometry newInstance(String extractSelGeomSession, java.util.Date extractSelGeomDt) {
            final ExtractSelectedGeometry entity = new ExtractSelectedGeometryImpl();
            entity.setExtractSelGeomSession(extractSelGeomSession);
            entity.setExtractSelGeomDt(extractSelGeomDt);
            return entity;
        }

    }

    /**
     * Orders by geometry id when this one has it, and then o's id must be non-null. Otherwise it
     * compares session, then date, each only when this side's value is non-null.
     */
    public int compareTo(ExtractSelectedGeometry o) {
        int cmp = 0;
        if (this.getExtractSelGeomGeometryId() != null) {
            cmp = this.getExtractSelGeomGeometryId().compareTo(o.getExtractSelGeomGeometryId());
        } else {
            if (this.getExtractSelGeomSession() != null) {
                cmp = (cmp != 0 ? cmp : this.getExtractSelGeomSession().compareTo(o.getExtractSelGeomSession()));
            }
            if (this.getExtractSelGeomDt() != null) {
                cmp = (cmp != 0 ? cmp : this.getExtractSelGeomDt().compareTo(o.getExtractSelGeomDt()));
            }
        }
        return cmp;
    }

}
