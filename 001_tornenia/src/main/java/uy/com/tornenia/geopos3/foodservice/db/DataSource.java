/*
 * Storage contract for entities: inserts, saves, removals, single-field updates, lookups by id or
 * company, projections onto listed fields, and filtered, paged queries described by a
 * RestQueryRequest. MongoDBDataSource in this document implements it on a MongoTemplate, and the
 * Spring Data Mongo Query parameters tie callers to MongoDB. The overload taking a
 * DataSourceQueryCallback lets a caller replace how the built query is finally run.
 */
package uy.com.tornenia.geopos3.foodservice.db;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public interface DataSource {

    void save(Object object);

    <T> void removeById(Class<T> entityClass, Serializable id);

    void remove(Object object);

    void update(Object object);

    /**
     * Takes a collection name, not an entity class.
     */
    long getObjectQuantity(String objectName);

    <T> T get(Class<T> entityClass, Serializable id);

    <T> List<T> loadAll(Class<T> entityClass);

    void saveOrUpdate(Object object);

    <T> void updateFieldOfACollection(Query q, String field, Object value, Class<T> entityClass, boolean multi);

    <T> List<T> loadAllAndOnlyIncludeFields(List<String> fields, Class<T> entityClass);

    <T> List<T> findAndOnlyIncludeFields(Query query, List<String> fields, Class<T> entityClass);

    <T> List<T> loadAllByCompany(String companyId, Class<T> entityClass);

    <T> List<T> loadAllByCompanies(List<String> companies, Class<T> entityClass);

    <T> List<T> doQuery(RestQueryRequest query, Class<T> entityClass);

    <T> T doQueryWithOneResult(RestQueryRequest query, Class<T> entityClass);

    <T> boolean exists(RestQueryRequest query, Class<T> entityClass);

    <T> List<T> doQuery(RestQueryRequest query, Class<T> entityClass, DataSourceQueryCallback<T> callback);

    void updateMultiplesObjects(List<Object> objects, Class entityClass);

    public <T> void saveAll(List<T> objects);

}
