/*
 * Holds the values for a transaction's ticket: a transaction id, a system id, customer text fields
 * and a copy flag, as a bean with get and set pairs. It does not extend Request.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

public class TransactionTicketRequest {

	private String address;
	private String clientName;
	/**
	 * The getter is getIsCopyForClient rather than isCopyForClient, so JavaBeans introspection
	 * sees a property named isCopyForClient.
	 */
	private boolean isCopyForClient;
	/**
	 * With getRUT and setRUT, JavaBeans decapitalization keeps the property name RUT, because its
	 * first two letters are capitals.
	 */
	private String RUT;
	private String systemId;
	private Long trxId;

	public TransactionTicketRequest() {
	}

	public TransactionTicketRequest(String address, String clientName, boolean isCopyForClient, String RUT, String systemId, Long trxId) {
		this.address = address;
		this.clientName = clientName;
		this.isCopyForClient = isCopyForClient;
		this.RUT = RUT;
		this.systemId = systemId;
		this.trxId = trxId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public boolean getIsCopyForClient() {
		return isCopyForClient;
	}

	public void setIsCopyForClient(boolean isCopyForClient) {
		this.isCopyForClient = isCopyForClient;
	}

	public String getRUT() {
		return RUT;
	}

	public void setRUT(String RUT) {
		this.RUT = RUT;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public Long getTrxId() {
		return trxId;
	}

	public void setTrxId(Long trxId) {
		this.trxId = trxId;
	}
}
