/*
 * Request for processOfflineFinancialPurchase. Besides the shared header passed to Request, it
 * carries amounts, an authorizationCode, card and merchant details, plan and quota values, and a
 * transaction timeout. The long constructor sets every field in declaration order, and each one
 * also has a setter. Amounts are String values sent exactly as the caller formatted them.
 * Primitive fields default to 0 or false, while transactionTimeout, being an Integer, stays null
 * when it is not set.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

/**
 * The reserved fields stand where the callers pass null or ""; nothing reads them.
 */
public class OfflinePurchaseRequest extends Request {

	/**
	 * Amount fields are kept as text and sent without parsing or rounding.
	 */
	private String amount;
	private String taxableAmount;
	/**
	 * Carried as a plain String that the caller supplies; this class neither checks nor produces
	 * it.
	 */
	private String authorizationCode;
	private String reserved1;
	private String callbackUrl;
	private String cardAccountType;
	private String reserved2;
	private String currency;
	private String deferredMonths;
	private String ivaAmount;
	private String invoiceAmount;
	private String invoiceNumber;
	private String reserved3;
	/**
	 * Text, not a number, so leading zeros survive serialization.
	 */
	private String lastNCardDigits;
	private String merchant;
	/**
	 * A primitive boolean: false until set. Its getter is isNeedToReadCard, which still gives the
	 * bean property needToReadCard.
	 */
	private boolean needToReadCard;
	private String pinpadInitQuestion;
	/**
	 * plan and quota are ints and default to 0, so an unset value is still sent as 0 rather than
	 * being left out.
	 */
	private int plan;
	private int quota;
	private String specialData;
	private String reserved4;
	/**
	 * Also an int with a 0 default.
	 */
	private int taxRefund;
	private String terminalGroup;
	private String tipAmount;
	/**
	 * The only Integer field here: null until set, unlike the primitive plan, quota and taxRefund.
	 */
	private Integer transactionTimeout;

	public OfflinePurchaseRequest() {
	}

	/**
	 * Thirty-one arguments: the six header values go to Request, then the rest follow the field
	 * order exactly, with reserved1 to reserved4 in their own slots. Since most of them are
	 * Strings, a swapped pair still compiles, so count positions when editing a call; for example
	 * needToReadCard is the sixteenth argument after userId.
	 */
	public OfflinePurchaseRequest(String branch, String clientAppId, String posID, String systemId, String transactionDateTime, String userId, String amount, String taxableAmount, String authorizationCode, String reserved1, String callbackUrl, String cardAccountType, String reserved2, String currency, String deferredMonths, String ivaAmount, String invoiceAmount, String invoiceNumber, String reserved3, String lastNCardDigits, String merchant, boolean needToReadCard, String pinpadInitQuestion, int plan, int quota, String specialData, String reserved4, int taxRefund, String terminalGroup, String tipAmount, Integer transactionTimeout) {
		super(branch, clientAppId, posID, systemId, transactionDateTime, userId);
		this.amount = amount;
		this.taxableAmount = taxableAmount;
		this.authorizationCode = authorizationCode;
		this.reserved1 = reserved1;
		this.callbackUrl = callbackUrl;
		this.cardAccountType = cardAccountType;
		this.reserved2 = reserved2;
		this.currency = currency;
		this.deferredMonths = deferredMonths;
		this.ivaAmount = ivaAmount;
		this.invoiceAmount = invoiceAmount;
		this.invoiceNumber = invoiceNumber;
		this.reserved3 = reserved3;
		this.lastNCardDigits = lastNCardDigits;
		this.merchant = merchant;
		this.needToReadCard = needToReadCard;
		this.pinpadInitQuestion = pinpadInitQuestion;
		this.plan = plan;
		this.quota = quota;
		this.specialData = specialData;
		this.reserved4 = reserved4;
		this.taxRefund = taxRefund;
		this.terminalGroup = terminalGroup;
		this.tipAmount = tipAmount;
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

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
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

	public String getIvaAmount() {
		return ivaAmount;
	}

	public void setIvaAmount(String ivaAmount) {
		this.ivaAmount = ivaAmount;
	}

	public String getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(String invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getReserved3() {
		return reserved3;
	}

	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}

	public String getLastNCardDigits() {
		return lastNCardDigits;
	}

	public void setLastNCardDigits(String lastNCardDigits) {
		this.lastNCardDigits = lastNCardDigits;
	}

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	/**
	 * The boolean getter uses the is prefix, which bean introspection accepts only for a primitive
	 * boolean such as this one.
	 */
	public boolean isNeedToReadCard() {
		return needToReadCard;
	}

	public void setNeedToReadCard(boolean needToReadCard) {
		this.needToReadCard = needToReadCard;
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

	public String getReserved4() {
		return reserved4;
	}

	public void setReserved4(String reserved4) {
		this.reserved4 = reserved4;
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

	public String getTipAmount() {
		return tipAmount;
	}

	public void setTipAmount(String tipAmount) {
		this.tipAmount = tipAmount;
	}

	/**
	 * Returns null when no timeout was given, so a caller unboxing it into an int would fail.
	 */
	public Integer getTransactionTimeout() {
		return transactionTimeout;
	}

	public void setTransactionTimeout(Integer transactionTimeout) {
		this.transactionTimeout = transactionTimeout;
	}
}
