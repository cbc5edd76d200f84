/*
 * Holds the details of a single payment: its tokens and timestamp, status flags, amounts, nested
 * client, card, invoice and authorizer objects, and a list of additional data entries. Each member
 * is a plain getter/setter pair over one private field, with no validation or conversion, so
 * values come out exactly as they were set. Amounts, installments and the timestamp are kept as
 * text, so no numeric parsing or rounding happens in this class.
 */
package uy.com.tornenia.geopos3.ecommerce.rest.dto;

import java.util.List;

@SuppressWarnings("serial")
public class GeoPayRestPayment {
	
	private String					paymentToken;
	private String					accessToken;
	/**
	 * Raw text here. Unlike the request header, nothing in this class formats it from a Date.
	 */
	private String					dateTime;
	private String					state;
	private String					paymentmode;
	private String					paymentEntity;
	/**
	 * The status flags (authorized, voided, refunded and preauthorized below) can each be null,
	 * which is distinct from false. Unboxing a null flag throws NullPointerException.
	 */
	private Boolean					authorized;
	private Boolean					voided;
	private Boolean					refunded;
	private GeoPayRestClient		client;
	private GeoPayRestCard			card;
	private String					currency;
	/**
	 * Amount fields are Strings, so comparing or summing them needs parsing by the caller.
	 */
	private String					amount;
	private String					tipAmount;
	private String					taxedAmount;
	/**
	 * A String here, while GeoPayRestPaymentRequest declares its indi as Integer, so copying
	 * between the two needs a conversion.
	 */
	private String					indi;
	private GeoPayRestInvoice		invoice;
	private String					plan;
	private String					installments;
	private String					ivaDiscountAmount;
	private String					geopayMerchantId;
	private GeoPayRestAuthorizer	authorizer;
	private Boolean					preauthorized;
	/**
	 * The element type differs from the GeoPayRestEcommerceAdditionalData lists used in the
	 * payment request.
	 */
	private List<GeoPayRestAdditionalData> additionalData;
	
	/**
	 * Leaves every field null.
	 */
	public GeoPayRestPayment() {
	}

	public String getPaymentToken() {
		return paymentToken;
	}

	public void setPaymentToken(String paymentToken) {
		this.paymentToken = paymentToken;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Boolean getAuthorized() {
		return authorized;
	}

	public void setAuthorized(Boolean authorized) {
		this.authorized = authorized;
	}

	public String getPaymentmode() {
		return paymentmode;
	}

	public void setPaymentmode(String paymentmode) {
		this.paymentmode = paymentmode;
	}

	public String getPaymentEntity() {
		return paymentEntity;
	}

	public void setPaymentEntity(String paymentEntity) {
		this.paymentEntity = paymentEntity;
	}
	
	public GeoPayRestClient getClient() {
		return client;
	}

	public void setClient(GeoPayRestClient client) {
		this.client = client;
	}

	public GeoPayRestCard getCard() {
		return card;
	}

	public void setCard(GeoPayRestCard card) {
		this.card = card;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTaxedAmount() {
		return taxedAmount;
	}

	public void setTaxedAmount(String taxedAmount) {
		this.taxedAmount = taxedAmount;
	}

	public String getIndi() {
		return indi;
	}

	public void setIndi(String indi) {
		this.indi = indi;
	}

	public GeoPayRestInvoice getInvoice() {
		return invoice;
	}

	public void setInvoice(GeoPayRestInvoice invoice) {
		this.invoice = invoice;
	}

	public String getInstallments() {
		return installments;
	}

	public void setInstallments(String installments) {
		this.installments = installments;
	}

	public String getGeopayMerchantId() {
		return geopayMerchantId;
	}

	public void setGeopayMerchantId(String geopayMerchantId) {
		this.geopayMerchantId = geopayMerchantId;
	}

	public GeoPayRestAuthorizer getAuthorizer() {
		return authorizer;
	}

	public void setAuthorizer(GeoPayRestAuthorizer authorizer) {
		this.authorizer = authorizer;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public Boolean getVoided() {
		return voided;
	}

	public void setVoided(Boolean voided) {
		this.voided = voided;
	}

	public Boolean getRefunded() {
		return refunded;
	}

	public void setRefunded(Boolean refunded) {
		this.refunded = refunded;
	}

	public String getTipAmount() {
		return tipAmount;
	}

	public void setTipAmount(String tipAmount) {
		this.tipAmount = tipAmount;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public String getIvaDiscountAmount() {
		return ivaDiscountAmount;
	}

	public void setIvaDiscountAmount(String ivaDiscountAmount) {
		this.ivaDiscountAmount = ivaDiscountAmount;
	}

	public Boolean getPreauthorized() {
		return preauthorized;
	}

	public void setPreauthorized(Boolean preauthorized) {
		this.preauthorized = preauthorized;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it affect this object. It
	 * returns null if the list was never set.
	 */
	public List<GeoPayRestAdditionalData> getAdditionalData() {
		return additionalData;
	}

	/**
	 * Stores the caller's list without copying it.
	 */
	public void setAdditionalData(List<GeoPayRestAdditionalData> additionalData) {
		this.additionalData = additionalData;
	}
	
}
