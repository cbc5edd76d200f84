/*
 * Keeps named counters in MongoDB through the inherited mongoTemplate, one document per counter,
 * with the name as its _id.
 */
package uy.com.tornenia.geopos3.foodservice.sequencer;

import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;

/**
 * Counters stored in MongoDB, one document per name.
 */
public class MongoLongSequencerDataSource extends MongoDBDataSource implements LongSequencerDataSourceIf {

	@Override
	public LongSequencer getSequencer(String name) {
		LongSequencer sequencer = mongoTemplate.findById(name, LongSequencer.class);
		// A name with no stored document yields a new LongSequencer whose minValue is 0, never
		// null.
		return sequencer == null ? new LongSequencer() : sequencer;
	}

	/**
	 * With upsert and returnNew, the first call for a new name creates the document at 1 and
	 * returns 1, and a counter at 7 returns 8.
	 */
	@Override
	public long getSequencerNextValue(String name) {
		// One atomic update, so two callers never get the same value.
		return mongoTemplate.findAndModify(new Query(Criteria.where("_id").is(name)), new Update().inc("minValue", 1L),
				FindAndModifyOptions.options().returnNew(true).upsert(true), LongSequencer.class).getMinValue();
	}
}
