/*
 * Exposes JSON REST endpoints for one entity class, reading and writing through an injected
 * DataSource and scoping each operation to companies from an injected CompanyHolder. The first
 * company in the holder's list is the current one. New elements are stamped with it, and updates
 * and deletes are refused for elements of any other company. Reads cover either every held company
 * or only that first one, as the subclass decides. Registered validators run before each save,
 * update and remove. Exceptions are logged and returned as error responses rather than thrown.
 */
package uy.com.tornenia.geopos3.util.rest;

import com.mongodb.BasicDBObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryFilter;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;
import uy.com.tornenia.geopos3.util.service.ServiceUtil;

public abstract class RestService<O extends MultyCompanyEntity> implements RestServiceI<O> {

	protected DataSource dataSource;
	protected static Logger log = Logger.getLogger(RestService.class);
	/**
	 * Passed to every DataSource call so the data layer knows which entity type to load, query or
	 * remove.
	 */
	protected Class<O> className;
	protected CompanyHolder companyHolder;
	protected ServiceUtil serviceUtil = new ServiceUtil();
	
	/**
	 * Starts empty, so the validator loops do nothing until hooks are added; hooks run in list
	 * order.
	 */
	private List<RestServiceValidator<O>> validators = new ArrayList<RestServiceValidator<O>>();

	
	/**
	 * Subclass default for reads: true filters by every held company, false by the first one only.
	 */
	protected abstract boolean queryInMultipleCompanies();
	
	public void setServiceUtil(ServiceUtil serviceUtil) {
		this.serviceUtil = serviceUtil;
	}

	public RestService(Class<O> className) {
		this.className = className;
	}

	
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Response getAll() {
		try {
			List<O> elements = null;
			if (queryInMultipleCompanies()) {
				elements = dataSource.loadAllByCompanies(companyHolder.getCompanies(), className);
			} else {
				// An empty company list makes get(0) throw; the catch turns that into a 400
				// carrying the exception message.
				elements = dataSource.loadAllByCompany(companyHolder.getCompanies().get(0), className);
			}
			return Response.ok(elements).build();
		} catch (Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}

	}
	

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/imagePath")
	public Response getImagePath() {
		try {
			return Response.ok(serviceUtil.getImagePath(companyHolder.getCompanies().get(0), "")).build();
		} catch (Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}
	}

	@POST
	@Path("/search")
	@Produces(MediaType.APPLICATION_JSON)
	@Override
	public Response search(RestQueryRequest queryParam) {
		// POST variant of query, taking the request from the body instead of a path segment.
		return query(queryParam);
	}

	@Override
	@GET
	@Path("/{queryPath}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response query(@PathParam("queryPath") RestQueryRequest queryParam) {
		try {
			// The request's own flag overrides the subclass default when it is not null. For
			// example, a subclass returning false with a request sending true queries across all
			// held companies.
			boolean queryInMultipleCompanies = queryInMultipleCompanies();
			
			if (queryParam.getQueryInMultipleCompanies() != null) {
				queryInMultipleCompanies = queryParam.getQueryInMultipleCompanies();
			}
			if (queryInMultipleCompanies) {
				// The company filter is appended to the caller's filter list, so the passed
				// request is changed. wholeWord true keeps company ids out of the escaping in
				// RestQueryFilter.getValues.
				queryParam.getFilters().add(new RestQueryFilter("companyId", true, companyHolder.getCompanies()));
			} else {
				queryParam.getFilters().add(new RestQueryFilter("companyId", true, Arrays.asList(companyHolder.getCompanies().get(0))));
			}
			// A page size of exactly 1 asks the data layer for a single result instead of a list.
			if (queryParam.getPageSize() == 1) {
				return Response.ok(dataSource.doQueryWithOneResult(queryParam, className)).build();
			} else {
				return Response.ok(dataSource.doQuery(queryParam, className)).build();
			}
		} catch (Exception e) {
			log.error("Error,", e);
			BasicDBObject responseException = new BasicDBObject();
			responseException.put("errorDesc", e.getMessage());
			return Response.status(Response.Status.BAD_REQUEST).entity(responseException).build();
		}
	}

