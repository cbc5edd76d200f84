/*
 * Serves currency administration under /admin/currencies. It combines the generic REST base with a
 * payment mode data source, which handles deletes and stored quotations, and a Quoter, which
 * supplies the national currency and the quotation math. Both collaborators arrive by setter and
 * are needed before any custom endpoint runs. Errors in delete and in the quotation endpoints
 * become a 409 whose JSON body is {"errorDesc": message}, while getDefaultCurrency reports failure
 * inside its response object.
 */
package uy.com.tornenia.geopos3.currency;

import com.mongodb.BasicDBObject;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos.foodservice.service.payment.PaymentServiceCurrencyResponse;
import uy.com.tornenia.geopos3.foodservice.currency.Currency;
import uy.com.tornenia.geopos3.foodservice.currency.Quoter;
import uy.com.tornenia.geopos3.foodservice.payment.db.PaymentModeDataSource;
import uy.com.tornenia.geopos3.util.rest.RestService;

@Path("/admin/currencies")
@Produces({ "application/json" })
public class AdminCurrencyServiceImpl extends RestService<Currency> implements AdminCurrencyService {

	private PaymentModeDataSource paymentDataSource;
	private Quoter quoter;
	
	public AdminCurrencyServiceImpl(Class<Currency> className) {
		super(className);
	}

	@Override
	@DELETE 
	@Path("/{id}")
	@Produces({ "application/json" })
	public Response deleteElement(@PathParam("id") String id) {
		
		try {
			// Deletion goes through the payment mode data source rather than the generic base, so
			// any exception it throws reaches the client as a 409.
			paymentDataSource.deleteCurrency(id);
			return Response.ok().build();
		} catch (Exception e) {
			log.error("Error,", e);
			BasicDBObject responseException = new BasicDBObject();
			responseException.put("errorDesc", e.getMessage());
			return Response.status(Response.Status.CONFLICT).entity(responseException).build();				
		}		
	}
	
	@Override
	@GET 
	@Path("/getDefaultCurrency/")
	@Produces({ "application/json" })
	public PaymentServiceCurrencyResponse getDefaultCurrency() {
		PaymentServiceCurrencyResponse response = 
				new PaymentServiceCurrencyResponse(serviceUtil.getLastClientVersion());
		
		try {
			// Success is set only after the national currency is stored, so an exception leaves
			// the response marked as failed.
			response.setCurrency(quoter.getNationalCurrency());
			response.setSuccess(true);
		} catch (Exception e) {
			// A failed lookup answers success false with the error, which the audit records.
			serviceUtil.fillErrorResponse(e, response, log);
		}
		return response;
	}

	@Override
	@GET 
	@Path("/getQuotations")
	@Produces({ "application/json" })
	public Response getQuotations() {
		try {
			// Quotations are looked up relative to the national currency's ISO code, so a failing
			// national currency lookup also yields a 409.
			return Response.ok(paymentDataSource.getCurrencyQuotations(quoter.getNationalCurrency().getIsoCode())).build();
		} catch (Exception e) {
			log.error("Error,", e);
			BasicDBObject responseException = new BasicDBObject();
			responseException.put("errorDesc", e.getMessage());
			return Response.status(Response.Status.CONFLICT).entity(responseException).build();				
		}		
	}

	@Override
	@POST 
	@Path("/calculateQuotation") 
	@Produces({ "application/json" })
	public Response calculateQuotation(Currency currency) {
		try {
			// Reads the stored quotation keyed by the national ISO code first and the posted
			// currency's ISO code second, then lets the quoter compute the result for the posted
			// currency.
			return Response.ok(quoter.calculateQuotation(currency, paymentDataSource.getCurrencyQuotation( quoter.getNationalCurrency().getIsoCode(),currency.getIsoCode()))).build();
		} catch (Exception e) {
			log.error("Error,", e);
			BasicDBObject responseException = new BasicDBObject();
			responseException.put("errorDesc", e.getMessage());
			return Response.status(Response.Status.CONFLICT).entity(responseException).build();				
		}		
	}
	
	public void setPaymentDataSource(PaymentModeDataSource paymentDataSource) {
		this.paymentDataSource = paymentDataSource;
	}

	@Override
	protected boolean queryInMultipleCompanies() {
		return true;
	}

	public void setQuoter(Quoter quoter) {
		this.quoter = quoter;
	}
	
	

}
