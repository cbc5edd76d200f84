/*
 * Carries the data for one payment request: merchant, currency and amounts, installment and
 * preauthorization settings, invoice, reference, shipping address, client, a GeoPayRestConfigDto
 * and two lists of additional data. It extends GeoPayRestRequest, so the request header is set
 * through the inherited setter alongside these fields. Values are stored as given, with no checks
 * or conversion.
 */
package uy.com.tornenia.geopos3.ecommerce.rest.dto;

import java.util.List;

@SuppressWarnings("serial")
public class GeoPayRestPaymentRequest extends GeoPayRestRequest {
	
	private String									merchantId;
	private String									currency;
	private String 									amount;
	private String                                  tipAmount;
	private String									taxedAmount;
	/**
	 * indi and preauthorization are Integer wrappers, so an unset value is null rather than zero.
	 * Unboxing one while it is null throws NullPointerException.
	 */
	private Integer									indi;
	private String									installments;
	private Integer									preauthorization;
	private GeoPayRestInvoice						invoice;
	private String									reference;
	private GeoPayRestShippingAddress				shippingAddress;
	private GeoPayRestClient						client;
	/**
	 * Holds the GeoPayRestConfigDto as set. Its paymentTokenEnabledUntil is already formatted text
	 * by the time the object is stored here.
	 */
	private GeoPayRestConfigDto						config;
	/**
	 * Both additional-data lists share one element type and are stored and returned by reference.
	 * Changes made to a list after setting it therefore show up here.
	 */
	private List<GeoPayRestEcommerceAdditionalData>	ecommerceAdditionalData;
	private List<GeoPayRestEcommerceAdditionalData>	authorizerAdditionalData;
	
	/**
	 * Leaves every field null, including the inherited header.
	 */
	public GeoPayRestPaymentRequest() {
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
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

    public String getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

	public String getTaxedAmount() {
		return taxedAmount;
	}

	public void setTaxedAmount(String taxedAmount) {
		this.taxedAmount = taxedAmount;
	}

	public Integer getIndi() {
		return indi;
	}

	public void setIndi(Integer indi) {
		this.indi = indi;
	}

	public String getInstallments() {
		return installments;
	}

	public void setInstallments(String installments) {
		this.installments = installments;
	}

	public Integer getPreauthorization() {
		return preauthorization;
	}

	public void setPreauthorization(Integer preauthorization) {
		this.preauthorization = preauthorization;
	}

	public GeoPayRestInvoice getInvoice() {
		return invoice;
	}

	public void setInvoice(GeoPayRestInvoice invoice) {
		this.invoice = invoice;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public GeoPayRestShippingAddress getShippingAddress() {
		return shippingAddress;
	}

	public void setShippingAddress(GeoPayRestShippingAddress shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public GeoPayRestClient getClient() {
		return client;
	}

	public void setClient(GeoPayRestClient client) {
		this.client = client;
	}

	public GeoPayRestConfigDto getConfig() {
		return config;
	}

	public void setConfig(GeoPayRestConfigDto config) {
		this.config = config;
	}

	public List<GeoPayRestEcommerceAdditionalData> getEcommerceAdditionalData() {
		return ecommerceAdditionalData;
	}

	public void setEcommerceAdditionalData(List<GeoPayRestEcommerceAdditionalData> ecommerceAdditionalData) {
		this.ecommerceAdditionalData = ecommerceAdditionalData;
	}

	public List<GeoPayRestEcommerceAdditionalData> getAuthorizerAdditionalData() {
		return authorizerAdditionalData;
	}

	public void setAuthorizerAdditionalData(List<GeoPayRestEcommerceAdditionalData> authorizerAdditionalData) {
		this.authorizerAdditionalData = authorizerAdditionalData;
	}
}
