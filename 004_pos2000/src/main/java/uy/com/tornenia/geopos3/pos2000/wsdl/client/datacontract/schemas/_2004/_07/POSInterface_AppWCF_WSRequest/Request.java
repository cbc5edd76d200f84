/*
 * Base bean for the request types that share six terminal values, read and written through get and
 * set pairs with no checks. Subclasses pass these values up through the six-argument constructor,
 * or start empty and use the setters.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

/**
 * Terminal values that most requests begin with; the time is 17 digits, yyyyMMddHHmmssSSS.
 */
public class Request {

	private String branch;
	private String clientAppId;
	private String posID;
	private String systemId;
	private String transactionDateTime;
	private String userId;

	/**
	 * Leaves all six values null. The no-argument constructors of subclasses reach this one
	 * implicitly.
	 */
	public Request() {
	}

	public Request(String branch, String clientAppId, String posID, String systemId, String transactionDateTime, String userId) {
		this.branch = branch;
		this.clientAppId = clientAppId;
		this.posID = posID;
		this.systemId = systemId;
		// Stored as text; nothing here checks that the value really has the 17-digit form.
		this.transactionDateTime = transactionDateTime;
		this.userId = userId;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getClientAppId() {
		return clientAppId;
	}

	public void setClientAppId(String clientAppId) {
		this.clientAppId = clientAppId;
	}

	public String getPosID() {
		return posID;
	}

	public void setPosID(String posID) {
		this.posID = posID;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getTransactionDateTime() {
		return transactionDateTime;
	}

	public void setTransactionDateTime(String transactionDateTime) {
		this.transactionDateTime = transactionDateTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
