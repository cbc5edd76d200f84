/*
 * Audits calls to the issuer plan admin service by wrapping each one in interceptMethod with
 * before and after callbacks. A fresh interceptor is made per invocation through clone, carrying
 * over the shared audit helper, data source and description builder. Deletes are the only calls
 * shown that build an event. The record is read before the call. Once the call returns, its
 * response status decides whether an ERROR or an INFO event goes to the audit queue, tagged by
 * issuer id.
 */
package uy.com.tornenia.geopos.foodservice.service.issuer.plan;

import com.mongodb.BasicDBObject;

import javax.ws.rs.core.Response;

import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.AuditLevel;
import uy.com.tornenia.geopos3.audit.AuditQueryTag;
import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;
import uy.com.tornenia.geopos3.audit.client.FSAuditAppName;
import uy.com.tornenia.geopos3.audit.client.FSAuditObjectType;
import uy.com.tornenia.geopos3.audit.interceptors.AuditClassInterceptor;
import uy.com.tornenia.geopos3.audit.interceptors.AuditEventCreator;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.payment.IssuerPlanData;
import uy.com.tornenia.geopos3.util.audit.RestServiceAuditInterceptor;

public class IssuerPlanServiceInterceptor extends RestServiceAuditInterceptor<IssuerPlanData> implements AdminIssuerPlanService {

	public IssuerPlanServiceInterceptor() {
		super();
	}

	/**
	 * Holds the invocation being wrapped together with the helpers that clone passes on.
	 */
	public IssuerPlanServiceInterceptor(MethodInvocation invocation,
			AuditEventCreator auditHelper, DataSource dataSource, AuditDescriptionBuilder auditDescriptionBuilder) {
		super(invocation, auditHelper, dataSource, auditDescriptionBuilder);
	}
	
	@Override
	protected void buildQueryTags(IssuerPlanData objectData, AuditEvent event) {
		// Tags the event with the issuer id so that audit queries can filter by ISSUER.
		event.getTags().add(new AuditQueryTag("ISSUER", objectData.getIssuerId()));
	}
	
	@Override
	protected Class<IssuerPlanData> getEntityClass() {
		return IssuerPlanData.class;
	}
	
	@Override
	protected Object clone(MethodInvocation invocation) {
		return new IssuerPlanServiceInterceptor(invocation, auditHelper, dataSource, auditDescriptionBuilder);		
	}
	
	@Override
	protected String getEventShortDescription(IssuerPlanData objectData) {
		return objectData.getIssuerId();
	}
	
	@Override
	public Response getIssuerList() {
		// Both callbacks are empty, so this wrapper adds no work before or after the list call.
		return (Response) interceptMethod(new AuditClassInterceptor.Callback() {
			

			@Override
			public void beforeInvoke() {
				
			}

			@Override
			public void afterInvoke(Object obj) {
				
			}
		});
	}
	
	public Response deleteElement(String id){		
		// The clock and the prior record are taken before the call, so the event can describe the
		// record as it was before removal.
		final long time = System.currentTimeMillis();	
		final IssuerPlanData prevObject = dataSource.get(getEntityClass(), id);
		
		return (Response) interceptMethod(new AuditClassInterceptor.Callback() {			
	
			@Override
			public void afterInvoke(Object obj) {				
				afterDeleteItemInvocation(obj, prevObject, time, id);				
			}

			@Override
			public void beforeInvoke() {
				
			}
		});

	}
	
	private void afterDeleteItemInvocation(Object obj, IssuerPlanData prevObject, long time, String id) {
		Response resp = (Response) obj;
		AuditEvent event = getAuditHelper().createEvent(FSAuditAppName.ADMINISTRATION, "DELETE " + getEntityClass().getSimpleName());
		// Any status other than 200 is recorded as an error whose message carries the response
		// entity, starting with "Error deleting IssuerPlanData with ID" followed by the id.
		if (resp.getStatus() != Response.Status.OK.getStatusCode()) {
			event.setLevel(AuditLevel.ERROR);
			event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
			event.setEventDescription(new BasicDBObject("message", 
					"Error deleting " + getEntityClass().getSimpleName() 
					+ " with ID" + id + ", Error description:"+ resp.getEntity()));
		} else {
			event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
			event.setEventDescription(new BasicDBObject("message",
					prevObject.getClass().getSimpleName() + " WITH NAME " 
					+ prevObject.getIssuerId() + ", deleted" ));
			event.setLevel(AuditLevel.INFO);
		}
		// An unknown id has no record to describe or tag the event with.
		if (prevObject != null) {
			event.setShortDescription(getEventShortDescription(prevObject));
			buildQueryTags(prevObject, event);
		}
		// Operation time runs from before the prior-record lookup to now. For example, a start at
		// 1000 ms and arrival here at 1250 ms gives 250.
		event.setOperationTime(System.currentTimeMillis()-time);
		
		getAuditHelper().sendDataToQueue(event);
	}
}
