package uy.com.tornenia.geopos3.foodservice.util;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class MongoDbUtil {

	/**
	 * A query on the criteria that loads only the named fields, or every field when none is named.
	 */
	public static Query buildQueryWithFields(Criteria criteria, String... fields) {
		Query query = new Query(criteria);
		for (String field : fields) {
			query.fields().include(field);
		}
		return query;
	}
}
