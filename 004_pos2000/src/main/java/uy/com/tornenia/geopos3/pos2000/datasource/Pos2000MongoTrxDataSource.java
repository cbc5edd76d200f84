package uy.com.tornenia.geopos3.pos2000.datasource;

import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;

/**
 * Mongo-backed store for Pos2000Trx documents. It queries through the mongoTemplate inherited from
 * MongoDBDataSource.
 */
public class Pos2000MongoTrxDataSource extends MongoDBDataSource implements Pos2000TrxDataSource {

	/**
	 * Returns null when no stored transaction has this trxId.
	 */
	@Override
	public Pos2000Trx getByResponseTrxId(long trxId) {
		Query q = new Query(Criteria.where("trxId").is(trxId));
		return this.mongoTemplate.findOne(q, Pos2000Trx.class);
	}

	public Pos2000Trx getByTicketNumberAndTerminalPos(String ticketNumber, String posTerminalId) {
		// Both values must equal the fields stored inside confirmationResp. Returns null when no
		// document matches.
		Criteria criteria = Criteria.where("confirmationResp.ticket").is(ticketNumber).and("confirmationResp.posTerminalId").is(posTerminalId);
		return this.mongoTemplate.findOne(Query.query(criteria), Pos2000Trx.class);
	}

	@Override
	public List<Pos2000Trx> getReversePendings(String branch, String posId, String systemId, List<Long> excludedPendings) {
		// Selects transactions that were sent for this branch, pos and system and that have no
		// initQuestion field. Ids in excludedPendings are skipped, and an empty list skips
		// nothing.
		Query q = new Query(Criteria.where("sendState").is(Pos2000TrxSendState.SENDED).and("initQuestion").exists(false)
				.and("branch").is(branch).and("posId").is(posId).and("systemId").is(systemId)
				.and("trxId").not().in(excludedPendings));
		return this.mongoTemplate.find(q, Pos2000Trx.class);
	}
	
	/**
	 * Like the terminal's form, for the transactions sent from a terminal group with this
	 * initQuestion.
	 */
	@Override
	public List<Pos2000Trx> getReversePendings(String branch, String terminalGroup, String initQuestion, String systemId, List<Long> excludedPendings) {
		Query q = new Query(Criteria.where("sendState").is(Pos2000TrxSendState.SENDED).and("initQuestion").is(initQuestion)
				.and("branch").is(branch).and("terminalGroup").is(terminalGroup).and("systemId").is(systemId)
				.and("trxId").not().in(excludedPendings));
		return this.mongoTemplate.find(q, Pos2000Trx.class);
	}

}
