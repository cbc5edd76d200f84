/*
 * Extends Response with a nullable Long transaction id, stored in transacctionId.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse;

public class PurchaseRefundResponse extends Response {

	private Long transacctionId;

	public PurchaseRefundResponse() {
	}

	/**
	 * Stores only the id; the inherited responseCode stays null until it is set separately.
	 */
	public PurchaseRefundResponse(Long transacctionId) {
		this.transacctionId = transacctionId;
	}

	public Long getTransacctionId() {
		return transacctionId;
	}

	public void setTransacctionId(Long transacctionId) {
		this.transacctionId = transacctionId;
	}
}
