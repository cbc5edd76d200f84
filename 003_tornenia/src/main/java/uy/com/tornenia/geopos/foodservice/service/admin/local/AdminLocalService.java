/*
 * Declares, on top of LocalService, the getStores operation, which answers the stores of the
 * chains named in a query's filters.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.local;

import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos.foodservice.service.admin.LocalService;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public interface AdminLocalService extends LocalService {

	Response getStores(@PathParam("queryPath") RestQueryRequest queryPath);
}
