/*
 * Serves read queries for service nodes under /nodes as JSON and hands every lookup to
 * terminalManager. The query and exists endpoints add a filter restricting companyId to the first
 * company from companyHolder, while getAll passes an empty request with no such filter.
 * Collaborators are injected through setters and are protected so that AdminNodeServiceImpl can
 * reuse them. Any exception is logged and answered with a 400.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.node;

import com.mongodb.BasicDBObject;

import java.util.Arrays;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.apache.log4j.Logger;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.TerminalManager;
import uy.com.tornenia.geopos3.util.rest.RestService;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryFilter;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

@Path("/nodes")
@Produces({"application/json"})
public class NodeServiceImpl implements NodeService {

	protected DataSource dataSource;
	// Logs under the RestService class name, not this class.
	protected static Logger log = Logger.getLogger(RestService.class);
	protected CompanyHolder companyHolder;
	protected TerminalManager terminalManager;

	@GET
	@Produces({"application/json"})
	public Response getAll() {
		try {
			return Response.ok(terminalManager.getNodesByQueryRequest(new RestQueryRequest())).build();
		} catch (Exception ex) {
			log.error("Error,", ex);
			return Response.status(Status.BAD_REQUEST).entity(ex.getMessage()).build();
		}
	}

	@Override
	@GET
	@Path("/{queryPath}")
	@Produces({"application/json"})
	public Response query(@PathParam("queryPath") RestQueryRequest queryParam) {
		try {
			// A path that yields no request answers 204 instead of running a query.
			if (queryParam == null) {
				return Response.status(Status.NO_CONTENT).build();
			}
			// Mutates the caller's request by appending the company filter to any filters it
			// already holds.
			queryParam.getFilters().add(new RestQueryFilter("companyId", true, Arrays.asList(companyHolder.getCompanies().get(0))));
			
			// A page size of 1 returns the first node alone rather than a list; if nothing
			// matches, get(0) throws and the catch answers 400.
			if (queryParam.getPageSize() == 1) { //1 is for single get
				return Response.ok(terminalManager.getNodesByQueryRequest(queryParam).get(0)).build();
			}else{
				return Response.ok(terminalManager.getNodesByQueryRequest(queryParam)).build();
			}
		} catch (Exception ex) {
			log.error("Error,", ex);
			return Response.status(Status.BAD_REQUEST).entity(ex.getMessage()).build();
		}
	}
	

	@GET
	@Path("/exists/{queryPath}")
	@Produces({"application/json"})
	public Response exists(@PathParam("queryPath") RestQueryRequest queryParam) {
		try {
			
			if (queryParam == null) {
				return Response.status(Status.NO_CONTENT).build();
			}
			queryParam.getFilters().add(new RestQueryFilter("companyId", true, Arrays.asList(companyHolder.getCompanies().get(0))));
			// Forces a single-result page, since only the first match is returned.
			queryParam.setPageSize(1);
								
			// A match answers 200 with that node; no match answers 204.
			if (terminalManager.getNodesByQueryRequest(queryParam).size() >0 ){
				return Response.ok(terminalManager.getNodesByQueryRequest(queryParam).get(0)).build();
			}else{			
				return Response.status(Status.NO_CONTENT).build();
			}
			
			
		} catch (Exception ex) {
			log.error("Error,", ex);
			// Unlike the other endpoints here, the error body is a JSON object with errorDesc
			// rather than the bare message.
			BasicDBObject response = new BasicDBObject();
			response.append("errorDesc", ex.getMessage());
			return Response.status(Status.BAD_REQUEST).entity(response).build();
		}
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}

	public void setTerminalManager(TerminalManager terminalManager) {
		this.terminalManager = terminalManager;
	}
	
}
