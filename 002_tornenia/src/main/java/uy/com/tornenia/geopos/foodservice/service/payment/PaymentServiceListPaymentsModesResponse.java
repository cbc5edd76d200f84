/*
 * Response body carrying a list of payment modes plus the base response fields, serialisable as an
 * XML root element.
 */
package uy.com.tornenia.geopos.foodservice.service.payment;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;

@XmlRootElement
public class PaymentServiceListPaymentsModesResponse extends FoodServiceBaseResponse {

	private List<PaymentMode> paymentsModes;

	public PaymentServiceListPaymentsModesResponse(String clientVersion) {
		super(clientVersion);
		// Defaults to failure with an empty error description; the list stays null until
		// setPaymentsModes is called.
		setSuccess(false);
		setErrorDesc("");
	}

	public List<PaymentMode> getPaymentsModes() {
		return paymentsModes;
	}

	public void setPaymentsModes(List<PaymentMode> paymentsModes) {
		this.paymentsModes = paymentsModes;
	}
}
