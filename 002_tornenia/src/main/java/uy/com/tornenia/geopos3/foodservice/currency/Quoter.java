/*
 * Declares conversions between a currency and the national currency, the rounding applied to
 * totals and to payments, and lookups of currencies and payment modes by id, name, ISO code or ISO
 * name.
 */
package uy.com.tornenia.geopos3.foodservice.currency;

import java.math.BigDecimal;
import java.util.List;

import uy.com.tornenia.geopos3.foodservice.payment.CurrencyQuotation;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentNavigation;

public interface Quoter extends CurrencyHolder{

	/**
	 * Converts an amount between two currencies through their buy prices; QuoterImpl returns the
	 * amount unchanged when both currencies have the same id.
	 */
	BigDecimal getNationalAmountForPurchaseInvoice(BigDecimal amount,
			Currency currencyOrig, Currency currencyDest);
	
	BigDecimal getNationalAmount(BigDecimal amount, String currencyId);
	
	/**
	 * In QuoterImpl this divides by the buy price, which makes it the inverse of
	 * getNationalAmount.
	 */
	BigDecimal getQuotedNationalAmount(BigDecimal amount, String currencyId);
	
	BigDecimal getPurchasePrice(String currencyId);
	
	BigDecimal getSalePrice(String currencyId);
	
	BigDecimal getTotalRoundedAmount(BigDecimal amount, String currencyId);
	
	BigDecimal getPaymentRoundedAmount(BigDecimal amount, String currencyId);
	
	PaymentMode getDefaultPaymentMode();
	
	Currency getNationalCurrency();
	
	BigDecimal getTotalRoundedAmountNational(BigDecimal amount);
	
	BigDecimal getPaymentRoundedAmountNational(BigDecimal amount);
	
	List<PaymentMode> getPaymentModeByNavigation(PaymentNavigation navigation);
	
	Currency getNationalCurrencyByCompanyId(String companyId);
	
	Currency getCurrency(String currencyId); 
	
	Currency getCurrencyByName(String currencyName);
	
	Currency getCurrencyByNameInsensitive(String currencyName);
	
	Currency getCurrencyByIsoCode(String isoCode);
	
	Currency getCurrencyByIsoName(String isoName);
	
	BigDecimal getArticlePrice(Currency currency, BigDecimal price);
	
	
	BigDecimal getArticleOriginalCurrencyPrice(String currencyId, BigDecimal nationalCurrencyAmount);
	
	BigDecimal getArticleOriginalCurrencyPrice(Currency currency, BigDecimal nationalCurrencyAmount);
	
	BigDecimal getSalePriceNationalAmount(BigDecimal amount, Currency currency);

	BigDecimal getNationalAmount(BigDecimal amount, Currency currency);

	/**
	 * QuoterImpl returns the same currency with its prices overwritten, or null when either
	 * argument is null or the strategy has no rule.
	 */
	Currency calculateQuotation(Currency currency, CurrencyQuotation currencyQuotation);
	
	
	
}
