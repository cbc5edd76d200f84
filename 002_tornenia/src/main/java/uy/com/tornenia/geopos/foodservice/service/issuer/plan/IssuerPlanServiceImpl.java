/*
 * Exposes issuer plan data under /issuerPlan using only the generic REST base, with queries
 * allowed across companies.
 */
package uy.com.tornenia.geopos.foodservice.service.issuer.plan;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import uy.com.tornenia.geopos3.foodservice.payment.IssuerPlanData;
import uy.com.tornenia.geopos3.util.rest.RestService;

@Path("/issuerPlan")
@Produces({ "application/json" })
public class IssuerPlanServiceImpl extends RestService<IssuerPlanData> implements IssuerPlanService  {

	public IssuerPlanServiceImpl(Class<IssuerPlanData> className) {
		super(className);
	}

	// Returning true turns on the base class's multi-company querying for this resource.
	@Override
	protected boolean queryInMultipleCompanies() {
		return true;
	}

}
