/*
 * Serves read queries for terminals under /terminals as JSON and hands lookups to terminalManager.
 * The query and exists endpoints look only at the first filter of the request and use its first
 * value as a terminal id. A missing terminal answers 404, and a filter on an unexpected property
 * answers 400. Collaborators are injected through setters, and any exception is logged and
 * answered with a 400 carrying its message.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.terminal;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.apache.log4j.Logger;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;
import uy.com.tornenia.geopos3.foodservice.terminal.TerminalManager;
import uy.com.tornenia.geopos3.util.rest.RestService;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryFilter;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

@Path("/terminals")
@Produces({"application/json"})
public class TerminalServiceImpl implements TerminalService {

	protected DataSource dataSource;
	// Shares the RestService logger category with NodeServiceImpl.
	protected static Logger log = Logger.getLogger(RestService.class);
	protected CompanyHolder companyHolder;
	protected TerminalManager terminalManager;

	@GET
	@Produces({"application/json"})
	public Response getAll() {
		try {
			// This code adds no company filter, unlike the node queries.
			List<Terminal> elements = terminalManager.getAllTerminals();
			return Response.ok(elements).build();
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
			// An empty filter list falls back to the full terminal list.
			if (queryParam.getFilters().size() == 0) {
				return this.getAll();
			}
			// Only entityId is accepted as the first filter; e.g. a filter entityId=T1 looks up
			// terminal T1 and answers 200 with it.
			if (queryParam.getFilters().get(0).getPropName().equals("entityId")) {
				if (!queryParam.equals(null) && !queryParam.equals("")) {
					Terminal terminal = terminalManager.getTerminalByTerminalId(queryParam.getFilters().get(0).getValues().get(0));
					if (terminal == null) {
						return Response.status(Status.NOT_FOUND).build();
					} else {
						return Response.ok(terminal).build();
					}
				} else {
					return Response.status(Status.NO_CONTENT).build();
				}
			} else {
				return Response.status(Status.BAD_REQUEST).build();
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
			// Here the accepted property is key rather than entityId, but its value is still
			// looked up as a terminal id.
			if (queryParam.getFilters().get(0).getPropName().equals("key")) {

				if (!queryParam.equals(null) && !queryParam.equals("")) {
					Terminal terminal = terminalManager.getTerminalByTerminalId(queryParam.getFilters().get(0).getValues().get(0));
					if (terminal == null) {
						return Response.status(Status.NOT_FOUND).build();
					} else {
						// Existence answers 200 with an empty body rather than the terminal.
						return Response.ok().build();
					}
				} else {
					return Response.status(Status.NO_CONTENT).build();
				}
			} else {
				return Response.status(Status.BAD_REQUEST).build();
			}
		} catch (Exception ex) {
			log.error("Error,", ex);
			return Response.status(Status.BAD_REQUEST).entity(ex.getMessage()).build();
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
