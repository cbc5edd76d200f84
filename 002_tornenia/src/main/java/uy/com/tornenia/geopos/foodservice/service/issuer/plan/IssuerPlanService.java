/*
 * Public REST contract for issuer plan data, limited to the generic inherited operations.
 */
package uy.com.tornenia.geopos.foodservice.service.issuer.plan;

import uy.com.tornenia.geopos3.foodservice.payment.IssuerPlanData;
import uy.com.tornenia.geopos3.util.rest.RestServiceI;

public interface IssuerPlanService extends RestServiceI<IssuerPlanData> {
	
}
