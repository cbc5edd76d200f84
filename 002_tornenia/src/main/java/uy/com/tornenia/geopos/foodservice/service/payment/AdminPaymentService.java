/*
 * Admin contract for payment modes, identical to the public PaymentService contract.
 */
package uy.com.tornenia.geopos.foodservice.service.payment;

public interface AdminPaymentService extends PaymentService {
	
}
