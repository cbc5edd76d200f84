/*
 * Finds print jobs in MongoDB by their status.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;

public class PrintJobDataSourceImpl extends MongoDBDataSource implements
		PrintJobDataSource {

	@Override
	public List<PrintJob> getByStatus(PrintStatus status) {
		// Queries the printStatus field with no company filter. An empty list means no job has
		// that status.
		return mongoTemplate.find(
				new Query(Criteria.where("printStatus").is(status)),
				PrintJob.class);
	}
}
