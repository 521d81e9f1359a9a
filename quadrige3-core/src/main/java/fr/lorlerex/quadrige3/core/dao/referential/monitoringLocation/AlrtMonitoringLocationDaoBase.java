/*
 * Provides create, read, update, delete, paging and search access to AlrtMonitoringLocation rows
 * through the Hibernate session supplied by HibernateDaoSupport. Every query and lookup targets
 * AlrtMonitoringLocationImpl. Each read passes its result through transformEntity or
 * transformEntities with a transform code, and every code currently leaves the entity unchanged.
 * Overloads without a transform delegate with code 0, and collection overloads loop over the
 * single-entity method, except remove(Collection). Paging is 1-based: calculateFirstResult turns a
 * page number and size into a row offset for both loadAll and getPaginationResult. A page number
 * or size of zero or less means no paging.
 */
package fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation;

import fr.lorlerex.quadrige3.core.dao.PrincipalStore;
import fr.lorlerex.quadrige3.core.dao.PropertySearch;
import fr.lorlerex.quadrige3.core.dao.Search;
import fr.lorlerex.quadrige3.core.dao.technical.hibernate.HibernateDaoSupport;

import java.security.Principal;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.andromda.spring.PaginationResult;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Transformer;

/**
 * @see AlrtMonitoringLocation
 */
public abstract class AlrtMonitoringLocationDaoBase extends HibernateDaoSupport implements AlrtMonitoringLocationDao {

    /* (non-Javadoc)
     * @see AlrtMonitoringLocationDao#get(int, java.lang.Integer)
     */
    @Override
    public Object get(final int transform, final java.lang.Integer monLocId) {
        // Null ids are rejected before any session call. If the lookup returns null,
        // transformEntity passes that null straight through to the caller.
        if (monLocId == null) {
            throw new IllegalArgumentException(
                    "AlrtMonitoringLocation.get - 'monLocId' can not be null");
        }
        final AlrtMonitoringLocation entity = (AlrtMonitoringLocation) this.get(
                AlrtMonitoringLocationImpl.class, monLocId);
        return transformEntity(transform, entity);
    }

    /* (non-Javadoc)
     * @see AlrtMonitoringLocationDao#get(java.lang.Integer)
     */
    @Override
    public AlrtMonitoringLocation get(java.lang.Integer monLocId) {
        // Transform 0 falls to the default branch of transformEntity, so the object returned is
        // the entity itself and this cast holds.
        return (AlrtMonitoringLocation) this.get(0, monLocId);
    }

    /* (non-Javadoc)
     * @see AlrtMonitoringLocationDao#load(int, java.lang.Integer)
     */
    @Override
    public Object load(final int transform, final java.lang.Integer monLocId) {
        if (monLocId == null) {
            throw new IllegalArgumentException(
                    "AlrtMonitoringLocation.load - 'monLocId' can not be null");
        }
        // Uses the same get call as get(int, Integer), so load and get behave the same here for
        // present and absent rows.
        final AlrtMonitoringLocation entity = (AlrtMonitoringLocation) this.get(
                AlrtMonitoringLocationImpl.class, monLocId);
        return transformEntity(transform, entity);
    }

    /* (non-Javadoc)
     * @see AlrtMonitoringLocationDao#load(java.lang.Integer)
     */
    @Override
    public AlrtMonitoringLocation load(java.lang.Integer monLocId) {
        // The cast holds for the same reason as in get(Integer): transform 0 returns the entity
        // unchanged.
        return (AlrtMonitoringLocation) this.load(0, monLocId);
    }

    /* (non-Javadoc)
     * @see AlrtMonitoringLocationDao#loadAll()
     */
    @Override
    public Collection<AlrtMonitoringLocation> loadAll() {
        // Loads every row unpaged, because loadAll(int) passes -1 for both the page number and the
        // page size.
        return (Collection<AlrtMonitoringLocation>) this.loadAll(0);
    }

