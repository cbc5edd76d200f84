/*
 * Declares the read-only node queries (list all, filtered query, existence check), each answered
 * as a JAX-RS Response.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.node;

import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public interface NodeService {
	public Response getAll();
	public Response query(RestQueryRequest queryParam);
	public Response exists(RestQueryRequest queryParam);
}
