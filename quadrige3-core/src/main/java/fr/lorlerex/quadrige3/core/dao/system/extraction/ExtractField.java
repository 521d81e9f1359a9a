package fr.lorlerex.quadrige3.core.dao.system.extraction;

import fr.lorlerex.quadrige3.core.dao.referential.ObjectType;

/**
 * Persistent extraction field. Identity rests on extractFieldId alone, and every Factory method
 * returns an ExtractFieldImpl.
 */
public abstract class ExtractField
    implements java.io.Serializable, Comparable<ExtractField> {

    /**
     * The version identifier for this Serializable class.
     * Increment only if the <i>serialized</i> form of the
     * class changes.
     */
    private static final long serialVersionUID = -5043952409230432815L;

    private Integer extractFieldId;

    private String extractFieldNm;

    private Integer extractFieldRank;

    private String extractFieldSortType;

    private java.sql.Timestamp updateDt;

    private ObjectType objectType;

    private ExtractFilter extractFilter;

    public Integer getExtractFieldId() {
        return this.extractFieldId;
    }

    /**
     * @param extractFieldIdIn the identifier value
     */
    public void setExtractFieldId(Integer extractFieldIdIn) {
        this.extractFieldId = extractFieldIdIn;
    }

    public String getExtractFieldNm() {
        return this.extractFieldNm;
    }

    /**
     * @param extractFieldNmIn the name value
     */
    public void setExtractFieldNm(String extractFieldNmIn) {
        this.extractFieldNm = extractFieldNmIn;
    }

    public Integer getExtractFieldRank() {
        return this.extractFieldRank;
    }

    /**
     * @param extractFieldRankIn the rank value
     */
    public void setExtractFieldRank(Integer extractFieldRankIn) {
        this.extractFieldRank = extractFieldRankIn;
    }

    public String getExtractFieldSortType() {
        return this.extractFieldSortType;
    }

    /**
     * @param extractFieldSortTypeIn the sort type value
     */
    public void setExtractFieldSortType(String extractFieldSortTypeIn) {
        this.extractFieldSortType = extractFieldSortTypeIn;
    }

    public java.sql.Timestamp getUpdateDt() {
        return this.updateDt;
    }

    /**
     * @param updateDtIn the update date value
     */
    public void setUpdateDt(java.sql.Timestamp updateDtIn) {
        this.updateDt = updateDtIn;
    }

    public ObjectType getObjectType() {
        return this.objectType;
    }

    /**
     * @see ExtractField#getObjectType()
     */
    public void setObjectType(ObjectType objectTypeIn) {
        this.objectType = objectTypeIn;
    }

    public ExtractFilter getExtractFilter() {
        return this.extractFilter;
    }

    /**
     * @see ExtractField#getExtractFilter()
     */
    public void setExtractFilter(ExtractFilter extractFilterIn) {
        this.extractFilter = extractFilterIn;
    }

    /**
     * Indicates whether some other object is equal to this one.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ExtractField)) {
            return false;
        }
        final ExtractField that = (ExtractField) object;
        // Two instances are equal only when both ids are non-null and equal. Two unsaved instances
        // with null ids are equal only when they are the same reference.
        if (this.extractFieldId != null &&
            that.getExtractFieldId() != null &&
            this.extractFieldId.equals(that.getExtractFieldId())) {
            return true;
        }
        return false;
    }

    /**
     * Returns a hash code value for the object.
     */
    public int hashCode() {
        int hashCode = 0;
        // The hash uses only the id, to stay consistent with equals, and a null id hashes to 0. An
        // instance put in a hash set before its id is assigned will hash differently once the id
        // is set.
        hashCode = 29 * hashCode +
            (extractFieldId == null ? 0 : extractFieldId.hashCode());

        return hashCode;
    }

    /**
     * Factory used to create new instances.
     */
    public static final class Factory {

        /**
         * Constructs a new instance of {@link ExtractField}.
         */
        public static ExtractField newInstance() {
            // Always the concrete ExtractFieldImpl, with every property null.
            return new ExtractFieldImpl();
        }

        /**
         * Constructs a new instance of {@link ExtractField}, taking all required
         * and/or read-only properties as arguments, maintaining the
         * integrity of the relationship.
         */
        public static ExtractField newInstance(String extractFieldNm,
                                               Integer extractFieldRank,
                                               java.sql.Timestamp updateDt,
                                               ObjectType objectType,
                                               ExtractFilter extractFilter) {
            // Sort type is left null. Use the six-argument overload to set it.
            final ExtractField entity = new ExtractFieldImpl();
            entity.setExtractFieldNm(extractFieldNm);
            entity.setExtractFieldRank(extractFieldRank);
            entity.setUpdateDt(updateDt);
            entity.setObjectType(objectType);
            entity.setExtractFilter(extractFilter);
            return entity;
        }

        /**
         * Constructs a new instance of {@link ExtractField}, taking all
         * possible properties (except the identifier(s))as arguments,
         * maintaining the integrity of the relationship.
         */
        public static ExtractField newInstance(String extractFieldNm,
                                               Integer extractFieldRank,
                                               String extractFieldSortType,
                                               java.sql.Timestamp updateDt,
                                               ObjectType objectType,
                                               ExtractFilter extractFilter) {
            final ExtractField entity = new ExtractFieldImpl();
            entity.setExtractFieldNm(extractFieldNm);
            entity.setExtractFieldRank(extractFieldRank);
            entity.setExtractFieldSortType(extractFieldSortType);
            entity.setUpdateDt(updateDt);
            entity.setObjectType(objectType);
            entity.setExtractFilter(extractFilter);
            return entity;
        }

    }

    /**
     * Once this id is set, ordering is by id only, and o must then have a non-null id. Without an
     * id, the name, rank, sort type and update date are compared in turn. Each is compared only
     * when this side's value is non-null, and o's matching value must be non-null. The first
     * nonzero result is kept.
     */
    public int compareTo(ExtractField o) {
        int cmp = 0;
        if (this.getExtractFieldId() != null) {
            cmp = this.getExtractFieldId().compareTo(o.getExtractFieldId());
        } else {
            // cmp is still 0 here, so this just assigns. The later steps keep any earlier nonzero
            // result.
            if (this.getExtractFieldNm() != null) {
                cmp = (cmp != 0 ? cmp : this.getExtractFieldNm().compareTo(o.getExtractFieldNm()));
            }
            if (this.getExtractFieldRank() != null) {
                cmp = (cmp != 0 ? cmp : this.getExtractFieldRank().compareTo(o.getExtractFieldRank()));
            }
            if (this.getExtractFieldSortType() != null) {
                cmp = (cmp != 0 ? cmp : this.getExtractFieldSortType().compareTo(o.getExtractFieldSortType()));
            }
            if (this.getUpdateDt() != null) {
                cmp = (cmp != 0 ? cmp : this.getUpdateDt().compareTo(o.getUpdateDt()));
            }
        }
        return cmp;
    }

}
