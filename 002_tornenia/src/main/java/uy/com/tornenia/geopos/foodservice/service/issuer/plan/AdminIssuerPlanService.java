/*
 * Declares the admin REST contract for issuer plan data: the inherited generic operations plus a
 * JSON GET that returns the issuer list.
 */
package uy.com.tornenia.geopos.foodservice.service.issuer.plan;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos3.foodservice.payment.IssuerPlanData;
import uy.com.tornenia.geopos3.util.rest.RestServiceI;

public interface AdminIssuerPlanService extends RestServiceI<IssuerPlanData> {
	
	@GET
	@Produces({ "application/json" })
	Response getIssuerList();
}
