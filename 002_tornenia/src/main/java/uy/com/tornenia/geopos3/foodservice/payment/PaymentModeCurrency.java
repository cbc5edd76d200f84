/*
 * Links one currency id to the denominations offered for it; PaymentMode keeps a list of these in
 * its paymentModeCurrencies field.
 */
package uy.com.tornenia.geopos3.foodservice.payment;

import java.io.Serializable;
import java.util.List;

public class PaymentModeCurrency implements Serializable {

	private static final long serialVersionUID = 1L;
	private String currencyId;
	/**
	 * Null until setDenominations is called, and the getter hands out this same list rather than a
	 * copy.
	 */
	private List<PaymentDenomination> denominations;

	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public List<PaymentDenomination> getDenominations() {
		return denominations;
	}

	public void setDenominations(List<PaymentDenomination> denominations) {
		this.denominations = denominations;
	}
}
