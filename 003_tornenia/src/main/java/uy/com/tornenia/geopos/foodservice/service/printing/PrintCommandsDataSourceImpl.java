/*
 * Reads print command templates from MongoDB by device id.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;
import uy.com.tornenia.geopos3.foodservice.printer.template.PrintCommandsTemplate;

public class PrintCommandsDataSourceImpl extends MongoDBDataSource implements
		PrintCommandsDataSource {

	@Override
	public PrintCommandsTemplate findTemplateByDeviceId(String deviceId) {
		// Matches on deviceId alone, with no company filter. Returns the first match, or null when
		// there is none.
		return mongoTemplate.findOne(
				new Query(Criteria.where("deviceId").is(deviceId)),
				PrintCommandsTemplate.class);
	}

}
