/*
 * Declares the storage lookups the payment code relies on: payment modes, currencies, currency
 * quotations and issuer plans, on top of whatever DataSource itself declares. Most lookups take no
 * company, while a few name or id lookups take a companyId explicitly.
 */
package uy.com.tornenia.geopos3.foodservice.payment.db;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.currency.Currency;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.payment.CurrencyQuotation;
import uy.com.tornenia.geopos3.foodservice.payment.IssuerPlanData;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentNavigation;

public interface PaymentModeDataSource extends DataSource {

	PaymentMode getPaymentMode(String payMethodId);

	Currency getCurrencyById(String currencyId);

	Currency getCurrencyByName(String name);

	Currency getCurrencyByIsoCode(String isoCode);

	List<Currency> getCurrencies();

	/**
	 * Declared to throw a checked Exception, so every caller must catch it or pass it on.
	 */
	void deleteCurrency(String id) throws Exception;

	/**
	 * Returns a list because more than one mode may share a navigation value.
	 */
	List<PaymentMode> getPaymentModeByNavigation(PaymentNavigation navigation);

	/**
	 * Takes only the reference currency's ISO code and returns every quotation against it, unlike
	 * getCurrencyQuotation, which also takes a target code.
	 */
	List<CurrencyQuotation> getCurrencyQuotations(String referenceCurrencyIsoCode);

	/**
	 * Argument order matters: reference currency first, then target.
	 */
	CurrencyQuotation getCurrencyQuotation(String referenceCurrencyIsoCode, String isoCode);

	PaymentMode getDefaultPaymentMode();

	IssuerPlanData getPlansByIssuerCode(String issuerCode);

	boolean issuerPlanExistsByCode(String issuerCode);

	Currency getCurrencyByIsoName(String isoName);
	Currency getCurrencyByIdByCompanyId(String currencyId, String companyId);
	Currency getCurrencyByNameInsensitive(String name);
	Currency getCurrencyByNameCompany(String name, String companyId);
	/**
	 * Company-scoped counterpart to getPaymentMode that is keyed by name instead of by id.
	 */
	PaymentMode getPaymentModeByNameCompany(String name, String companyId);
}
