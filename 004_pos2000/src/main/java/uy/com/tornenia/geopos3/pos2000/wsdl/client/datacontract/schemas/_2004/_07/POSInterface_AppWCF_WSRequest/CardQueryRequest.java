/*
 * Adds nothing to Request; its six-argument constructor only passes the shared header values on.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

public class CardQueryRequest extends Request {

	public CardQueryRequest() {
	}

	public CardQueryRequest(String branch, String clientAppId, String posID, String systemId, String transactionDateTime, String userId) {
		super(branch, clientAppId, posID, systemId, transactionDateTime, userId);
	}
}
