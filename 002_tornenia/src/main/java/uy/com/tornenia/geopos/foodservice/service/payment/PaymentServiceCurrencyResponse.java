/*
 * Response body carrying one currency plus the base response fields, serialisable as an XML root
 * element.
 */
package uy.com.tornenia.geopos.foodservice.service.payment;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.currency.Currency;

@XmlRootElement
public class PaymentServiceCurrencyResponse extends FoodServiceBaseResponse {

	private Currency currency;
	
	public PaymentServiceCurrencyResponse(String clientVersion) {
		super(clientVersion);
		// Starts as a failure with an empty error, so a caller must set success explicitly once
		// the currency is filled in.
		setSuccess(false);
		setErrorDesc("");
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}
	
	

}
