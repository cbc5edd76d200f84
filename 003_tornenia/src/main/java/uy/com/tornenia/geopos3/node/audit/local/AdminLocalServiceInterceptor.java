/*
 * Audit interceptor for the store administration service, with Store as the audited entity. Its
 * hooks tag audit events with the chain and the store a Store belongs to and describe them by the
 * store key. clone creates the per-invocation copy, and getStores forwards through passThrough
 * without building an event of its own.
 */
package uy.com.tornenia.geopos3.node.audit.local;

import javax.ws.rs.core.Response;

import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos.foodservice.service.admin.local.AdminLocalService;
import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.AuditQueryTag;
import uy.com.tornenia.geopos3.audit.FSAuditQueryTag;
import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;
import uy.com.tornenia.geopos3.audit.interceptors.AuditEventCreator;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;
import uy.com.tornenia.geopos3.foodservice.terminal.TerminalKeyBuilder;
import uy.com.tornenia.geopos3.util.audit.RestServiceAuditInterceptor;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

/**
 * Audit interceptor for AdminLocalService with Store as the audited entity.
 */
public class AdminLocalServiceInterceptor extends RestServiceAuditInterceptor<Store> implements AdminLocalService {

	public AdminLocalServiceInterceptor() {
		super();
	}
	
	/**
	 * Per-call constructor used by clone; it passes everything to the superclass unchanged.
	 */
	public AdminLocalServiceInterceptor(MethodInvocation invocation, AuditEventCreator auditHelper, DataSource dataSource, AuditDescriptionBuilder auditDescriptionBuilder) {
		super(invocation, auditHelper, dataSource, auditDescriptionBuilder);
	}


	@Override
	protected void buildQueryTags(Store store, AuditEvent event) {
		// The CHAIN tag value is computed from the store key by
		// TerminalKeyBuilder.getChainKeyFromTerminalId rather than read from a field of the store.
		event.getTags().add(new AuditQueryTag(FSAuditQueryTag.CHAIN.toString(), TerminalKeyBuilder.getChainKeyFromTerminalId(store.getStoreData().getKey())));
		// The STORE tag uses storeId, not the key used for the chain tag and the short
		// description, so the two values can differ.
		event.getTags().add(new AuditQueryTag(FSAuditQueryTag.STORE.toString(), store.getStoreData().getStoreId()));
	}
	
	@Override
	protected Class<Store> getEntityClass() {
		return Store.class;
	}

	@Override
	protected Object clone(MethodInvocation invocation) {
		// Reuses this instance's auditHelper, dataSource and auditDescriptionBuilder for the copy
		// bound to the invocation.
		return new AdminLocalServiceInterceptor(invocation, auditHelper, dataSource, auditDescriptionBuilder);
	}

	@Override
	protected String getEventShortDescription(Store element) {
		return element.getStoreData().getKey();
	}

	@Override
	public Response getStores(RestQueryRequest queryPath) {
		// Goes through passThrough rather than interceptMethod, so no Callback hooks are involved
		// for store listing.
		return (Response) passThrough();
	}
}
