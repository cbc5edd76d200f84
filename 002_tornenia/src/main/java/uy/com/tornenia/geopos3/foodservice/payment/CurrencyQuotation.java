package uy.com.tornenia.geopos3.foodservice.payment;

import java.math.BigDecimal;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * Stored quotation of a currency (isoCode) against a reference currency, e.g. USD against UYU at
 * an inter-bank price of 40.00. QuoterImpl derives a currency's prices from the inter-bank price.
 */
@Document(collection = "currencyQuotations")
public class CurrencyQuotation {

	private String referenceCurrencyIsoCode;
	private String isoCode;
	private BigDecimal interBankPrice;

	public String getReferenceCurrencyIsoCode() {
		return referenceCurrencyIsoCode;
	}

	public String getIsoCode() {
		return isoCode;
	}

	public BigDecimal getInterBankPrice() {
		return interBankPrice;
	}
}
