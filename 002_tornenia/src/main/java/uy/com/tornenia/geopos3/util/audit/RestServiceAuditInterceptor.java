package uy.com.tornenia.geopos3.util.audit;

import com.google.gson.Gson;
import com.mongodb.BasicDBObject;

import java.util.List;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.AuditLevel;
import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;
import uy.com.tornenia.geopos3.audit.client.FSAuditAppName;
import uy.com.tornenia.geopos3.audit.client.FSAuditObjectType;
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

	protected DataSource dataSource;

	public RestServiceAuditInterceptor() {
	}

	public RestServiceAuditInterceptor(MethodInvocation invocation, AuditEventCreator auditHelper, DataSource dataSource,
			AuditDescriptionBuilder auditDescriptionBuilder) {
		super(invocation, auditHelper, auditDescriptionBuilder);
		this.dataSource = dataSource;
	}

	protected abstract void buildQueryTags(T element, AuditEvent event);

	protected abstract Class<T> getEntityClass();

	protected abstract String getEventShortDescription(T element);

	/**
	 * A read: the call runs with no audit event.
	 */
	private Object passThrough() {
		return interceptMethod(new Callback() {
			@Override
			public void beforInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
			}
		});
	}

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
		final long time = System.currentTimeMillis();
		return (Response) interceptMethod(new Callback() {
			@Override
			public void beforInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
				Response resp = (Response) result;
				AuditEvent event = createEvent("SAVE ", resp, element);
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
			public void beforInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
				Response resp = (Response) result;
				AuditEvent event = createEvent("UPDATE ", resp, element);
				if (resp.getStatus() == Status.OK.getStatusCode()) {
					event.setAuditObjectType(FSAuditObjectType.ADM_JSON.toString());
					event.setEventDescription(new BasicDBObject("message", auditDescriptionBuilder.buildDescription(prevObject, element)));
					event.setAuditObject(new Gson().toJson(new BasicDBObject("beforeObject", prevObject).append("afterObject", element)));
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
			public void beforInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
				Response resp = (Response) result;
				AuditEvent event = createEvent("DELETE ", resp, prevObject);
				if (resp.getStatus() == Status.OK.getStatusCode()) {
					event.setEventDescription(new BasicDBObject("message", getEntityClass().getSimpleName() + " deleted"));
				}
				send(event, time);
			}
		});
	}

	/**
	 * The event of one add, update or delete, tagged from the element when there is one. A failed
	 * call (any status but 200) gets ERROR level and the answer's entity as its description; a
	 * successful one gets INFO level, and its caller adds the description.
	 */
	private AuditEvent createEvent(String operation, Response resp, T element) {
		AuditEvent event = getAuditHelper().createEvent(FSAuditAppName.ADMINISTRATION, operation + getEntityClass().getSimpleName());
		if (element != null) {
			buildQueryTags(element, event);
			event.setShortDescription(getEventShortDescription(element));
		}
		event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
		if (resp.getStatus() != Status.OK.getStatusCode()) {
			event.setEventDescription(new BasicDBObject("message", resp.getEntity()));
			event.setLevel(AuditLevel.ERROR);
		} else {
			event.setLevel(AuditLevel.INFO);
		}
		return event;
	}

	private void send(AuditEvent event, long time) {
		event.setOperationTime(System.currentTimeMillis() - time);
		getAuditHelper().sendDataToQueue(event);
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setAuditDescriptionBuilder(AuditDescriptionBuilder auditDescriptionBuilder) {
		this.auditDescriptionBuilder = auditDescriptionBuilder;
	}
}
