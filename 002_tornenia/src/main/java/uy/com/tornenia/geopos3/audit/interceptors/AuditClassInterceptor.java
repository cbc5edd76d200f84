package uy.com.tornenia.geopos3.audit.interceptors;

import com.google.gson.Gson;
import com.mongodb.BasicDBObject;

import java.lang.reflect.InvocationTargetException;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.AuditLevel;
import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;
import uy.com.tornenia.geopos3.audit.client.FSAuditAppName;
import uy.com.tornenia.geopos3.audit.client.FSAuditObjectType;

/**
 * Spring AOP advice that audits a service. Subclasses implement the service interface: each call
 * runs the same method on a copy bound to the invocation (see clone), and that method wraps the
 * real call in interceptMethod with a callback that builds and sends the audit event.
 */
public abstract class AuditClassInterceptor implements MethodInterceptor {

	protected MethodInvocation invocation;
	protected AuditEventCreator auditHelper;
	protected AuditDescriptionBuilder auditDescriptionBuilder;

	public AuditClassInterceptor() {
	}

	public AuditClassInterceptor(MethodInvocation invocation, AuditEventCreator auditHelper,
			AuditDescriptionBuilder auditDescriptionBuilder) {
		this.invocation = invocation;
		this.auditHelper = auditHelper;
		this.auditDescriptionBuilder = auditDescriptionBuilder;
	}

	/**
	 * A new interceptor bound to the invocation, with this one's collaborators.
	 */
	protected abstract Object clone(MethodInvocation invocation);

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		try {
			return invocation.getMethod().invoke(clone(invocation), invocation.getArguments());
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	/**
	 * Runs the audited call between the callback's two hooks and returns its result.
	 */
	protected Object interceptMethod(Callback callback) {
		callback.beforeInvoke();
		Object result;
		try {
			result = invocation.proceed();
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
		callback.afterInvoke(result);
		return result;
	}

	/**
	 * A read: the call runs with no audit event.
	 */
	protected Object passThrough() {
		return interceptMethod(new Callback() {
			@Override
			public void beforeInvoke() {
			}

			@Override
			public void afterInvoke(Object result) {
			}
		});
	}

	/**
	 * The event of one add, update or delete. A failed call (any status but 200) gets ERROR level
	 * and the answer's entity as its description; a successful one gets INFO level, and its caller
	 * adds the description.
	 */
	protected AuditEvent createEvent(String eventName, Response resp) {
		AuditEvent event = getAuditHelper().createEvent(FSAuditAppName.ADMINISTRATION, eventName);
		event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
		if (resp.getStatus() != Status.OK.getStatusCode()) {
			event.setEventDescription(new BasicDBObject("message", resp.getEntity()));
			event.setLevel(AuditLevel.ERROR);
		} else {
			event.setLevel(AuditLevel.INFO);
		}
		return event;
	}

	/**
	 * Describes a successful update: what changed, and the objects before and after it.
	 */
	protected void describeUpdate(AuditEvent event, Object before, Object after) {
		event.setAuditObjectType(FSAuditObjectType.ADM_JSON.toString());
		event.setEventDescription(new BasicDBObject("message", auditDescriptionBuilder.buildDescription(before, after)));
		event.setAuditObject(new Gson().toJson(new BasicDBObject("beforeObject", before).append("afterObject", after)));
	}

	protected void send(AuditEvent event, long time) {
		event.setOperationTime(System.currentTimeMillis() - time);
		getAuditHelper().sendDataToQueue(event);
	}

	public AuditEventCreator getAuditHelper() {
		return auditHelper;
	}

	public void setAuditHelper(AuditEventCreator auditHelper) {
		this.auditHelper = auditHelper;
	}

	/**
	 * What an audited method does before and after the real call.
	 */
	public abstract static class Callback {

		protected AuditClassInterceptor interceptor;

		public Callback() {
		}

		public Callback(AuditClassInterceptor interceptor) {
			this.interceptor = interceptor;
		}

		public abstract void beforeInvoke();

		public abstract void afterInvoke(Object result);
	}
}
