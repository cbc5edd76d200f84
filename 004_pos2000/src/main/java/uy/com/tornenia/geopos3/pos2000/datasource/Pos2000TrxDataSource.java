/*
 * Persistence contract for transaction records: lookups by trxId or by ticket and terminal, plus
 * two searches for sent records awaiting reversal, keyed either by terminal or by terminal group
 * and initQuestion.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;

public interface Pos2000TrxDataSource extends DataSource {

	public Pos2000Trx getByResponseTrxId(long trxId);

	public List<Pos2000Trx> getReversePendings(String branch, String posId, String systemId, List<Long> excludedPendings);

	public List<Pos2000Trx> getReversePendings(String branch, String terminalGroup, String initQuestion, String systemId, List<Long> excludedPendings);

	public Pos2000Trx getByTicketNumberAndTerminalPos(String ticket, String pos);

}
