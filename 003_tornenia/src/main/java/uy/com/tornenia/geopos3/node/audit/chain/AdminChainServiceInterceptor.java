/*
 * Audit interceptor for the chain administration service, with Chain as the audited entity. Every
 * service method hands its call to the inherited interceptMethod with an anonymous Callback whose
 * beforeInvoke and afterInvoke hooks are empty, then casts whatever comes back to the declared
 * return type. The entity hooks use the chain key both as the CHAIN query tag and as the short
 * description. clone builds a new interceptor bound to one MethodInvocation that reuses the shared
 * audit helper, data source and description builder.
 */
package uy.com.tornenia.geopos3.node.audit.chain;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Response;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.cxf.jaxrs.ext.multipart.Attachment;

import uy.com.tornenia.geopos.foodservice.service.admin.chain.AdminChainService;
import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.AuditQueryTag;
import uy.com.tornenia.geopos3.audit.FSAuditQueryTag;
import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;
import uy.com.tornenia.geopos3.audit.interceptors.AuditEventCreator;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.Chain;
import uy.com.tornenia.geopos3.foodservice.terminal.Jurisdiction;
import uy.com.tornenia.geopos3.report.enums.TaxCollector;
import uy.com.tornenia.geopos3.util.audit.RestServiceAuditInterceptor;
import uy.com.tornenia.geopos3.util.service.ImageUploadResponse;

public class AdminChainServiceInterceptor extends RestServiceAuditInterceptor<Chain> implements AdminChainService {

	/**
	 * Leaves the invocation and the collaborators to the superclass defaults; clone creates the
	 * per-call instances.
	 */
	public AdminChainServiceInterceptor() {
		super();
	}
	
	/**
	 * Per-call constructor; clone uses it to bind one MethodInvocation while reusing this
	 * instance's collaborators.
	 */
	public AdminChainServiceInterceptor(MethodInvocation invocation, AuditEventCreator auditHelper, DataSource dataSource, AuditDescriptionBuilder auditDescriptionBuilder) {
		super(invocation, auditHelper, dataSource, auditDescriptionBuilder);
	}

	@Override
	public ImageUploadResponse uploadBgImage(final List<Attachment> attachments, final HttpServletRequest request) {
		// With both hooks empty, this call adds nothing of its own before or after the target
		// runs; the cast assumes the target returns an ImageUploadResponse or null.
		return (ImageUploadResponse) interceptMethod(new Callback() {
			
			@Override
			public void beforeInvoke() {		
			}
			
			@Override
			public void afterInvoke(Object result) {
			}
		});
	}
	
	@Override
	protected void buildQueryTags(Chain ch, AuditEvent event) {
		// Tags the event with the chain key under FSAuditQueryTag.CHAIN; chainData must be
		// non-null or this throws.
		event.getTags().add(new AuditQueryTag(FSAuditQueryTag.CHAIN.toString(), ch.getChainData().getKey()));
	}
	
	@Override
	protected Class<Chain> getEntityClass() {
		return Chain.class;
	}

	@Override
	protected Object clone(MethodInvocation invocation) {
		// Passes the inherited auditHelper, dataSource and auditDescriptionBuilder, so the copy
		// audits through the same collaborators.
		return new AdminChainServiceInterceptor(invocation, auditHelper, dataSource, auditDescriptionBuilder);
	}

	@Override
	protected String getEventShortDescription(Chain element) {
		// Uses the same chain key as the CHAIN tag, so the summary and the tag always agree.
		return element.getChainData().getKey();
	}

	@Override
	public Response getNodesAndTerminals() {
		return (Response) interceptMethod(new Callback() {
			
			@Override
			public void beforeInvoke() {		
			}
			
			@Override
			public void afterInvoke(Object result) {
			}
		});
	}

	@Override
	public Response getAfipCategory() {
		return (Response) interceptMethod(new Callback() {
			
			@Override
			public void beforeInvoke() {		
			}
			
			@Override
			public void afterInvoke(Object result) {
			}
		});
	}

	@Override
	public TaxCollector getTaxcollectorbyid(final String code) {
		return (TaxCollector) interceptMethod(new Callback() {
			
			@Override
			public void beforeInvoke() {		
			}
			
			@Override
			public void afterInvoke(Object result) {
			}
		});
	}

	@Override
	public List<Jurisdiction> jurisdictionByChain(String code) {
		// The cast is unchecked: the list's element type is not verified here, so a wrong element
		// type only surfaces when a caller reads an element.
		return (List<Jurisdiction>) interceptMethod(new Callback() {
			
			@Override
			public void beforeInvoke() {		
			}
			
			@Override
			public void afterInvoke(Object result) {
			}
		});
	}

	@Override
	public Response getAfipsubCategory() {
		return (Response) interceptMethod(new Callback() {
			
			@Override
			public void beforeInvoke() {		
			}
			
			@Override
			public void afterInvoke(Object result) {
			}
		});
	}

	@Override
	public Response getTypeTaxPayer() {
		return (Response) interceptMethod(new Callback() {
			
			@Override
			public void beforeInvoke() {		
			}
			
			@Override
			public void afterInvoke(Object result) {
			}
		});
	}

	@Override
	public Response getTaxCollector() {
		return (Response) interceptMethod(new Callback() {
			
			@Override
			public void beforeInvoke() {		
			}
			
			@Override
			public void afterInvoke(Object result) {
			}
		});
	}

	@Override
	public Response getclientcategory() {
		return (Response) interceptMethod(new Callback() {
			
			@Override
			public void beforeInvoke() {		
			}
			
			@Override
			public void afterInvoke(Object result) {
			}
		});
	}	
	
	
	
}
