/*
 * Looks up per-company configuration entries by code. Only the one-argument getProperty is mapped
 * to GET /companyConfiguration/{propName} returning JSON; the other methods have no HTTP
 * annotations.
 */
package uy.com.tornenia.geopos3.util.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("/companyConfiguration")
@Produces("application/json")
public interface CompanyConfigurationHolder {

	@GET
	@Path("/{propName}")
	@Produces("application/json")
	public EntityResource getProperty(@PathParam("propName") String code);

	EntityResource getProperty(String code, List<String> companies);

	EntityResource saveProperty(String code, String name, List<String> values);

	List<EntityResource> getPropertiesByCode(String code);
	
	
}
