/*
 * Audit interceptor for the node administration service, with ServiceNode as the audited entity.
 * deleteElement builds its own event: it records the start time, makes a placeholder node keyed by
 * the given id, lets interceptMethod run the delete, and in afterInvoke sends an event tagged by
 * chain, store and node whose level and message follow the response status. Given an actual node,
 * getPreviousObject instead queries stores by the node's local id and, within the first company of
 * companyHolder, returns the node that holds the same terminal id. checkUseStamped runs through
 * interceptMethod with empty hooks.
 */
package uy.com.tornenia.geopos3.node.audit.node;

import com.mongodb.BasicDBObject;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.core.Response;

import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos.foodservice.service.admin.node.AdminNodeService;
import uy.com.tornenia.geopos.foodservice.service.audit.AbstractAuditAdminInterceptor;
import uy.com.tornenia.geopos3.CompanyHolder;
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
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;
import uy.com.tornenia.geopos3.foodservice.terminal.TerminalKeyBuilder;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryFilter;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public class AdminNodeServiceInterceptor extends AbstractAuditAdminInterceptor<ServiceNode> implements AdminNodeService {
    /**
     * Queried by getPreviousObject only when an element is given; set through the setter or the
     * per-call constructor.
     */
    protected DataSource dataSource;
    /**
     * Its first company is the only one whose stores getPreviousObject searches.
     */
    private CompanyHolder companyHolder;

    @Override
    public Response deleteElement(final String id) {
        // Taken before the placeholder lookup and the delete, so operationTime covers both plus
        // the event work done before it is set.
        final long time = System.currentTimeMillis();

        // Se obtiene el objeto original antes del borrado.
        final ServiceNode prevObject = getPreviousObject(id, null);

        // prevObject comes from the null-element path of getPreviousObject, a new ServiceNode
        // whose key is id, made without any query; the tags and the short description below
        // therefore rest on that id alone.
        return (Response) interceptMethod(new AuditClassInterceptor.Callback() {
            @Override
            public void beforeInvoke() {
            }

            @Override
            public void afterInvoke(Object result) {
            	Response resp = (Response) result;
            	
            	// The event name is the fixed prefix plus the simple class name, for example
            	// "DELETE ServiceNode".
            	AuditEvent event = getAuditHelper().createEvent(FSAuditAppName.ADMINISTRATION, "DELETE " + prevObject.getClass().getSimpleName());

                // Detalle del contenido del cambio.
                buildQueryTags(prevObject, event);

                // Any status other than 200, including other 2xx codes such as 204, is logged as
                // ERROR with the response entity as the message.
                if (resp.getStatus() != Response.Status.OK.getStatusCode()) {
                	event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
                	event.setEventDescription(new BasicDBObject("message", resp.getEntity()));
                	event.setLevel(AuditLevel.ERROR);
                } else {
                	event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
                	event.setEventDescription(new BasicDBObject("message", prevObject.getClass().getSimpleName() + " deleted "));
                	event.setLevel(AuditLevel.INFO);
                }

                // Texto resumen de la acción.
                event.setShortDescription(prevObject.getKey());
                event.setOperationTime(System.currentTimeMillis() - time);

                // Se envia el mensaje a cola.
                getAuditHelper().sendDataToQueue(event);
            }
        });
    }

    @Override
    protected ServiceNode getPreviousObject(String id, ServiceNode element) {
    	// With a null element there is no lookup, only a placeholder keyed by id; deleteElement
    	// depends on this path.
    	if (element == null) {
     		ServiceNode ret = new ServiceNode();
     		ret.setKey(id);
    		return ret;
    	}
        // Armo la consulta.
        RestQueryRequest request = new RestQueryRequest();
        // Matches stores whose storeData.key equals the element's localId.
        request.getFilters().add(new RestQueryFilter("storeData.key", true, Arrays.asList(element.getLocalId())));

        // Ejecuto la consulta.
        List<Store> stores = this.dataSource.doQuery(request, Store.class);

        if (stores.size() > 0) {
            for (Store store : stores) {
            	// Only stores of the first company in companyHolder are searched, so companyHolder
            	// must hold at least one company.
            	if ((store.getCompanyId().equals(companyHolder.getCompanies().get(0)))) {
            		 for (ServiceNode serviceNode: store.getNodes()) {
						 for (Terminal terminal: serviceNode.getTerminals()) {
							 String terminalId = terminal.getTerminalData().getTerminalId();
                             // The element must have at least one terminal, and its first
                             // terminal's id is the one matched; a null id on either side never
                             // matches. For example, if the element's first terminal is T1 and the
                             // store has nodes N1 with T0 and N2 with T1, N2 is returned.
                             String elementTerminalId = element.getTerminals().get(0).getTerminalData().getTerminalId();
                             if (terminalId != null && elementTerminalId != null && terminalId.equals(elementTerminalId)) {
								 return serviceNode;
							 }
						 }
            			
            		}
            	}
            }
        }

        // Reached when no store, company or terminal matches.
        return null;
    }

    @Override
    protected void buildQueryTags(ServiceNode node, AuditEvent event) {
        // The chain tag is derived from the node key, the store tag is the node's localId and the
        // node tag is its nodeId.
        event.getTags().add(new AuditQueryTag(FSAuditQueryTag.CHAIN.toString(), TerminalKeyBuilder.getChainKeyFromTerminalId(node.getKey())));
        event.getTags().add(new AuditQueryTag(FSAuditQueryTag.STORE.toString(), node.getLocalId()));
        event.getTags().add(new AuditQueryTag(NodeAuditTag.NODE.toString(), node.getNodeId()));
    }

    @Override
    public Response checkUseStamped(String terminal, final String stamped,
            String minSequencialNumber, Date endStampedDate) {
        // Both hooks are empty, so this call gets no audit work of its own beyond what
        // interceptMethod does.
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
    protected Object clone(MethodInvocation invocation) {
        // Copies companyHolder as well, so the per-call instance can still filter stores by
        // company in getPreviousObject.
        return new AdminNodeServiceInterceptor(invocation, auditHelper, dataSource, auditDescriptionBuilder, companyHolder);
    }

    public AdminNodeServiceInterceptor() {
        super();
    }

    /**
     * Assigns the inherited fields directly instead of calling a superclass constructor; clone
     * relies on this to bind the invocation.
     */
    public AdminNodeServiceInterceptor(MethodInvocation invocation, AuditEventCreator auditHelper, DataSource dataSource, AuditDescriptionBuilder auditDescriptionBuilder, CompanyHolder companyHolder) {
        this.auditDescriptionBuilder = auditDescriptionBuilder;
        this.auditHelper = auditHelper;
        this.invocation = invocation;
        this.dataSource = dataSource;
        this.companyHolder = companyHolder;
    }

    public void setAuditDescriptionBuilder(AuditDescriptionBuilder auditDescriptionBuilder) {
        this.auditDescriptionBuilder = auditDescriptionBuilder;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

	@Override
	protected String getShortDescription(ServiceNode node) {
		return node.getKey();
	}

    public void setCompanyHolder(CompanyHolder companyHolder) {
        this.companyHolder = companyHolder;
    }
}
