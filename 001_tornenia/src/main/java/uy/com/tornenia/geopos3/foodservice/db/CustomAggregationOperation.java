/*
 * Wraps a raw DBObject stage so it can sit in a Spring Data aggregation pipeline alongside
 * built-in operations.
 */
package uy.com.tornenia.geopos3.foodservice.db;

import com.mongodb.DBObject;

import org.bson.Document;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperationContext;

public class CustomAggregationOperation implements AggregationOperation {

    private DBObject operation;

    public CustomAggregationOperation(DBObject operation) {
        this.operation = operation;
    }

    public Document toDocument(AggregationOperationContext context) {
        // The stage goes through its string form and is parsed back, so its toString must be valid
        // JSON.
        return context.getMappedObject(Document.parse(operation.toString()));
    }
}
