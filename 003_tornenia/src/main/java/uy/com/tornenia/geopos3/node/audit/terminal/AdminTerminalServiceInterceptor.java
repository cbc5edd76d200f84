/*
 * Adds audit logging around the terminal administration service: every method hands
 * interceptMethod a callback whose afterInvoke receives the call's result as a Response. The add,
 * update and delete hooks build an AuditEvent with chain, store, node and terminal tags. Each sets
 * the level to INFO or ERROR from the HTTP status, records the elapsed time and queues the event.
 * The read methods supply empty hooks. The update and delete methods read the stored terminal from
 * dataSource before the call, so dataSource must be set first.
 */
package uy.com.tornenia.geopos3.node.audit.terminal;

import com.google.gson.Gson;
import com.mongodb.BasicDBObject;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos.foodservice.service.admin.terminal.AdminTerminalService;
import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.AuditLevel;
import uy.com.tornenia.geopos3.audit.AuditQueryTag;
import uy.com.tornenia.geopos3.audit.FSAuditQueryTag;
import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;
import uy.com.tornenia.geopos3.audit.client.FSAuditAppName;
import uy.com.tornenia.geopos3.audit.client.FSAuditObjectType;
import uy.com.tornenia.geopos3.audit.interceptors.AuditClassInterceptor;
import uy.com.tornenia.geopos3.audit.interceptors.AuditEventCreator;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;
import uy.com.tornenia.geopos3.foodservice.terminal.TerminalKeyBuilder;
import uy.com.tornenia.geopos3.node.audit.node.NodeAuditTag;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public class AdminTerminalServiceInterceptor extends AuditClassInterceptor implements AdminTerminalService{

	/**
	 * Read only by updateElement and deleteElement, to load the stored terminal before the call
	 * changes it; stays null after the no-argument constructor until setDataSource runs.
	 */
	protected DataSource dataSource;
	
	


	public AdminTerminalServiceInterceptor() {
	}

	@Override
	protected Object clone(MethodInvocation invocation) {
	// The copy carries over the data source along with the audit helpers, so an instance built for
	// one invocation can still load terminals and send events.
	return new AdminTerminalServiceInterceptor(invocation,auditHelper,dataSource,auditDescriptionBuilder);
	}

	public AdminTerminalServiceInterceptor(MethodInvocation invocation,AuditEventCreator auditHelper,DataSource dataSource, AuditDescriptionBuilder auditDescriptionBuilder) {
		super(invocation,auditHelper,auditDescriptionBuilder);
		this.dataSource=dataSource;
	}
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	
	
	@Override
	public Response getAll() {
		// Both hooks are empty, so this class builds no audit event for read calls.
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
	public Response query(RestQueryRequest queryParam) {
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
	public Response exists(RestQueryRequest queryParam) {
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
	public Response addElement(Terminal element) {
		// Taken before the call so that operation time covers it; a start at 1000 and a hook
		// running at 1250 record 250 ms.
		long time=System.currentTimeMillis();
		return (Response) interceptMethod(new Callback() {
			@Override
			public void beforeInvoke() {}
			@Override
			public void afterInvoke(Object result) {
				Response resp =(Response) result;
				
				// The event name comes from the runtime class, so a plain Terminal gives "SAVE
				// Terminal".
				AuditEvent event = getAuditHelper().createEvent(FSAuditAppName.ADMINISTRATION, "SAVE "+element.getClass().getSimpleName());
				
				buildQueryTags(element, event);

				// Any status other than 200, even a 201 or 204, is logged as an ERROR, with the
				// response entity as its message.
				if(resp.getStatus()!=Status.OK.getStatusCode()){
					
					event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
					event.setEventDescription(new BasicDBObject("message",resp.getEntity()));
					event.setLevel(AuditLevel.ERROR);
				}else{
					event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
					event.setEventDescription(new BasicDBObject("message",element.getClass().getSimpleName()+ " added"));
					event.setLevel(AuditLevel.INFO);
				}
				
				// Unlike update and delete, the short description here is the terminal id rather
				// than the message text.
				event.setShortDescription(element.getTerminalData().getTerminalId());
				event.setOperationTime(System.currentTimeMillis()-time);
				getAuditHelper().sendDataToQueue(event);
			}
		});
	}

	/**
	 * Adds four tags: the chain key derived from the terminal id, the store from the local id, and
	 * both node and terminal tags set to the terminal id itself. The terminal must have terminal
	 * data.
	 */
	protected void buildQueryTags(Terminal terminal, AuditEvent event) {
		event.getTags().add(new AuditQueryTag(FSAuditQueryTag.CHAIN.toString(), TerminalKeyBuilder.getChainKeyFromTerminalId(terminal.getTerminalData().getTerminalId())));
		event.getTags().add(new AuditQueryTag(FSAuditQueryTag.STORE.toString(), terminal.getTerminalData().getLocalId()));
		event.getTags().add(new AuditQueryTag(NodeAuditTag.NODE.toString(), terminal.getTerminalData().getTerminalId()));
		event.getTags().add(new AuditQueryTag(TerminalAuditTag.TERMINAL.toString(), terminal.getTerminalData().getTerminalId()));
	}

	@Override
	public Response updateElement(String id, Terminal element) {
		long time=System.currentTimeMillis();
		// Read before interceptMethod so it holds the state prior to the update, which both the
		// description diff and the "beforeObject" entry need.
		final Terminal prevObject=dataSource.get(Terminal.class, id);
		
		return (Response) interceptMethod(new Callback() {
			@Override
			public void beforeInvoke() {}
			@Override
			public void afterInvoke(Object result) {
				
				Response resp =(Response) result;
				AuditEvent event = getAuditHelper().createEvent(FSAuditAppName.ADMINISTRATION, "UPDATE "+element.getClass().getSimpleName());
				
				buildQueryTags(element, event);
				
				if(resp.getStatus()!=Status.OK.getStatusCode()){
					event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
					event.setEventDescription(new BasicDBObject("message",resp.getEntity()));
					event.setLevel(AuditLevel.ERROR);
				}else{
					event.setAuditObjectType(FSAuditObjectType.ADM_JSON.toString());
					// On success the message is the builder's comparison of old and new terminals,
					// and both objects are stored together as one Gson JSON string.
					event.setEventDescription(new BasicDBObject("message",auditDescriptionBuilder.buildDescription(prevObject, element)));
					BasicDBObject auditObject = new BasicDBObject("beforeObject", prevObject).append("afterObject", element);
					event.setAuditObject(new Gson().toJson(auditObject));
					event.setLevel(AuditLevel.INFO);
				}
				// The short description repeats the message, which on failure is the response
				// entity.
				event.setShortDescription(event.getEventDescription().getString("message"));
				event.setOperationTime(System.currentTimeMillis()-time);
				getAuditHelper().sendDataToQueue(event);
			}
		});
	}

	@Override
	public Response deleteElement(final String id) {
		long time=System.currentTimeMillis();
		// The terminal is loaded before deletion because it cannot be read afterwards. The tags
		// and event name come from this copy; an unknown id gets a placeholder holding only that id.
		Terminal stored=dataSource.get(Terminal.class, id);
		if (stored == null) {
			stored = new Terminal();
			stored.getTerminalData().setTerminalId(id);
		}
		final Terminal prevObject=stored;
		
		return (Response) interceptMethod(new Callback() {
			@Override
			public void beforeInvoke() {}
			@Override
			public void afterInvoke(Object result) {
				Response resp =(Response) result;

				// Name and tags come from the copy loaded before deletion, not from the request,
				// so a known terminal is tagged with its stored chain and store.
				AuditEvent event = getAuditHelper().createEvent(FSAuditAppName.ADMINISTRATION, "DELETE "+prevObject.getClass().getSimpleName());
				
				buildQueryTags(prevObject, event);
				
				if(resp.getStatus()!=Status.OK.getStatusCode()){

					event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
					event.setEventDescription(new BasicDBObject("message",resp.getEntity()));
					event.setLevel(AuditLevel.ERROR);
				}else{

					event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
					event.setEventDescription(new BasicDBObject("message",prevObject.getClass().getSimpleName()+" deleted "));
					event.setLevel(AuditLevel.INFO);
				}
				
				event.setShortDescription(event.getEventDescription().getString("message"));
				event.setOperationTime(System.currentTimeMillis()-time);
				getAuditHelper().sendDataToQueue(event);
			}
		});
	}

	public void setAuditDescriptionBuilder(AuditDescriptionBuilder auditDescriptionBuilder) {
		this.auditDescriptionBuilder = auditDescriptionBuilder;
	}

}
