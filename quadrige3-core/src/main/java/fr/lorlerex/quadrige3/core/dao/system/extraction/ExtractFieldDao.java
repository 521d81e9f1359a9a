package fr.lorlerex.quadrige3.core.dao.system.extraction;

import fr.lorlerex.quadrige3.core.dao.Search;
import fr.lorlerex.quadrige3.core.dao.referential.ObjectType;

import java.util.Collection;
import java.util.Set;

import org.andromda.spring.PaginationResult;

/**
 * Data access contract for ExtractField. The int transform arguments select the shape of results.
 * TRANSFORM_NONE, the only constant declared, returns the entity itself.
 */
public interface ExtractFieldDao {

    /**
     * Default <code>get</code> <code>transform</code> constant.
     *
     * @see #get(int,Integer)
     * @see #get(Integer)
     */
    public final static int TRANSFORM_NONE = 0;

    /**
     * Replaces each element of <code>entities</code> by the {@link ExtractField}
     * it holds (an element that holds none becomes <code>null</code>).
     *
     * @param entities the collection of entities to 'purify'.
     */
    public void toEntities(Collection<?> entities);

    /**
     * Gets the {@link ExtractField} instance having the
     * specified <code>extractFieldId</code> identifier, or <code>null</code>
     * if none exists.
     *
     * @param extractFieldId the identifier of the {@link ExtractField} to get.
     * @return the {@link ExtractField} instance, or <code>null</code>.
     * @see #load(Integer)
     */
    public ExtractField get(Integer extractFieldId);

    /**
     * Performs the same operation as {@link #get(Integer id)}, the result being
     * transformed according to <code>transform</code>.
     *
     * @see #get(Integer)
     */
    public Object get(int transform, Integer extractFieldId);

    /**
     * Loads the {@link ExtractField} instance having the
     * specified <code>extractFieldId</code> identifier.  <code>null</code> will be returned
     * only if not instance of {@link ExtractField} with the specified
     * <code>extractFieldId</code> exists.
     *
     * @see #get(Integer)
     */
    public ExtractField load(Integer extractFieldId);

    /**
     * Performs the same operation as {@link #load(Integer id)}, the result being
     * transformed according to <code>transform</code>.
     *
     * @see #load(Integer)
     */
    public Object load(int transform, Integer extractFieldId);

    /**
     * Gets all entities of type {@link ExtractField}.
     */
    public Collection<ExtractField> loadAll();

    /**
     * Gets all entities of type {@link ExtractField}.
     *
     * @param transform One of the constants defined in this class.
     * @return A collection of the result {@link ExtractField} instances.
     * @see #loadAll()
     */
    public Collection<?> loadAll(final int transform);

    /**
     * Gets a <code>page</code> of entities of type {@link ExtractField}.
     *
     * @param pageNumber the page number of the <code>page</code> to
     * return.
     * @param pageSize the size of the page to return.
     */
    public Collection<?> loadAll(int pageNumber, int pageSize);

    /**
     * Paged load with a transform. Page numbers start at 1. In ExtractFieldDaoBase, paging applies
     * only when both pageNumber and pageSize are positive; otherwise every row is returned.
     */
    public Collection<?> loadAll(final int transform, final int pageNumber, final int pageSize);

    /**
     * Creates a new instance of {@link ExtractField} and adds it to the
     * persistent store.
     * <br /> If <code>extractField</code> instance is
     * <code>null</code>, an {@link IllegalArgumentException} will be
     * thrown.
     *
     * @param extractField the instance to create in the persistence store.
     */
    public ExtractField create(ExtractField extractField);

    /**
     * Performs the same operation as {@link #create(ExtractField extractField)},
     * the result being transformed according to <code>transform</code>.
     *
     * @see #create(ExtractField)
     */
    public Object create(int transform, ExtractField extractField);

    /**
     * Creates each element in turn and returns the same collection that was passed in. A null
     * collection raises IllegalArgumentException. So does a null element, but only after the
     * earlier elements were already saved.
     */
    public Collection<ExtractField> create(Collection<ExtractField> entities);

