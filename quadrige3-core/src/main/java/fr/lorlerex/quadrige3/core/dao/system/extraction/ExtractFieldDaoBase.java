package fr.lorlerex.quadrige3.core.dao.system.extraction;

import fr.lorlerex.quadrige3.core.dao.PrincipalStore;
import fr.lorlerex.quadrige3.core.dao.PropertySearch;
import fr.lorlerex.quadrige3.core.dao.Search;
import fr.lorlerex.quadrige3.core.dao.referential.ObjectType;
import fr.lorlerex.quadrige3.core.dao.technical.hibernate.HibernateDaoSupport;

import java.security.Principal;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.andromda.spring.PaginationResult;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Transformer;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.ScrollableResults;

/**
 * Base DAO working through the current Hibernate session. The delegating overloads pass
 * TRANSFORM_NONE, which makes their casts to ExtractField valid.
 */
public abstract class ExtractFieldDaoBase
    extends HibernateDaoSupport
    implements ExtractFieldDao {

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#get(int, Integer)
     */
    public Object get(
        int transform,
        Integer extractFieldId) {
        // A null id is rejected before any session lookup.
        if (extractFieldId == null) {
            throw new IllegalArgumentException(
                "ExtractField.get - 'extractFieldId' can not be null");
        }

        // Yields null when no row has this id, and transformEntity passes null through as null.
        final ExtractField entity = (ExtractField) this.get(
                fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldImpl.class,
                extractFieldId);
        return this.transformEntity(transform, entity);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#get(java.lang.Integer)
     */
    public ExtractField get(Integer extractFieldId) {
        return (ExtractField) this.get(TRANSFORM_NONE, extractFieldId);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#load(int, Integer)
     */
    public Object load(
        int transform,
        Integer extractFieldId) {
        if (extractFieldId == null) {
            throw new IllegalArgumentException(
                "ExtractField.load - 'extractFieldId' can not be null");
        }
        // Uses the same lookup as get, so load also returns null for a missing id.
        final ExtractField entity = (ExtractField) this.get(
                fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldImpl.class,
                extractFieldId);
        return this.transformEntity(transform, entity);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#load(java.lang.Integer)
     */
    public ExtractField load(Integer extractFieldId) {
        return (ExtractField) this.load(TRANSFORM_NONE, extractFieldId);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#loadAll()
     */
    @SuppressWarnings("unchecked")
    public Collection<ExtractField> loadAll() {
        return (java.util.Collection<ExtractField>) this.loadAll(TRANSFORM_NONE);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#loadAll(int)
     */
    public Collection<?> loadAll(final int transform) {
        // Passing -1 for both disables paging, so every row is returned.
        return loadAll(transform, -1, -1);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#loadAll(int,int)
     */
    public Collection<?> loadAll(int pageNumber, int pageSize) {
        return this.loadAll(TRANSFORM_NONE, pageNumber, pageSize);
    }

    /*
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#loadAll(int, int, int)
     */
    public Collection<?> loadAll(
        final int transform,
        final int pageNumber,
        final int pageSize) {
        try {
            final Criteria criteria = this.getSession().createCriteria(
                    fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldImpl.class);
            // Paging is applied only when both values are positive; otherwise the whole table is
            // listed.
            if (pageNumber > 0 && pageSize > 0) {
                criteria.setFirstResult(calculateFirstResult(pageNumber, pageSize));
                criteria.setMaxResults(pageSize);
            }
            Collection<?> results = criteria.list();
            this.transformEntities(transform, results);
            return results;
        } catch (org.hibernate.HibernateException ex) {
            // Hibernate errors reach the caller unchanged.
            throw ex;
        }
    }

    /**
     * Calculates the first result from the given pageNumber and pageSize.
     *
     * @param pageNumber
     *            The current page within the collection to view (1..x). If
     *            not positive, the first result is 0.
     * @param pageSize
     *            The number of results per page.
     * @return the first result (or row) to retrieve.
     */
    protected int calculateFirstResult(int pageNumber, int pageSize) {
        int firstResult = 0;
        if (pageNumber > 0) {
            // Pages are 1-based: page 3 of size 20 starts at row 40. A large pageNumber times
            // pageSize can overflow int.
            firstResult = (pageNumber - 1) * pageSize;
        }
        return firstResult;
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#create(fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractField)
     */
    public ExtractField create(ExtractField extractField) {
        return (ExtractField) this.create(TRANSFORM_NONE, extractField);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#create(int,
     *      fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractField)
     */
    public Object create(
        int transform,
        final ExtractField extractField) {
        if (extractField == null) {
            throw new IllegalArgumentException(
                "ExtractField.create - 'extractField' can not be null");
        }
        // The instance itself becomes persistent in the current session. The same reference is
        // returned for TRANSFORM_NONE.
        this.getSessionFactory().getCurrentSession().save(
                extractField);
        return this.transformEntity(transform, extractField);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#create(java.util.Collection)
     */
    @SuppressWarnings("unchecked")
    public Collection<ExtractField> create(
        final Collection<ExtractField> entities) {
        return (java.util.Collection<ExtractField>) this.create(TRANSFORM_NONE, entities);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#create(int, java.util.Collection)
     */
    public Collection<?> create(final int transform,
        final Collection<ExtractField> entities) {
        if (entities == null) {
            throw new IllegalArgumentException(
                "ExtractField.create - 'entities' can not be null");
        }
        // Each element is saved separately. A null element throws after earlier elements were
        // saved in the same session.
        for (ExtractField entity : entities) {
            this.create(transform, entity);
        }
        // Returns the argument collection, not a new one.
        return entities;
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#create(String, Integer, String, java.sql.Timestamp)
     */
    public ExtractField create(
        String extractFieldNm,
        Integer extractFieldRank,
        String extractFieldSortType,
        java.sql.Timestamp updateDt) {
        return (ExtractField) this.create(TRANSFORM_NONE, extractFieldNm, extractFieldRank, extractFieldSortType, updateDt);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#create(int, String, Integer, String, java.sql.Timestamp)
     */
    public Object create(final int transform,
        String extractFieldNm,
        Integer extractFieldRank,
        String extractFieldSortType,
        java.sql.Timestamp updateDt) {
        // Object type and filter are left null on this path.
        ExtractField entity = new ExtractFieldImpl();
        entity.setExtractFieldNm(extractFieldNm);
        entity.setExtractFieldRank(extractFieldRank);
        entity.setExtractFieldSortType(extractFieldSortType);
        entity.setUpdateDt(updateDt);
        return this.create(transform, entity);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#create(String, Integer, java.sql.Timestamp, ExtractFilter, ObjectType)
     */
    public ExtractField create(
        String extractFieldNm,
        Integer extractFieldRank,
        java.sql.Timestamp updateDt,
        ExtractFilter extractFilter,
        ObjectType objectType) {
        return (ExtractField) this.create(
            TRANSFORM_NONE, extractFieldNm, extractFieldRank, updateDt, extractFilter, objectType);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#create(int, String, Integer, java.sql.Timestamp, ExtractFilter, ObjectType)
     */
    public Object create(final int transform,
        String extractFieldNm,
        Integer extractFieldRank,
        java.sql.Timestamp updateDt,
        ExtractFilter extractFilter,
        ObjectType objectType) {
        // Sort type is left null on this path.
        ExtractField entity = new ExtractFieldImpl();
        entity.setExtractFieldNm(extractFieldNm);
        entity.setExtractFieldRank(extractFieldRank);
        entity.setUpdateDt(updateDt);
        entity.setExtractFilter(extractFilter);
        entity.setObjectType(objectType);
        return this.create(transform, entity);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#update(fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractField)
     */
    public void update(final ExtractField extractField) {
        if (extractField == null) {
            throw new IllegalArgumentException(
                "ExtractField.update - 'extractField' can not be null");
        }
        // Attaches the given instance to the current session. Hibernate rejects it if another
        // instance with the same id is already associated.
        this.getSessionFactory().getCurrentSession().update(
                extractField);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#update(java.util.Collection)
     */
    public void update(final Collection<ExtractField> entities) {
        if (entities == null) {
            throw new IllegalArgumentException(
                "ExtractField.update - 'entities' can not be null");
        }
        // A null element throws only after the earlier elements were updated.
        for (ExtractField entity : entities) {
            this.update(entity);
        }
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#remove(fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractField)
     */
    public void remove(ExtractField extractField) {
        if (extractField == null) {
            throw new IllegalArgumentException(
                "ExtractField.remove - 'extractField' can not be null");
        }
        this.getSessionFactory().getCurrentSession().delete(
                extractField);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#remove(java.lang.Integer)
     */
    public void remove(Integer extractFieldId) {
        if (extractFieldId == null) {
            throw new IllegalArgumentException(
                "ExtractField.remove - 'extractFieldId' can not be null");
        }

        // An unknown id is a silent no-op rather than an error.
        final ExtractField entity = this.get(extractFieldId);
        if (entity != null) {
            this.remove(entity);
        }
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#remove(java.util.Collection)
     */
    public void remove(Collection<ExtractField> entities) {
        if (entities == null) {
            throw new IllegalArgumentException(
                    "ExtractField.remove - 'entities' can not be null");
        }

        // Unlike the single-entity remove, the elements are not checked for null here.
        this.deleteAll(entities);
    }


    /**
     * Transforms an entity using the passed
     * <code>transform</code> type (one of the constant values listed in this
     * class).
     *
     * @param transform the integer indicating the type of transformation to perform upon <code>entity</code>
     *        (0 means no transformation takes place)
     * @param entity the {@link ExtractField} entity to transform.
     */
    public Object transformEntity(final int transform, final ExtractField entity) {
        // A null entity gives null whatever the transform.
        Object target = null;
        if (entity != null) {
            // Every transform value, known or not, returns the entity unchanged.
            switch (transform) {
                case TRANSFORM_NONE: // fall-through
                default:
                    target = entity;
            }
        }
        return target;
    }

    /*
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#transformEntities(int, Collection<?>)
     */
    public void transformEntities(final int transform,
        final Collection<?> entities) {
        // No transform alters the collection, so its elements stay as they are.
        switch (transform) {
            case TRANSFORM_NONE: // fall-through
            default:
        }
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#toEntities(java.util.Collection)
     */
    public void toEntities(Collection<?> results) {
        if (results != null) {
            // CollectionUtils.transform replaces elements in place: a List is rewritten through
            // its iterator, and other collections are cleared and refilled. Elements that are not
            // entities become null.
            CollectionUtils.transform(results, ENTITYTRANSFORMER);
        }
    }

    /**
     * Replaces an Object[] row by the {@link ExtractField} it contains; other
     * inputs that are not entities become <code>null</code>.
     */
    private Transformer ENTITYTRANSFORMER = new Transformer() {
        // Object[] rows, as from a multi-column query, reduce to their first ExtractField.
        // Entities pass through, and anything else becomes null.
        public Object transform(Object input) {
            Object result = null;
            if (input instanceof Object[]) {
                result = toEntity((Object[]) input);
            } else if (input instanceof ExtractField) {
                result = input;
            }
            return result;
        }
    };

    /**
     * Returns the first {@link ExtractField} found within the Object[] array,
     * or null if there is none.
     * <br />
     * Concrete implementations of {@link ExtractFieldDaoBase} may
     * override this method in order to properly handle the transformation for
     * the objects in the object array.
     *
     * @param row Object[]
     */
    protected ExtractField toEntity(Object[] row) {
        ExtractField target = null;
        if (row != null) {
            final int numberOfObjects = row.length;
            Object object = null;
            // The first ExtractField in the row wins and later ones are ignored. An empty row
            // yields null.
            for (int ctr = 0; ctr < numberOfObjects; ctr++) {
                object = row[ctr];
                if (object instanceof ExtractField) {
                    target = (ExtractField) object;
                    break;
                }
            }
        }
        return target;
    }

    /**
     * Retrieves the current principal.
     */
    protected Principal getPrincipal() {
        return PrincipalStore.get();
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#search(int, int, int, Search)
     */
    public PaginationResult search(final int transform,
        int pageNumber, int pageSize, Search search) {
        try {
            // The page settings are written onto the caller's Search object, which stays modified
            // after the call.
            search.setPageNumber(pageNumber);
            search.setPageSize(pageSize);

            PropertySearch propertySearch = new PropertySearch(this.getSession(), ExtractFieldImpl.class, search);
            List results = propertySearch.executeAsList();
            this.transformEntities(transform, results);
            // The total count comes from propertySearch and covers all matches, not just this
            // page.
            return new PaginationResult(results.toArray(new Object[results.size()]), propertySearch.getTotalCount());

        } catch (HibernateException ex) {
            throw ex;
        }
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#search(int, int, Search)
     */
    public PaginationResult search(int pageNumber, int pageSize, Search search) {
        return this.search(TRANSFORM_NONE, pageNumber, pageSize, search);
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#search(int, Search)
     */
    public Set<?> search(final int transform, final Search search) {
        try {
            PropertySearch propertySearch = new PropertySearch(this.getSession(), ExtractFieldImpl.class, search);
            // Results come back as a set, so duplicates are merged under ExtractField.equals.
            Set<?> results = propertySearch.executeAsSet();
            this.transformEntities(transform, results);
            return results;

        } catch (HibernateException ex) {
            throw ex;
        }
    }

    /**
     * @see fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldDao#search(Search)
     */
    @SuppressWarnings("unchecked")
    public Set<ExtractField> search(Search search) {
        return (Set<ExtractField>) this.search(TRANSFORM_NONE, search);
    }

    /**
     * Executes the query and returns the requested page of its distinct
     * results, along with the total number of rows.
     *
     * @param queryObject query to execute.
     * @param transform the transform constant to apply to the results.
     * @param pageNumber the page number to use (starts at 1)
     * @param pageSize the size of the page
     * @return the page of results and the total number of rows in the query.
     */
    protected PaginationResult getPaginationResult(
        final Query queryObject,
        final int transform,
        final int pageNumber,
        final int pageSize) {
        try {
            // Scrolls to the last row to count the rows. getRowNumber is zero-based and negative
            // when there are none, so a last index of 41 gives 42, and an empty result gives 0.
            ScrollableResults scrollableResults = queryObject.scroll();
            scrollableResults.last();
            int totalCount = scrollableResults.getRowNumber();
            scrollableResults.close();
            totalCount = (totalCount >= 0 ? totalCount + 1 : 0);

            // Paging is set after counting, so totalCount covers the whole query and not the page.
            if (pageNumber > 0 && pageSize > 0) {
                queryObject.setFirstResult(calculateFirstResult(pageNumber, pageSize));
                queryObject.setMaxResults(pageSize);
            }

            // LinkedHashSet drops duplicate rows while keeping query order, so a page may hold
            // fewer than pageSize items.
            final Set results = new LinkedHashSet(queryObject.list());

            this.transformEntities(transform, results);

            return new PaginationResult(results.toArray(new Object[results.size()]), totalCount);
        } catch (org.hibernate.HibernateException ex) {
            throw ex;
        }
    }

}
