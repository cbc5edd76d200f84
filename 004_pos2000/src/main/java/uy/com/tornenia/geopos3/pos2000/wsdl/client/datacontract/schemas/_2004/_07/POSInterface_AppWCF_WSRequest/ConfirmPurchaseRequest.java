/*
 * Request for processConfirmFinancialPurchase. It adds amounts, currency, plan, quota and a trxId
 * to the shared header that its constructor passes to Request. Amounts travel as String exactly as
 * the caller formatted them, with no parsing or rounding here. plan, quota and taxRefund are int,
 * so they default to 0 and can never be sent as null. trxId is a Long, so it stays null when the
 * empty constructor is used and setTrxId is never called.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

/**
 * The reserved fields stand where the callers pass null or ""; nothing reads them.
 */
public class ConfirmPurchaseRequest extends Request {

	/**
	 * The amount fields are text; any decimal format or separator has to be right before it gets
	 * here, because the serializer sends the string unchanged.
	 */
	private String amount;
	private String taxableAmount;
	private String cardAccountType;
	private String reserved1;
	private String currency;
	private String deferredMonths;
	private String ivaAmount;
	private String invoiceAmount;
	private String invoiceNumber;
	private String merchant;
	/**
	 * plan and quota are primitives: 0 until set, so an unset value still goes out as 0.
	 */
	private int plan;
	private int quota;
	private String reserved2;
	/**
	 * Also an int, so it shares the 0 default of plan and quota.
	 */
	private int taxRefund;
	private String reserved3;
	/**
	 * The only wrapper-typed field in this class besides the String fields; it is null until set.
	 */
	private Long trxId;
	private String reserved4;

	public ConfirmPurchaseRequest() {
	}

	/**
	 * The arguments follow the field order exactly after the six header values. Many neighbouring
	 * parameters are Strings, so swapping two of them still compiles; compare the order with the
	 * field list when editing a call. For example, currency is the fifth argument after userId and
	 * reserved1 is the fourth.
	 */
	public ConfirmPurchaseRequest(String branch, String clientAppId, String posID, String systemId, String transactionDateTime, String userId, String amount, String taxableAmount, String cardAccountType, String reserved1, String currency, String deferredMonths, String ivaAmount, String invoiceAmount, String invoiceNumber, String merchant, int plan, int quota, String reserved2, int taxRefund, String reserved3, Long trxId, String reserved4) {
		super(branch, clientAppId, posID, systemId, transactionDateTime, userId);
		this.amount = amount;
		this.taxableAmount = taxableAmount;
		this.cardAccountType = cardAccountType;
		this.reserved1 = reserved1;
		this.currency = currency;
		this.deferredMonths = deferredMonths;
		this.ivaAmount = ivaAmount;
		this.invoiceAmount = invoiceAmount;
		this.invoiceNumber = invoiceNumber;
		this.merchant = merchant;
		this.plan = plan;
		this.quota = quota;
		this.reserved2 = reserved2;
		this.taxRefund = taxRefund;
		this.reserved3 = reserved3;
		this.trxId = trxId;
		this.reserved4 = reserved4;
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

	public String getCardAccountType() {
		return cardAccountType;
	}

	public void setCardAccountType(String cardAccountType) {
		this.cardAccountType = cardAccountType;
	}

	public String getReserved1() {
		return reserved1;
	}

	public void setReserved1(String reserved1) {
		this.reserved1 = reserved1;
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

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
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

	public String getReserved2() {
		return reserved2;
	}

	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}

	public int getTaxRefund() {
		return taxRefund;
	}

	public void setTaxRefund(int taxRefund) {
		this.taxRefund = taxRefund;
	}

	public String getReserved3() {
		return reserved3;
	}

	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}

	public Long getTrxId() {
		return trxId;
	}

	public void setTrxId(Long trxId) {
		this.trxId = trxId;
	}

	public String getReserved4() {
		return reserved4;
	}

	public void setReserved4(String reserved4) {
		this.reserved4 = reserved4;
	}
}
