/*
 * Request for processFinancialPurchaseRefund. On top of the shared header passed to Request, it
 * carries amounts, a taxAmount, currency, plan and quota values, the original transaction date and
 * ticket, and a timeout. Seven reserved Strings and one reserved boolean take their own slots in
 * the constructor. Amounts and the original date are Strings sent as given, with no parsing. The
 * int fields default to 0 and reservedFlag to false, while transactionTimeout is an Integer and
 * stays null until it is set.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

/**
 * The reserved fields stand where the callers pass null or ""; nothing reads them.
 */
public class PurchaseRefundRequest extends Request {

	/**
	 * Text amounts: the serializer sends exactly the string supplied.
	 */
	private String amount;
	private String taxableAmount;
	private String reserved1;
	private String callbackUrl;
	private String cardAccountType;
	private String reserved2;
	private String currency;
	private String deferredMonths;
	private String reserved3;
	private String reserved4;
	private String reserved5;
	private String reserved6;
	private String reserved7;
	/**
	 * A primitive boolean, so it is sent as false unless set; its getter uses the is prefix.
	 */
	private boolean reservedFlag;
	/**
	 * Kept as a String, so its date format is whatever the caller builds; nothing here checks it.
	 */
	private String originalTransactionDate;
	private String pinpadInitQuestion;
	/**
	 * plan, quota and taxRefund are ints, 0 until set and never null.
	 */
	private int plan;
	private int quota;
	private String specialData;
	/**
	 * This class has both taxAmount and taxableAmount as separate String fields, and the
	 * constructor takes them in different positions.
	 */
	private String taxAmount;
	private int taxRefund;
	private String terminalGroup;
	/**
	 * A String like the other text fields, passed through unchanged.
	 */
	private String originalTicket;
	/**
	 * The only Integer field here: null until set.
	 */
	private Integer transactionTimeout;

	public PurchaseRefundRequest() {
	}

	/**
	 * Thirty arguments: six header values for Request, then every field in declaration order, with
	 * reserved1 to reserved7 and reservedFlag in their own slots. Long runs of String parameters
	 * mean a shifted argument still compiles. For example, originalTransactionDate is the
	 * fifteenth argument after userId and originalTicket is the twenty-third, so count positions
	 * against the field list when editing.
	 */
	public PurchaseRefundRequest(String branch, String clientAppId, String posID, String systemId, String transactionDateTime, String userId, String amount, String taxableAmount, String reserved1, String callbackUrl, String cardAccountType, String reserved2, String currency, String deferredMonths, String reserved3, String reserved4, String reserved5, String reserved6, String reserved7, boolean reservedFlag, String originalTransactionDate, String pinpadInitQuestion, int plan, int quota, String specialData, String taxAmount, int taxRefund, String terminalGroup, String originalTicket, Integer transactionTimeout) {
		super(branch, clientAppId, posID, systemId, transactionDateTime, userId);
		this.amount = amount;
		this.taxableAmount = taxableAmount;
		this.reserved1 = reserved1;
		this.callbackUrl = callbackUrl;
		this.cardAccountType = cardAccountType;
		this.reserved2 = reserved2;
		this.currency = currency;
		this.deferredMonths = deferredMonths;
		this.reserved3 = reserved3;
		this.reserved4 = reserved4;
		this.reserved5 = reserved5;
		this.reserved6 = reserved6;
		this.reserved7 = reserved7;
		this.reservedFlag = reservedFlag;
		this.originalTransactionDate = originalTransactionDate;
		this.pinpadInitQuestion = pinpadInitQuestion;
		this.plan = plan;
		this.quota = quota;
		this.specialData = specialData;
		this.taxAmount = taxAmount;
		this.taxRefund = taxRefund;
		this.terminalGroup = terminalGroup;
		this.originalTicket = originalTicket;
		this.transactionTimeout = transactionTimeout;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(String taxableAmount) {
		this.taxableAmount = taxableAmount;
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

	public String getCardAccountType() {
		return cardAccountType;
	}

	public void setCardAccountType(String cardAccountType) {
		this.cardAccountType = cardAccountType;
	}

	public String getReserved2() {
		return reserved2;
	}

	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDeferredMonths() {
		return deferredMonths;
	}

	public void setDeferredMonths(String deferredMonths) {
		this.deferredMonths = deferredMonths;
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

	public String getReserved5() {
		return reserved5;
	}

	public void setReserved5(String reserved5) {
		this.reserved5 = reserved5;
	}

	public String getReserved6() {
		return reserved6;
	}

	public void setReserved6(String reserved6) {
		this.reserved6 = reserved6;
	}

	public String getReserved7() {
		return reserved7;
	}

	public void setReserved7(String reserved7) {
		this.reserved7 = reserved7;
	}

	public boolean isReservedFlag() {
		return reservedFlag;
	}

	public void setReservedFlag(boolean reservedFlag) {
		this.reservedFlag = reservedFlag;
	}

	public String getOriginalTransactionDate() {
		return originalTransactionDate;
	}

	public void setOriginalTransactionDate(String originalTransactionDate) {
		this.originalTransactionDate = originalTransactionDate;
	}

	public String getPinpadInitQuestion() {
		return pinpadInitQuestion;
	}

	public void setPinpadInitQuestion(String pinpadInitQuestion) {
		this.pinpadInitQuestion = pinpadInitQuestion;
	}

	public int getPlan() {
		return plan;
	}

	public void setPlan(int plan) {
		this.plan = plan;
	}

	public int getQuota() {
		return quota;
	}

	public void setQuota(int quota) {
		this.quota = quota;
	}

	public String getSpecialData() {
		return specialData;
	}

	public void setSpecialData(String specialData) {
		this.specialData = specialData;
	}

	public String getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(String taxAmount) {
		this.taxAmount = taxAmount;
	}

	public int getTaxRefund() {
		return taxRefund;
	}

	public void setTaxRefund(int taxRefund) {
		this.taxRefund = taxRefund;
	}

	public String getTerminalGroup() {
		return terminalGroup;
	}

	public void setTerminalGroup(String terminalGroup) {
		this.terminalGroup = terminalGroup;
	}

	public String getOriginalTicket() {
		return originalTicket;
	}

	public void setOriginalTicket(String originalTicket) {
		this.originalTicket = originalTicket;
	}

	/**
	 * Returns null when no timeout was set, so a caller unboxing it into an int would fail.
	 */
	public Integer getTransactionTimeout() {
		return transactionTimeout;
	}

	public void setTransactionTimeout(Integer transactionTimeout) {
		this.transactionTimeout = transactionTimeout;
	}
}
