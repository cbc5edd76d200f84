/*
 * Request for printDocument: the six shared header values go to Request, and document is its
 * single field of its own, carried as one String.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

public class PrintDocumentRequest extends Request {

	private String document;

	public PrintDocumentRequest() {
	}

	public PrintDocumentRequest(String branch, String clientAppId, String posID, String systemId, String transactionDateTime, String userId, String document) {
		super(branch, clientAppId, posID, systemId, transactionDateTime, userId);
		this.document = document;
	}

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}
}
