/*
 * Holds the details reported for a purchase on top of the inherited response code: type, codes,
 * card and issuer data, amounts, dates, plan and quota, and a remaining expiration time. Every
 * value is text except that time, which is an int, and no accessor parses or checks anything. It
 * can be built empty and filled by setters, or filled at once by the seventeen-argument
 * constructor, which leaves responseCode null.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse;

public class PurchaseQueryResponse extends Response {

	private String transaccionType;
	/**
	 * This is a second code beside the inherited Integer responseCode; the two are separate
	 * fields, and neither is derived from the other.
	 */
	private String posResponseCode;
	private String aditionalData;
	private String issuer;
	private String inputMode;
	/**
	 * Held as text here, while PurchaseRequest keeps taxRefund, plan and quota as int, so moving a
	 * value between the two classes needs a parse or a toString.
	 */
	private String taxRefund;
	private String posTerminalId;
	private String ticket;
	private String totalAmount;
	private String cardAccountType;
	private String currency;
	/**
	 * Named monthsDeferred here but deferredMonths in PurchaseRequest, so code that pairs fields
	 * by name will not match them.
	 */
	private String monthsDeferred;
	private String transactionDate;
	private String plan;
	private String quota;
	private String taxAmount;
	/**
	 * This is a primitive int, so it reads 0 after the no-argument constructor, which can't be
	 * told from a reported 0.
	 */
	private int remainingExpirationTime;

	public PurchaseQueryResponse() {
	}

	/**
	 * Arguments follow the field order, and sixteen Strings come before the int, so a swapped pair
	 * of text values compiles unnoticed. The implicit super() leaves responseCode null.
	 */
	public PurchaseQueryResponse(String transaccionType, String posResponseCode, String aditionalData, String issuer, String inputMode, String taxRefund, String posTerminalId, String ticket, String totalAmount, String cardAccountType, String currency, String monthsDeferred, String transactionDate, String plan, String quota, String taxAmount, int remainingExpirationTime) {
		this.transaccionType = transaccionType;
		this.posResponseCode = posResponseCode;
		this.aditionalData = aditionalData;
		this.issuer = issuer;
		this.inputMode = inputMode;
		this.taxRefund = taxRefund;
		this.posTerminalId = posTerminalId;
		this.ticket = ticket;
		this.totalAmount = totalAmount;
		this.cardAccountType = cardAccountType;
		this.currency = currency;
		this.monthsDeferred = monthsDeferred;
		this.transactionDate = transactionDate;
		this.plan = plan;
		this.quota = quota;
		this.taxAmount = taxAmount;
		this.remainingExpirationTime = remainingExpirationTime;
	}

	public String getTransaccionType() {
		return transaccionType;
	}

	public void setTransaccionType(String transaccionType) {
		this.transaccionType = transaccionType;
	}

	public String getPosResponseCode() {
		return posResponseCode;
	}

	public void setPosResponseCode(String posResponseCode) {
		this.posResponseCode = posResponseCode;
	}

	public String getAditionalData() {
		return aditionalData;
	}

	public void setAditionalData(String aditionalData) {
		this.aditionalData = aditionalData;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getInputMode() {
		return inputMode;
	}

	public void setInputMode(String inputMode) {
		this.inputMode = inputMode;
	}

	public String getTaxRefund() {
		return taxRefund;
	}

	public void setTaxRefund(String taxRefund) {
		this.taxRefund = taxRefund;
	}

	public String getPosTerminalId() {
		return posTerminalId;
	}

	public void setPosTerminalId(String posTerminalId) {
		this.posTerminalId = posTerminalId;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getCardAccountType() {
		return cardAccountType;
	}

	public void setCardAccountType(String cardAccountType) {
		this.cardAccountType = cardAccountType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getMonthsDeferred() {
		return monthsDeferred;
	}

	public void setMonthsDeferred(String monthsDeferred) {
		this.monthsDeferred = monthsDeferred;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(String taxAmount) {
		this.taxAmount = taxAmount;
	}

	public int getRemainingExpirationTime() {
		return remainingExpirationTime;
	}

	public void setRemainingExpirationTime(int remainingExpirationTime) {
		this.remainingExpirationTime = remainingExpirationTime;
	}
}
