/*
 * Ways QuoterImpl.calculateQuotation can derive buy and sale prices from an interbank price.
 */
package uy.com.tornenia.geopos3.foodservice.currency;

public enum CurrencyQuotationStrategy {
	INTER_BANK,
	PERCENTAGE_OVER_INTER,
	FIXED,
	PLUS_MINUS_OVER_INTER_BANK
}
