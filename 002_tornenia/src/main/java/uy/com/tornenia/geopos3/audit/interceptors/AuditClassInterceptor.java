package uy.com.tornenia.geopos3.audit.interceptors;

import java.lang.reflect.InvocationTargetException;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;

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
		callback.beforInvoke();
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

		public abstract void beforInvoke();

		public abstract void afterInvoke(Object result);
	}
}