    /**
     * Same as the collection create, with a transform. The returned collection is the argument
     * itself.
     */
    public Collection<?> create(final int transform, final Collection<ExtractField> entities);

    /**
     * Builds an entity from these values alone. Object type and filter stay null.
     */
    public ExtractField create(String extractFieldNm, Integer extractFieldRank, String extractFieldSortType, java.sql.Timestamp updateDt);

    /**
     * Same as the four-value create, with a transform.
     */
    public Object create(final int transform, String extractFieldNm, Integer extractFieldRank, String extractFieldSortType, java.sql.Timestamp updateDt);

    /**
     * The parameter order here puts the filter before the object type, unlike the Factory methods.
     */
    public ExtractField create(String extractFieldNm, Integer extractFieldRank, java.sql.Timestamp updateDt, ExtractFilter extractFilter, ObjectType objectType);

    /**
     * Same as the five-value create, with a transform.
     */
    public Object create(final int transform, String extractFieldNm, Integer extractFieldRank, java.sql.Timestamp updateDt, ExtractFilter extractFilter, ObjectType objectType);

    /**
     * Updates the '<code>extractField</code>' instance
     * in the persistent store. If <code>extractField</code>
     * instance is <code>null</code>, an {@link IllegalArgumentException} will be
     * thrown.
     *
     * @param extractField the {@link ExtractField} instance to
     * update in the persistence store.
     */
    public void update(ExtractField extractField);

    /**
     * Updates the entities provided in one call.
     */
    public void update(Collection<ExtractField> entities);

    /**
     * Removes the instance of {@link ExtractField} from the persistent
     * store. If <code>extractField</code> is <code>null</code>, an
     * {@link IllegalArgumentException} will be thrown.
     *
     * @param extractField the instance to remove from the persistent
     * store.
     * @see #remove(Integer)
     */
    public void remove(ExtractField extractField);

    /**
     * Removes the instance of type {@link ExtractField}
     * having the given <code>identifier</code> from the persistent store.
     * If an instance with
     * the specified identifier doesn't exists, then <code>this</code>
     * method will have no effect.
     *
     * @param extractFieldId the identifier of the entity to remove
     * from the persistence store.
     * @see #remove(ExtractField)
     */
    public void remove(Integer extractFieldId);

    /**
     * Removes the given entities from the persistent store.
     * An {@link IllegalArgumentException} is thrown if
     * <code>entities</code> is <code>null</code>.
     *
     * @param entities the entities to remove from the persistence store.
     * @see #remove(ExtractField)
     */
    public void remove(Collection<ExtractField> entities);

    /**
     * Performs a search with the given <code>page</code> number and pageSize.
     *
     * @param pageNumber the page number in the search.
     * @param pageSize the page size of the page in search.
     * @param search the {@link Search} instance.
     * @return the paged instances matching the given <code>search</code>.
     */
    public PaginationResult search(int transform, int pageNumber, int pageSize, Search search);

    /**
     * Calls {@link #search(int, int, int, Search)}
     * using a <code>TRANSFORM_NONE</code> transformation.
     */
    public PaginationResult search(int pageNumber, int pageSize, Search search);

    /**
     * Performs a search with the given <code>search</code>
     *
     * @param search the {@link Search} instance.
     * @return the instances matching the given <code>search</code>.
     */
    public Set<?> search(int transform, Search search);

    /**
     * Calls {@link #search(int,Search search)} using a
     * <code>TRANSFORM_NONE</code> transformation.
     */
    public Set<ExtractField> search(Search search);

    /**
     * Transforms the given {@link ExtractField}
     * according to one of the constants defined in this class.
     *
     * @param target the {@link ExtractField} to be transformed
     * @return Object
     * @see #TRANSFORM_NONE
     */
    public Object transformEntity(final int transform, final ExtractField target);

    /**
     * Transforms each element of the <code>Collection</code>
     * into the specified type.
     *
     * @param instances the <code>Collection</code> of instances to transform.
     * @param transform the type to which each element in the collection should
     * be transformed.
     * @see #TRANSFORM_NONE
     */
    public void transformEntities(final int transform, final Collection<?> instances);
}