	@GET
	@Path("/exists/{queryPath}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response exists(@PathParam("queryPath") RestQueryRequest queryParam) {
		try {
			// Unlike query, only the subclass default applies here; the request's
			// queryInMultipleCompanies flag is ignored.
			if(queryInMultipleCompanies()){
				queryParam.getFilters().add(new RestQueryFilter("companyId", true, companyHolder.getCompanies()));
			} else {
				queryParam.getFilters().add( new RestQueryFilter("companyId", true, Arrays.asList(companyHolder.getCompanies().get(0))));
				
			}
			boolean exists = dataSource.exists(queryParam, className);
			// Found gives 200 with no body; not found gives 204 No Content.
			if (exists) {
				return Response.ok().build();
			} else {
				return Response.noContent().build();
			}
		} catch (Exception e) {
			log.error("Error,", e);
			BasicDBObject responseException = new BasicDBObject();
			responseException.put("errorDesc", e.getMessage());
			return Response.status(Response.Status.BAD_REQUEST).entity(responseException).build();
		}
	}

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	public Response addElement(O element) {
		try {
			// Any companyId sent by the client is overwritten with the current company.
			element.setCompanyId(companyHolder.getCompanies().get(0));
			// Only a supplied id is checked for a clash; an element without an id skips this
			// lookup, and a validator exception still aborts before the save.
			if (element.getEntityId() != null && dataSource.get(className, element.getEntityId()) != null) {
				throw new Exception("Already exist");

			}
			for (RestServiceValidator<O> restServiceValidator : validators) {
				restServiceValidator.beforeSave(element);
			}
			dataSource.save(element);
			// Re-reads by id after saving; if nothing is found under it, the request fails with
			// the same message as a duplicate.
			if (dataSource.get(className,element.getEntityId()) == null) {
				throw new Exception("Already exist");
			}
			return Response.ok(element).build();
		} catch (Exception e) {
			log.error("Error,", e);
			BasicDBObject responseException = new BasicDBObject();
			responseException.put("errorDesc", e.getMessage());
			return Response.status(Response.Status.BAD_REQUEST).entity(responseException).build();
		}
	}

	@PUT
	@Path("/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response updateElement(@PathParam("id") String id, O element) {
		try {
			// The body's company must match the current company and its id must match the path id.
			// A null companyId in the body throws here and ends as a 400.
			if(!element.getCompanyId().equals(companyHolder.getCompanies().get(0)) || !id.equals(element.getEntityId())) {
				BasicDBObject responseException = new BasicDBObject();
				responseException.put("errorDesc", "Item not editable");
				return Response.status(Response.Status.BAD_REQUEST).entity(
						responseException).build();
			}
			O stored = dataSource.get(className, element.getEntityId());
			if (stored == null) {
				// A missing record answers 304 Not Modified rather than 404.
				return Response.notModified().build();
			}
			// The stored record, not only the body, has to belong to the current company.
			if (!companyHolder.getCompanies().get(0).equals(stored.getCompanyId())) {
				throw new Exception("Item not editable");
			}
			for (RestServiceValidator<O> restServiceValidator : validators) {
				restServiceValidator.beforeUpdate(element, id);
			}
			dataSource.update(element);
			return Response.ok(element).build();

		} catch (Exception e) {
			log.error("Error,", e);
			BasicDBObject responseException = new BasicDBObject();
			responseException.put("errorDesc", e.getMessage());
			return Response.status(Response.Status.BAD_REQUEST).entity(responseException).build();
		}
	}

	@DELETE
	@Path("/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteElement(@PathParam("id") String id) {
		// Lookup, company check and validators share this try, so their failures map to 412
		// Precondition Failed. A failure of the removal itself, below, maps to 400.
		try {
			O elem = dataSource.get(className, id);
			if (elem == null) {
				return Response.status(Response.Status.NOT_FOUND).build();
			}
			// Elements of another company are refused with 412 and never reach the validators.
			if (!elem.getCompanyId().equals(companyHolder.getCompanies().get(0))) {
				BasicDBObject responseException = new BasicDBObject();
				responseException.put("errorDesc", "Item not editable");
				return Response.status(Response.Status.PRECONDITION_FAILED).entity(responseException).build();
			}
			for (RestServiceValidator<O> restServiceValidator : validators) {
				restServiceValidator.beforeRemove(id, elem);
			}
		} catch (Exception e) {
			log.error("Error,", e);
			BasicDBObject responseException = new BasicDBObject();
			responseException.put("errorDesc", e.getMessage());
			return Response.status(Response.Status.PRECONDITION_FAILED).entity(responseException).build();

		}
		try {
			dataSource.removeById(className, id);
			return Response.ok().build();

		} catch (Exception e) {
			log.error("Error,", e);
			BasicDBObject responseException = new BasicDBObject();
			responseException.put("errorDesc", e.getMessage());
			return Response.status(Response.Status.BAD_REQUEST).entity(responseException).build();
		}
	}

	/**
	 * dataSource and companyHolder have no default and must be set before requests reach the
	 * endpoints that use them.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}

	/**
	 * Replaces the whole list, so hooks added earlier through getValidators are dropped.
	 */
	public void setValidators(List<RestServiceValidator<O>> validators) {
		this.validators = validators;
	}

	/**
	 * Returns the live list, so callers can register hooks by adding to it.
	 */
	public List<RestServiceValidator<O>> getValidators() {
		return validators;
	}
	

}
