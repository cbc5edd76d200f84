/*
 * Serves issuer plan data under /admin/issuerPlans through the generic REST base, and adds an
 * issuer list read from company configuration. The configuration holder arrives by setter and must
 * be set before getIssuerList is called.
 */
package uy.com.tornenia.geopos.foodservice.service.issuer.plan;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos3.foodservice.payment.IssuerPlanData;
import uy.com.tornenia.geopos3.util.resource.CompanyConfigurationHolder;
import uy.com.tornenia.geopos3.util.rest.RestService;

@Path("/admin/issuerPlans")
@Produces({ "application/json" })
public class AdminIssuerPlanServiceImpl extends RestService<IssuerPlanData> implements AdminIssuerPlanService {

	private CompanyConfigurationHolder configurationHolder;
	
	public AdminIssuerPlanServiceImpl(Class<IssuerPlanData> className) {
		super(className);
	}

	@Override
	protected boolean queryInMultipleCompanies() {
		return true;
	}
	
	@Override
	@GET 
	@Path("/getIssuerList")
	@Produces({ "application/json" })
	public Response getIssuerList() {
		try {
			// Returns the raw value stored under the key paytmentIssuers; any exception, including
			// one from an unset holder, becomes a 400 whose body is the exception message.
			return Response.ok(configurationHolder.getProperty("paytmentIssuers")).build();			
		} catch (Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}
	}

	public void setConfigurationHolder(CompanyConfigurationHolder configurationHolder) {
		this.configurationHolder = configurationHolder;
	}

}
