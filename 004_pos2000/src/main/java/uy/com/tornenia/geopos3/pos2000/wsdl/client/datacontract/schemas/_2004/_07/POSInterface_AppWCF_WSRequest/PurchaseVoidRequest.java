/*
 * Holds the values for voiding a purchase: the six terminal values in the inherited Request, plus
 * its own text fields and a nullable timeout, all exposed through get and set pairs with no
 * checks. It can be built empty and filled, or filled at once by the long constructor, which
 * passes the first six arguments to Request.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

/**
 * The reserved fields stand where the callers pass null or ""; nothing reads them.
 */
public class PurchaseVoidRequest extends Request {

	private String reserved1;
	private String callbackUrl;
	private String reserved2;
	private String reserved3;
	private String reserved4;
	private String pinpadInitQuestion;
	private String specialData;
	private String terminalGroup;
	/**
	 * Of this class's fields, ticket is the only one that PurchaseRequest lacks; it is stored
	 * exactly as given, without parsing.
	 */
	private String ticket;
	/**
	 * This is an Integer, so null stands for a timeout left unset.
	 */
	private Integer transactionTimeout;

	public PurchaseVoidRequest() {
	}

	/**
	 * Arguments follow Request's six values, then the fields in declaration order. All but the
	 * last are Strings, so a misplaced argument still compiles.
	 */
	public PurchaseVoidRequest(String branch, String clientAppId, String posID, String systemId, String transactionDateTime, String userId, String reserved1, String callbackUrl, String reserved2, String reserved3, String reserved4, String pinpadInitQuestion, String specialData, String terminalGroup, String ticket, Integer transactionTimeout) {
		super(branch, clientAppId, posID, systemId, transactionDateTime, userId);
		this.reserved1 = reserved1;
		this.callbackUrl = callbackUrl;
		this.reserved2 = reserved2;
		this.reserved3 = reserved3;
		this.reserved4 = reserved4;
		this.pinpadInitQuestion = pinpadInitQuestion;
		this.specialData = specialData;
		this.terminalGroup = terminalGroup;
		this.ticket = ticket;
		this.transactionTimeout = transactionTimeout;
	}

	public String getReserved1() {
		return reserved1;
	}

	public void setReserved1(String reserved1) {
		this.reserved1 = reserved1;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getReserved2() {
		return reserved2;
	}

	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}

	public String getReserved3() {
		return reserved3;
	}

	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}

	public String getReserved4() {
		return reserved4;
	}

	public void setReserved4(String reserved4) {
		this.reserved4 = reserved4;
	}

	public String getPinpadInitQuestion() {
		return pinpadInitQuestion;
	}

	public void setPinpadInitQuestion(String pinpadInitQuestion) {
		this.pinpadInitQuestion = pinpadInitQuestion;
	}

	public String getSpecialData() {
		return specialData;
	}

	public void setSpecialData(String specialData) {
		this.specialData = specialData;
	}

	public String getTerminalGroup() {
		return terminalGroup;
	}

	public void setTerminalGroup(String terminalGroup) {
		this.terminalGroup = terminalGroup;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public Integer getTransactionTimeout() {
		return transactionTimeout;
	}

	public void setTransactionTimeout(Integer transactionTimeout) {
		this.transactionTimeout = transactionTimeout;
	}
}
