/*
 * REST contract for payment modes, made up only of the generic inherited operations.
 */
package uy.com.tornenia.geopos.foodservice.service.payment;

import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;
import uy.com.tornenia.geopos3.util.rest.RestServiceI;

public interface PaymentService extends RestServiceI<PaymentMode> {
}
