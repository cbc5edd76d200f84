/*
 * Final step of a DataSource query, holding a MongoTemplate and the MongoDBDataSource that made
 * it. find runs the Query built from a RestQueryRequest, projecting onto the request's fields when
 * any are listed. aggregate runs an Aggregation on the entity's collection and maps each result
 * back to that same class.
 */
package uy.com.tornenia.geopos3.foodservice.db;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public class DataSourceQueryCallback<T> {

    private MongoTemplate mongoTemplate;
    private MongoDBDataSource dataSource;

    public DataSourceQueryCallback(MongoTemplate mongoTemplate, MongoDBDataSource dataSource) {
        this.mongoTemplate = mongoTemplate;
        this.dataSource = dataSource;
    }

    public List<T> aggregate(Aggregation aggregation, Class<T> entityClass) {
        return mongoTemplate.aggregate(aggregation, entityClass, entityClass).getMappedResults();
    }

    public List<T> find(RestQueryRequest query, Class<T> entityClass, Query q) {
        // A null or empty field list returns whole documents.
        if (query.getFields() != null && query.getFields().size() > 0) {
            return dataSource.findAndOnlyIncludeFields(q, query.getFields(), entityClass);
        } else {
            return mongoTemplate.find(q, entityClass);
        }
    }
}
