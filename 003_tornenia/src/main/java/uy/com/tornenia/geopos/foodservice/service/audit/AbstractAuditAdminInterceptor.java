package uy.com.tornenia.geopos.foodservice.service.audit;

import com.mongodb.BasicDBObject;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.interceptors.AuditClassInterceptor;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

/**
 * Audit interceptor for an admin service of T that is not a RestServiceI, as the node admin
 * service: getAll, query and exists pass through with no event; addElement and updateElement send
 * one SAVE or UPDATE event, at ERROR level with the answer's entity when the answer is not 200.
 * Subclasses give the previous object, the tags, the short description, deleteElement and clone.
 */
public abstract class AbstractAuditAdminInterceptor<T> extends AuditClassInterceptor {

	/**
	 * The stored object that element is about to replace.
	 */
	protected abstract T getPreviousObject(String id, T element);

	protected abstract void buildQueryTags(T element, AuditEvent event);

	protected abstract String getShortDescription(T element);

	public abstract Response deleteElement(String id);

	public Response getAll() {
		return (Response) passThrough();
	}

	public Response query(RestQueryRequest queryParam) {
		return (Response) passThrough();
	}

	public Response exists(RestQueryRequest queryParam) {
		return (Response) passThrough();
	}

	public Response addElement(final T element) {
		final long time = System.currentTimeMillis();
		return (Response) interceptMethod(new Callback() {
			@Override
			public void beforeInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
				Response resp = (Response) result;
				AuditEvent event = createEvent("SAVE ", resp, element);
				if (resp.getStatus() == Status.OK.getStatusCode()) {
					event.setEventDescription(new BasicDBObject("message", element.getClass().getSimpleName() + " added"));
				}
				send(event, time);
			}
		});
	}

	public Response updateElement(final String id, final T element) {
		final long time = System.currentTimeMillis();
		// Read before the update runs, so the event can tell what changed.
		final T prevObject = getPreviousObject(id, element);
		return (Response) interceptMethod(new Callback() {
			@Override
			public void beforeInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
				Response resp = (Response) result;
				AuditEvent event = createEvent("UPDATE ", resp, element);
				if (resp.getStatus() == Status.OK.getStatusCode()) {
					describeUpdate(event, prevObject, element);
				}
				send(event, time);
			}
		});
	}

	private AuditEvent createEvent(String operation, Response resp, T element) {
		AuditEvent event = createEvent(operation + element.getClass().getSimpleName(), resp);
		buildQueryTags(element, event);
		event.setShortDescription(getShortDescription(element));
		return event;
	}
}
