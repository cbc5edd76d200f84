/*
 * Admin currency contract that adds create, update, delete, the default currency and quotation
 * lookups to the read operations of CurrencyService.
 */
package uy.com.tornenia.geopos3.currency;

import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos.foodservice.service.payment.PaymentServiceCurrencyResponse;
import uy.com.tornenia.geopos3.foodservice.currency.Currency;

public interface AdminCurrencyService extends CurrencyService {
	
	PaymentServiceCurrencyResponse getDefaultCurrency();
	
	Response addElement(Currency currency);
	
	Response updateElement(String id, Currency currency);

	Response deleteElement(String id);
	
	Response getQuotations();

	/**
	 * Takes the target currency whose quotation against the national currency is computed.
	 */
	Response calculateQuotation(Currency currency);
}
