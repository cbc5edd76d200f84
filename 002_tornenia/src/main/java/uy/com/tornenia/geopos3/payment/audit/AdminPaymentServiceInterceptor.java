/*
 * Audits administrative changes to payment modes by specializing the generic REST audit
 * interceptor for the PaymentMode entity. It supplies the hooks the base class calls: the entity
 * class, a PAYMENT query tag keyed on the mode's description, and a short event text. The clone
 * hook gives each intercepted call its own interceptor bound to that invocation, sharing this
 * instance's audit helper, data source and description builder.
 */
package uy.com.tornenia.geopos3.payment.audit;

import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos.foodservice.service.payment.AdminPaymentService;
import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.AuditQueryTag;
import uy.com.tornenia.geopos3.audit.FSAuditQueryTag;
import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;
import uy.com.tornenia.geopos3.audit.interceptors.AuditEventCreator;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;
import uy.com.tornenia.geopos3.util.audit.RestServiceAuditInterceptor;

public class AdminPaymentServiceInterceptor
		extends RestServiceAuditInterceptor<PaymentMode> implements
		AdminPaymentService {

	public AdminPaymentServiceInterceptor() {
	}

	/**
	 * Binds the new interceptor to one method invocation, passing the shared collaborators up to
	 * the base class.
	 */
	public AdminPaymentServiceInterceptor(MethodInvocation invocation,
			AuditEventCreator auditHelper, DataSource dataSource,
			AuditDescriptionBuilder auditDescriptionBuilder) {
		super(invocation, auditHelper, dataSource, auditDescriptionBuilder);
	}

	@Override
	protected void buildQueryTags(PaymentMode pm, AuditEvent event) {
		event.getTags().add(
				new AuditQueryTag(FSAuditQueryTag.PAYMENT.toString(), pm
						.getDescription()));
	}

	protected Class<PaymentMode> getEntityClass() {
		return PaymentMode.class;
	}

	/**
	 * Builds a fresh interceptor for the given invocation instead of reusing this one, carrying
	 * over the same audit helper, data source and description builder.
	 */
	protected Object clone(final MethodInvocation invocation) {
		return new AdminPaymentServiceInterceptor(invocation, auditHelper,
				dataSource, auditDescriptionBuilder);
	}

	@Override
	protected String getEventShortDescription(PaymentMode entity) {
		// Joins id and description with one space, e.g. id 3 and description Cash give "3 Cash"; a
		// null description appears as the text null.
		return entity.getPaymentModeId() + " " + entity.getDescription();
	}
}
