/*
 * Declares the CRUD, query, search and image-path operations of an entity endpoint as JAX-RS
 * Response methods, plus access to the validators guarding its writes.
 */
package uy.com.tornenia.geopos3.util.rest;

import java.util.List;

import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public interface RestServiceI<O extends MultyCompanyEntity> {

	public Response getAll();

	public Response query(RestQueryRequest queryParam);
	
	public Response exists(RestQueryRequest queryParam);

	public Response addElement(O element);

	public Response updateElement(String id, O element);

	public Response deleteElement(String id);

	public Response getImagePath();

	public Response search(RestQueryRequest queryParam);

	public List<RestServiceValidator<O>> getValidators();
	
	
	
}
