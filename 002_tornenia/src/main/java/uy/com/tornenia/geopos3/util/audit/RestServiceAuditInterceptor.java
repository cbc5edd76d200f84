/*
 * Wraps each call of a REST service for a multi-company entity and records an audit event for its
 * writes. Every method hands the call to AuditClassInterceptor. Reads go through passThrough.
 * Writes go through interceptMethod with a Callback whose afterInvoke receives the Response,
 * builds the event from it and sends it with a start time taken before the call. Update and delete
 * read the stored entity from dataSource first, so dataSource must be set before either runs.
 * Subclasses supply the entity class, the tags and the short description.
 */
package uy.com.tornenia.geopos3.util.audit;

import com.mongodb.BasicDBObject;

import java.util.List;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;
import uy.com.tornenia.geopos3.audit.interceptors.AuditClassInterceptor;
import uy.com.tornenia.geopos3.audit.interceptors.AuditEventCreator;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;
import uy.com.tornenia.geopos3.util.rest.RestServiceI;
import uy.com.tornenia.geopos3.util.rest.RestServiceValidator;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

/**
 * Audit interceptor for a RestServiceI: reads pass through with no event; add, update and delete
 * each send one SAVE, UPDATE or DELETE event, at ERROR level when the answer is not 200.
 */
public abstract class RestServiceAuditInterceptor<T extends MultyCompanyEntity> extends AuditClassInterceptor implements RestServiceI<T> {

	/**
	 * Source of the stored entity that updateElement and deleteElement read before the wrapped
	 * call. It is set by the full constructor or by setDataSource.
	 */
	protected DataSource dataSource;

	public RestServiceAuditInterceptor() {
	}

	public RestServiceAuditInterceptor(MethodInvocation invocation, AuditEventCreator auditHelper, DataSource dataSource,
			AuditDescriptionBuilder auditDescriptionBuilder) {
		super(invocation, auditHelper, auditDescriptionBuilder);
		this.dataSource = dataSource;
	}

	/**
	 * Adds the element's searchable tags to the event; createEvent calls it only when the element
	 * is not null.
	 */
	protected abstract void buildQueryTags(T element, AuditEvent event);

	protected abstract Class<T> getEntityClass();

	protected abstract String getEventShortDescription(T element);

	@Override
	public Response getAll() {
		return (Response) passThrough();
	}

	@Override
	public Response query(RestQueryRequest queryParam) {
		return (Response) passThrough();
	}

	@Override
	public Response exists(RestQueryRequest queryParam) {
		return (Response) passThrough();
	}

	@Override
	public Response search(RestQueryRequest queryParam) {
		return (Response) passThrough();
	}

	@Override
	public Response getImagePath() {
		return (Response) passThrough();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RestServiceValidator<T>> getValidators() {
		return (List<RestServiceValidator<T>>) passThrough();
	}

	@Override
	public Response addElement(final T element) {
		// Captured before the wrapped call runs and passed to send along with the event.
		final long time = System.currentTimeMillis();
		return (Response) interceptMethod(new Callback() {
			@Override
			public void beforeInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
				Response resp = (Response) result;
				AuditEvent event = createEvent("SAVE ", resp, element);
				// Only a 200 gets this description; any other status keeps only what
				// createEvent(String, Response) set from the answer.
				if (resp.getStatus() == Status.OK.getStatusCode()) {
					event.setEventDescription(new BasicDBObject("message", getEntityClass().getSimpleName() + " added"));
				}
				send(event, time);
			}
		});
	}

	@Override
	public Response updateElement(final String id, final T element) {
		final long time = System.currentTimeMillis();
		// Read before the update runs, so the event can tell what changed.
		final T prevObject = dataSource.get(getEntityClass(), id);
		return (Response) interceptMethod(new Callback() {
			@Override
			public void beforeInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
				Response resp = (Response) result;
				AuditEvent event = createEvent("UPDATE ", resp, element);
				if (resp.getStatus() == Status.OK.getStatusCode()) {
					// Gets the stored copy read before the call together with the element that was
					// sent, so the change can be described.
					describeUpdate(event, prevObject, element);
				}
				send(event, time);
			}
		});
	}

	@Override
	public Response deleteElement(final String id) {
		final long time = System.currentTimeMillis();
		// Read before the delete runs: it cannot be read afterwards.
		final T prevObject = dataSource.get(getEntityClass(), id);
		return (Response) interceptMethod(new Callback() {
			@Override
			public void beforeInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
				Response resp = (Response) result;
				// Tagged from prevObject because delete receives only an id; when prevObject is
				// null, createEvent skips the tags and the short description.
				AuditEvent event = createEvent("DELETE ", resp, prevObject);
				if (resp.getStatus() == Status.OK.getStatusCode()) {
					event.setEventDescription(new BasicDBObject("message", getEntityClass().getSimpleName() + " deleted"));
				}
				send(event, time);
			}
		});
	}

	/**
	 * The event of one add, update or delete, tagged from the element when there is one.
	 */
	private AuditEvent createEvent(String operation, Response resp, T element) {
		// The event name is the operation followed by the entity's simple name; "UPDATE " with a
		// Terminal entity gives "UPDATE Terminal", since the trailing space is part of the
		// operation string.
		AuditEvent event = createEvent(operation + getEntityClass().getSimpleName(), resp);
		if (element != null) {
			buildQueryTags(element, event);
			event.setShortDescription(getEventShortDescription(element));
		}
		return event;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setAuditDescriptionBuilder(AuditDescriptionBuilder auditDescriptionBuilder) {
		this.auditDescriptionBuilder = auditDescriptionBuilder;
	}
}
