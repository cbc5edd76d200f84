/*
 * Serves payment modes under /paymentModes through the generic REST base; the only override
 * enables querying across multiple companies.
 */
package uy.com.tornenia.geopos.foodservice.service.payment;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;
import uy.com.tornenia.geopos3.util.rest.RestService;

@Path("/paymentModes")
@Produces({ "application/json" })
public class PaymentServiceImpl extends RestService<PaymentMode> implements PaymentService {

	public PaymentServiceImpl(Class<PaymentMode> className) {
		super(className);
	}

	@Override
	protected boolean queryInMultipleCompanies() {
		return true;
	}
}
