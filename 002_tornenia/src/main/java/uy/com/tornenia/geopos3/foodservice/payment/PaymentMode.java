/*
 * Describes one way of paying, stored as a document in the paymentModes collection and scoped per
 * company through MultyCompanyEntity. It carries flags for giving change, being the default,
 * accepting shorter payments, combining with other modes and skipping cash counting. It also holds
 * an amount range, denominations for each currency, a list of issuer identifiers, and a
 * PaymentNavigation value. PaymentModeDataSource looks modes up by id, navigation value, or name
 * and company, and can also fetch the default one.
 */
package uy.com.tornenia.geopos3.foodservice.payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

@Document(collection = "paymentModes")
public class PaymentMode extends MultyCompanyEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String paymentModeId;
	private String description;
	private boolean allowChange;
	/**
	 * Several modes can share one value, since getPaymentModeByNavigation in the data source
	 * returns a list.
	 */
	private PaymentNavigation navigation;
	private boolean defaultPaymentMode;
	private boolean acceptShorterPayments;
	private String color;
	private boolean acceptsOtherPaymentModes;
	/**
	 * Both bounds are BigDecimal so decimal amounts compare exactly; neither has an initializer,
	 * so each stays null until set.
	 */
	private BigDecimal highAllowed;
	private BigDecimal lowAllowed;
	private List<PaymentModeCurrency> paymentModeCurrencies;
	/**
	 * Starts as an empty list, so a mode built without issuers reads as empty rather than null,
	 * though setIssuerList can still store null here.
	 */
	private List<String> issuerList = new ArrayList<>();
	private boolean noCashCount = false;   //para indicar que queremos abstraernos del modulo de conteo de cashes

	public String getPaymentModeId() {
		return paymentModeId;
	}

	public void setPaymentModeId(String paymentModeId) {
		this.paymentModeId = paymentModeId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isAllowChange() {
		return allowChange;
	}

	public void setAllowChange(boolean allowChange) {
		this.allowChange = allowChange;
	}

	public PaymentNavigation getNavigation() {
		return navigation;
	}

	public void setNavigation(PaymentNavigation navigation) {
		this.navigation = navigation;
	}

	public boolean isAcceptShorterPayments() {
		return acceptShorterPayments;
	}

	public void setAcceptShorterPayments(boolean acceptShorterPayments) {
		this.acceptShorterPayments = acceptShorterPayments;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public boolean isAcceptsOtherPaymentModes() {
		return acceptsOtherPaymentModes;
	}

	public void setAcceptsOtherPaymentModes(boolean acceptsOtherPaymentModes) {
		this.acceptsOtherPaymentModes = acceptsOtherPaymentModes;
	}

	public BigDecimal getHighAllowed() {
		return highAllowed;
	}

	public void setHighAllowed(BigDecimal highAllowed) {
		this.highAllowed = highAllowed;
	}

	public BigDecimal getLowAllowed() {
		return lowAllowed;
	}

	public void setLowAllowed(BigDecimal lowAllowed) {
		this.lowAllowed = lowAllowed;
	}

	/**
	 * Null until set, unlike issuerList, because this field has no initializer; the list returned
	 * is the stored one.
	 */
	public List<PaymentModeCurrency> getPaymentModeCurrencies() {
		return paymentModeCurrencies;
	}

	public void setPaymentModeCurrencies(List<PaymentModeCurrency> paymentModeCurrencies) {
		this.paymentModeCurrencies = paymentModeCurrencies;
	}

	/**
	 * Static accessor for the serialization version constant, so it is not a property of
	 * individual instances.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Returns the live list, so changes a caller makes to it alter this mode.
	 */
	public List<String> getIssuerList() {
		return issuerList;
	}

	public void setIssuerList(List<String> issuerList) {
		this.issuerList = issuerList;
	}

	public boolean isDefaultPaymentMode() {
		return defaultPaymentMode;
	}

	public void setDefaultPaymentMode(boolean defaultPaymentMode) {
		this.defaultPaymentMode = defaultPaymentMode;
	}

	public boolean isNoCashCount() {
		return noCashCount;
	}

	public void setNoCashCount(boolean noCashCount) {
		this.noCashCount = noCashCount;
	}
}
