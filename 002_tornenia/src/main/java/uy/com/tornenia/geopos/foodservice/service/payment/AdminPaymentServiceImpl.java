/*
 * Serves payment modes under /admin/paymentModes entirely through the generic REST base, with
 * multi-company querying turned on.
 */
package uy.com.tornenia.geopos.foodservice.service.payment;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;
import uy.com.tornenia.geopos3.util.rest.RestService;

@Path("/admin/paymentModes")
@Produces({ "application/json" })
public class AdminPaymentServiceImpl extends RestService<PaymentMode> implements AdminPaymentService {

	public AdminPaymentServiceImpl(Class<PaymentMode> className) {
		super(className);
	}

	// Same multi-company setting as the public payment mode service.
	@Override
	protected boolean queryInMultipleCompanies() {
		return true;
	}

}
