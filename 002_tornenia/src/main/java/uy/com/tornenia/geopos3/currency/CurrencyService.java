/*
 * Read-only currency contract covering listing, querying, existence checks and the image path,
 * each answered as a JAX-RS Response.
 */
package uy.com.tornenia.geopos3.currency;

import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public interface CurrencyService {

	Response getAll();

	Response query(RestQueryRequest queryRequest);

	Response exists(RestQueryRequest queryRequest);

	Response getImagePath();
}
