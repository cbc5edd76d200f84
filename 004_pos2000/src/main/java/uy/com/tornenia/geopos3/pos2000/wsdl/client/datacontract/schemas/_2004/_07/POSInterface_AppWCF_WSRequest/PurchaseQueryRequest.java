/*
 * Request for processFinancialPurchaseQuery with a trxId as its only field; being a Long, trxId
 * stays null when the empty constructor is used and setTrxId is not called.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

public class PurchaseQueryRequest extends Request {

	private Long trxId;

	public PurchaseQueryRequest() {
	}

	public PurchaseQueryRequest(String branch, String clientAppId, String posID, String systemId, String transactionDateTime, String userId, Long trxId) {
		super(branch, clientAppId, posID, systemId, transactionDateTime, userId);
		this.trxId = trxId;
	}

	public Long getTrxId() {
		return trxId;
	}

	public void setTrxId(Long trxId) {
		this.trxId = trxId;
	}
}
