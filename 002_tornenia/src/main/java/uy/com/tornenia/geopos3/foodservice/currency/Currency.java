/*
 * Stores a currency as a document in the currencies collection, with its display data, its buy and
 * sale prices against the national currency, two rounding rules and the way its prices derive from
 * an interbank quotation. QuoterImpl multiplies amounts by buyPrice or salePrice to reach national
 * amounts. It rounds amounts with paymentRounder or totalRounder. In calculateQuotation it
 * overwrites both prices from quotationStrategy and the two quotation rate values.
 */
package uy.com.tornenia.geopos3.foodservice.currency;

import java.io.Serializable;
import java.math.BigDecimal;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

@Document(collection = "currencies")
public class Currency extends MultyCompanyEntity implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	private String currencyId;
	private String name;
	private String symbol;
	private String icon;
	private String isoCode;
	private String isoName;
	private boolean allowEdition;
	/**
	 * salePrice and buyPrice start null, so a QuoterImpl conversion on a currency whose prices
	 * were never set throws NullPointerException.
	 */
	private BigDecimal salePrice;
	private BigDecimal buyPrice;
	private boolean defaultCurrency;
	/**
	 * Both rounders start null and need a precision and a delta before QuoterImpl can round
	 * amounts in this currency.
	 */
	private CurrencyRounder paymentRounder;
	private CurrencyRounder totalRounder;
	/**
	 * Null until set; QuoterImpl.calculateQuotation switches on this value, so a null strategy
	 * throws NullPointerException there.
	 */
	private CurrencyQuotationStrategy quotationStrategy;
	/**
	 * These rates start at zero rather than null. Under PLUS_MINUS_OVER_INTER_BANK an unset rate
	 * leaves the interbank price as it is, while under PERCENTAGE_OVER_INTER it yields a price of
	 * zero.
	 */
	private BigDecimal quotationRateBuyValue = BigDecimal.ZERO;
	private BigDecimal quotationRateSaleValue = BigDecimal.ZERO;

	
		
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		
		this.name = name;
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	public void setSymbol(String symbol) {
		
		this.symbol = symbol;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public void setIcon(String icon) {
		
		this.icon = icon;
	}

	
	public CurrencyRounder getTotalRounder() {
		return totalRounder;
	}

	
	public void setTotalRounder(CurrencyRounder totalRounder) {
		this.totalRounder = totalRounder;
	}

	
	public CurrencyRounder getPaymentRounder() {
		return paymentRounder;
	}

	
	public void setPaymentRounder(CurrencyRounder paymentRounder) {
		this.paymentRounder = paymentRounder;
	}

	
	public String getIsoCode() {
		return isoCode;
	}

	
	public void setIsoCode(String isoCode) {
		this.isoCode = isoCode;
	}

	
	public BigDecimal getSalePrice() {
		return salePrice;
	}

	
	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	
	public BigDecimal getBuyPrice() {
		return buyPrice;
	}

	
	public void setBuyPrice(BigDecimal buyPrice) {
		this.buyPrice = buyPrice;
	}

	
	public boolean isDefaultCurrency() {
		return defaultCurrency;
	}

	
	public void setDefaultCurrency(boolean defaultCurrency) {
		this.defaultCurrency = defaultCurrency;
	}

	
	public String getCurrencyId() {
		return currencyId;
	}

	
	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	
	public boolean isAllowEdition() {
		return allowEdition;
	}

	
	public void setAllowEdition(boolean allowEdition) {
		this.allowEdition = allowEdition;
	}

	
	public CurrencyQuotationStrategy getQuotationStrategy() {
		return quotationStrategy;
	}

	
	public void setQuotationStrategy(CurrencyQuotationStrategy quotationStrategy) {
		this.quotationStrategy = quotationStrategy;
	}

	
	public BigDecimal getQuotationRateBuyValue() {
		return quotationRateBuyValue;
	}

	
	public void setQuotationRateBuyValue(BigDecimal quotationRateBuyValue) {
		this.quotationRateBuyValue = quotationRateBuyValue;
	}

	
	public BigDecimal getQuotationRateSaleValue() {
		return quotationRateSaleValue;
	}

	
	public void setQuotationRateSaleValue(BigDecimal quotationRateSaleValue) {
		this.quotationRateSaleValue = quotationRateSaleValue;
	}

	public String getIsoName() {
		return isoName;
	}

	public void setIsoName(String isoName) {
		this.isoName = isoName;
	}
	  
}
