/*
 * Response body carrying one payment mode plus the base response fields, serialisable as an XML
 * root element.
 */
package uy.com.tornenia.geopos.foodservice.service.payment;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;

@XmlRootElement
public class PaymentServicePaymentModeResponse extends FoodServiceBaseResponse {

	private static final long serialVersionUID = 1L;
	private PaymentMode paymentMode;

	public PaymentServicePaymentModeResponse(String clientVersion) {
		super(clientVersion);
		// Defaults to failure with an empty error description, so success must be set once the
		// mode is filled in.
		setSuccess(false);
		setErrorDesc("");
	}

	public PaymentMode getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(PaymentMode paymentMode) {
		this.paymentMode = paymentMode;
	}

}