    /* (non-Javadoc)
    * @see AlrtMonitoringLocationDao#loadAll(int)
    */
    @Override
    @SuppressWarnings("unchecked")
    public Collection<?> loadAll(final int transform) {
        return this.loadAll(transform, -1, -1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Collection<?> loadAll(final int pageNumber, int pageSize) {
        // The two int arguments are read as page number and page size, not as a transform; the
        // transform is fixed at 0.
        return loadAll(0, pageNumber, pageSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Collection<?> loadAll(final int transform, final int pageNumber, final int pageSize) {
        try {

            org.hibernate.Criteria criteria = getSession().createCriteria(AlrtMonitoringLocationImpl.class);
            // Paging is applied only when both values are positive, so -1 from loadAll(int), or
            // any zero, returns the whole table.
            if (pageNumber > 0 && pageSize > 0) {
                criteria.setFirstResult(calculateFirstResult(pageNumber, pageSize));
                criteria.setMaxResults(pageSize);
            }

            java.util.Collection<?> results = criteria.list();
            // Called only for its side effect on the list; with its empty switch the list is
            // returned exactly as Hibernate produced it.
            transformEntities(transform, results);
            return results;
        } catch (org.hibernate.HibernateException ex) {
            throw ex;
        }
    }

    /**
     * Converts a 1-based page number to a zero-based row offset. For example, page 3 with size 20
     * gives (3 - 1) * 20 = 40, and page 0 or below gives 0.
     */
    protected int calculateFirstResult(int pageNumber, int pageSize) {
        int firstResult = 0;
        if (pageNumber > 0) {
            firstResult = (pageNumber - 1) * pageSize;
        }
        return firstResult;
    }

    /* (non-Javadoc)
     * @see AlrtMonitoringLocationDao#create(fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.AlrtMonitoringLocation)
     */
    @Override
    public AlrtMonitoringLocation create(AlrtMonitoringLocation alrtMonitoringLocation) {
        return (AlrtMonitoringLocation) this.create(0, alrtMonitoringLocation);
    }

    /* (non-Javadoc)
     * @see AlrtMonitoringLocationDao#create(int transform, fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.AlrtMonitoringLocation)
     */
    @Override
    public Object create(final int transform, final AlrtMonitoringLocation alrtMonitoringLocation) {
        if (alrtMonitoringLocation == null) {
            throw new IllegalArgumentException(
                    "AlrtMonitoringLocation.create - 'alrtMonitoringLocation' can not be null");
        }
        // Uses the session factory's current session, so a session must be bound to the current
        // context when this runs.
        this.getSessionFactory().getCurrentSession().save(alrtMonitoringLocation);
        // The transform runs after save, so it sees the entity already attached to the session.
        return this.transformEntity(transform, alrtMonitoringLocation);
    }

    @Override
    public Collection<AlrtMonitoringLocation> create(Collection<AlrtMonitoringLocation> entities) {
        return (Collection<AlrtMonitoringLocation>) this.create(0, entities);
    }

    @Override
    public Collection<?> create(final int transform, final Collection<AlrtMonitoringLocation> entities) {
        if (entities == null) {
            throw new IllegalArgumentException(
                    "AlrtMonitoringLocation.create - 'entities' can not be null");
        }
        // Each element is saved on its own. A null element reaches the null check in create(int,
        // entity) and throws after the earlier elements have been saved.
        for (AlrtMonitoringLocation entity : entities) {
            this.create(transform, entity);
        }
        // Returns the input collection itself, not the transformed objects, whatever the transform
        // code.
        return entities;
    }

    /* (non-Javadoc)
     * @see AlrtMonitoringLocationDao#create(java.lang.Integer posSystemId, java.lang.String harbourCd, java.lang.String monLocNm, java.lang.Float monLocBathym, java.lang.String monLocCm, java.lang.String monLocLb, java.lang.Double monLocUtFormat, java.lang.String monLocDaylightSavingTime, java.lang.String monLocPositionPathNm, java.util.Date monLocCreationDt, java.sql.Timestamp updateDt)
     */
    @Override
    public AlrtMonitoringLocation create(java.lang.Integer posSystemId, java.lang.String harbourCd, java.lang.String monLocNm, java.lang.Float monLocBathym, java.lang.String monLocCm, java.lang.String monLocLb, java.lang.Double monLocUtFormat, java.lang.String monLocDaylightSavingTime, java.lang.String monLocPositionPathNm, java.util.Date monLocCreationDt, java.sql.Timestamp updateDt) {
        return (AlrtMonitoringLocation) this.create(0, posSystemId, harbourCd, monLocNm, monLocBathym, monLocCm, monLocLb, monLocUtFormat, monLocDaylightSavingTime, monLocPositionPathNm, monLocCreationDt, updateDt);
    }

    /* (non-Javadoc)
     * @see AlrtMonitoringLocationDao#create(int transform, java.lang.Integer posSystemId, java.lang.String harbourCd, java.lang.String monLocNm, java.lang.Float monLocBathym, java.lang.String monLocCm, java.lang.String monLocLb, java.lang.Double monLocUtFormat, java.lang.String monLocDaylightSavingTime, java.lang.String monLocPositionPathNm, java.util.Date monLocCreationDt, java.sql.Timestamp updateDt)
     */
    @Override
    public Object create(final int transform, final java.lang.Integer posSystemId, final java.lang.String harbourCd, final java.lang.String monLocNm, final java.lang.Float monLocBathym, final java.lang.String monLocCm, final java.lang.String monLocLb, final java.lang.Double monLocUtFormat, final java.lang.String monLocDaylightSavingTime, final java.lang.String monLocPositionPathNm, final java.util.Date monLocCreationDt, final java.sql.Timestamp updateDt) {
        // Builds a fresh implementation instance with no id set, fills it from the arguments, and
        // saves it through create(int, entity).
        AlrtMonitoringLocation entity = new AlrtMonitoringLocationImpl();
        entity.setPosSystemId(posSystemId);
        entity.setHarbourCd(harbourCd);
        entity.setMonLocNm(monLocNm);
        entity.setMonLocBathym(monLocBathym);
        entity.setMonLocCm(monLocCm);
        entity.setMonLocLb(monLocLb);
        entity.setMonLocUtFormat(monLocUtFormat);
        entity.setMonLocDaylightSavingTime(monLocDaylightSavingTime);
        entity.setMonLocPositionPathNm(monLocPositionPathNm);
        entity.setMonLocCreationDt(monLocCreationDt);
        entity.setUpdateDt(updateDt);
        return this.create(transform, entity);
    }

    /**
     * @see AlrtMonitoringLocationDao#update(fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.AlrtMonitoringLocation)
     */
    @Override
    public void update(AlrtMonitoringLocation alrtMonitoringLocation) {
        if (alrtMonitoringLocation == null) {
            throw new IllegalArgumentException(
                    "AlrtMonitoringLocation.update - 'alrtMonitoringLocation' can not be null");
        }
        // Hands the entity to the current session's update, so its state is written when the
        // session flushes.
        this.getSessionFactory().getCurrentSession().update(alrtMonitoringLocation);
    }

    @Override
    public void update(Collection<AlrtMonitoringLocation> entities) {
        if (entities == null) {
            throw new IllegalArgumentException(
                    "AlrtMonitoringLocation.update - 'entities' can not be null");
        }
        // Each element goes through update(entity), so a null element throws the
        // IllegalArgumentException after the earlier ones were already updated.
        for (AlrtMonitoringLocation entity : entities) {
            this.update(entity);
        }
    }


    /**
     * @see AlrtMonitoringLocationDao#remove(fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.AlrtMonitoringLocation)
     */
    @Override
    public void remove(AlrtMonitoringLocation alrtMonitoringLocation) {
        if (alrtMonitoringLocation == null) {
            throw new IllegalArgumentException(
                    "AlrtMonitoringLocation.remove - 'alrtMonitoringLocation' can not be null");
        }
        // Deletes through the current session; the row is removed from the database when that
        // session flushes.
        this.getSessionFactory().getCurrentSession().delete(alrtMonitoringLocation);
    }


    /**
     * @see AlrtMonitoringLocationDao#remove(java.lang.Integer)
     */
    @Override
    public void remove(java.lang.Integer monLocId) {
        if (monLocId == null) {
            throw new IllegalArgumentException(
                    "AlrtMonitoringLocation.remove - 'monLocId' can not be null");
        }

        // Looks the row up first and deletes only what it finds, so an id with no row does nothing
        // when the lookup returns null.
        AlrtMonitoringLocation entity = this.get(monLocId);
        if (entity != null) {
            this.remove(entity);
        }
    }

    @Override
    public void remove(Collection<AlrtMonitoringLocation> entities) {
        if (entities == null) {
            throw new IllegalArgumentException(
                    "AlrtMonitoringLocation.remove - 'entities' can not be null");
        }
        // Passes the whole collection to deleteAll in one call instead of looping over
        // remove(entity), so elements skip the per-element null check.
        this.deleteAll(entities);
    }

    @Override
    public Object transformEntity(final int transform, final AlrtMonitoringLocation entity) {
        // Every transform code falls to the default branch, so a non-null entity is returned as is
        // and null stays null.
        Object target = null;
        if (entity != null) {
            switch (transform) {
                default:
                    target = entity;
            }
        }
        return target;
    }

    /**
     * @see AlrtMonitoringLocationDao#transformEntities(int,java.util.Collection)
     */
    @Override
    public void transformEntities(final int transform, final Collection<?> entities) {
        // No case is defined, so every transform code leaves the collection untouched.
        switch (transform) {
            default:
                break;
        }
    }

    /**
     * @see  AlrtMonitoringLocationDao#toEntities(java.util.Collection)
     */
    @Override
    public void toEntities(Collection<?> results) {
        if (results != null) {
            // Replaces each element in place through ENTITYTRANSFORMER, so results must be a
            // modifiable collection.
            CollectionUtils.transform(results, ENTITYTRANSFORMER);
        }
    }

    /**
     * Maps one query result to an entity: an Object[] row goes through toEntity, an entity passes
     * through, and any other element becomes null.
     */
    private Transformer ENTITYTRANSFORMER =
            new Transformer() {
                @Override
                public Object transform(Object input) {
                    Object result = null;
                    if (input instanceof Object[]) {
                        result = AlrtMonitoringLocationDaoBase.this.toEntity(
                                (Object[]) input);
                    } else if (input instanceof AlrtMonitoringLocation) {
                        result = input;
                    }
                    return result;
                }
            };

    /**
     * The default implementation assumes the first occurring entity of the given type is the correct one, this method
     * can be overridden/shadowed if you would like this
     * behavior to change.
     */
    protected AlrtMonitoringLocation toEntity(Object[] row) {
        // A null row, or a row holding no AlrtMonitoringLocation, yields null.
        AlrtMonitoringLocation target = null;
        if (row != null) {
            final int numberOfObjects = row.length;
            for (int ctr = 0; ctr < numberOfObjects; ctr++) {
                Object object = row[ctr];
                if (object instanceof AlrtMonitoringLocation) {
                    target = (AlrtMonitoringLocation) object;
                    break;
                }
            }
        }
        return target;
    }

    /**
     * Retrieves the Principal instance that we can obtain the user name from.
     *
     * @return the Principal instance we can retrieve the user from.
     */
    protected Principal getPrincipal() {
        return PrincipalStore.get();
    }


    @Override
    public PaginationResult search(final int transform, int pageNumber, int pageSize, final Search search) {
        try {
            // Writes the page number and size into the caller's Search object, so that object
            // keeps these values after the call.
            search.setPageNumber(pageNumber);
            search.setPageSize(pageSize);
            final PropertySearch propertySearch = new PropertySearch(this.getSession(), AlrtMonitoringLocationImpl.class, search);
            List results = propertySearch.executeAsList();
            transformEntities(transform, results);
            // The total count comes from PropertySearch and does not depend on the page size, so
            // callers can work out the number of pages from it.
            return new PaginationResult(results.toArray(new Object[results.size()]), propertySearch.getTotalCount());
        } catch (org.hibernate.HibernateException ex) {
            throw ex;
        }
    }

    @Override
    public PaginationResult search(int pageNumber, int pageSize, Search search) {
        // Delegates with transform 0, so the result array holds the entities themselves.
        return search(0, pageNumber, pageSize, search);
    }

    @Override
    public Set<?> search(final int transform, final Search search) {
        try {
            final PropertySearch propertySearch = new PropertySearch(this.getSession(), AlrtMonitoringLocationImpl.class, search);
            // Returns a set with no paging and no total count, unlike the PaginationResult
            // overloads.
            Set<?> results = propertySearch.executeAsSet();
            transformEntities(transform, results);
            return results;
        } catch (org.hibernate.HibernateException ex) {
            throw ex;
        }
    }

    @Override
    public Set<AlrtMonitoringLocation> search(Search search) {
        // The cast relies on transform 0 leaving every element as an AlrtMonitoringLocation.
        return (Set<AlrtMonitoringLocation>) search(0, search);
    }

    protected PaginationResult getPaginationResult(org.hibernate.Query queryObject, final int transform, final int pageNumber, final int pageSize) {
        try {
        // Counts rows by scrolling to the last one before any paging is set, so the total covers
        // the whole query rather than one page.
        org.hibernate.ScrollableResults scrollableResults = queryObject.scroll();
        scrollableResults.last();
        // For example, 5 rows leave the cursor on row number 4, giving a total of 5; an empty
        // result gives a negative number and a total of 0.
        int totalCount = scrollableResults.getRowNumber();
        scrollableResults.close();
        // the row number is zero-based, and negative when there is no row
        totalCount = totalCount >= 0 ? totalCount + 1 : 0;
        // Paging is applied to the query only after counting, and only when both values are
        // positive.
        if (pageNumber > 0 && pageSize > 0) {
            queryObject.setFirstResult(calculateFirstResult(pageNumber, pageSize));
            queryObject.setMaxResults(pageSize);
        }
        // A LinkedHashSet keeps the query order but drops repeated rows, so a page can hold fewer
        // than pageSize entries while totalCount still counts every row.
        java.util.Set results = new java.util.LinkedHashSet(queryObject.list());
        transformEntities(transform, results);
        return new PaginationResult(results.toArray(new Object[results.size()]), totalCount);
        } catch (org.hibernate.HibernateException ex) {
            throw ex;
        }
    }

}
