/*
 * Exposes create, update and delete of service nodes under /admin/nodes, plus a check of whether a
 * terminal's stamped numbering range is in use. The read endpoints, the log and terminalManager
 * come from NodeServiceImpl. Saves and removals go to terminalManager, while the stamped check
 * reads a sequencer from ticketSequencerSource. Each method logs any exception and answers 400.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.node;

import com.mongodb.BasicDBObject;

import java.util.Date;

import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import uy.com.tornenia.geopos3.dto.ServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveAllServiceNodeBeforeException;
import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveServiceNodeTerminalsException;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;
import uy.com.tornenia.geopos3.foodservice.sequencer.LongSequencer;
import uy.com.tornenia.geopos3.foodservice.sequencer.LongSequencerDataSourceIf;
import uy.com.tornenia.geopos3.util.service.ServiceUtil;

@Path("/admin/nodes")
@Produces({"application/json"})
public class AdminNodeServiceImpl extends NodeServiceImpl implements AdminNodeService {
	private ServiceUtil serviceUtil = new ServiceUtil();

	@Override
	@POST
	@Produces({"application/json"})
	public Response addElement(ServiceNode element){
		try{
			// Saves with the last argument true, which updateElement passes as false; an error
			// while saving becomes a 400 whose body is the exception message.
			return Response.ok(terminalManager.saveNode(element, element.isMainLocalNode(),element.getLocalId(), true)).build();
		}catch(Exception ex){
    		log.error("Error," , ex);
    		return Response.status(Status.BAD_REQUEST).entity(ex.getMessage()).build();
		}
	}

	@Override
	@PUT
	@Path("/{id}")
	@Produces({"application/json"})
	public Response updateElement(@PathParam("id") String key, ServiceNode element) {
		try{
			return Response.ok(terminalManager.saveNode(element, element.isMainLocalNode(),element.getLocalId(), false)).build();
		}catch(Exception ex){
    		log.error("Error," , ex);
    		return Response.status(Status.BAD_REQUEST).entity(ex.getMessage()).build();
		}
	}

	@Override
	@DELETE
	@Path("/{id}")
	@Produces({"application/json"})
	public Response deleteElement(@PathParam("id") String key) {
		// Built before the removal so that a successful delete answers with the last client
		// version.
		ServiceBaseResponse response = new ServiceBaseResponse(serviceUtil.getLastClientVersion());
		try {
			try {
				terminalManager.removeNode(key);
			} catch (NeedToRemoveServiceNodeTerminalsException e) {
				throw new Exception("Must delete all node terminals");
			} catch (NeedToRemoveAllServiceNodeBeforeException e) {
				throw new Exception("Must delete all nodes before main Node");
			}
		} catch (Exception ex) {
			log.error("Error,", ex);
			return Response.status(Status.BAD_REQUEST)
					.entity(new BasicDBObject("errorDesc",  ex.getMessage()))
					.build();
		}

		return Response.ok(response).build();
	}
	
	private LongSequencerDataSourceIf ticketSequencerSource;
	
	@Override
	@POST
	@Path("/checkUseStamped")
	@Produces({"application/json"})
	public Response checkUseStamped(@FormParam(value = "terminal") String terminal, @FormParam(value = "stamped") String stamped, @FormParam(value = "minSequencialNumber") String minSequencialNumber, @FormParam(value = "endStampedDate") Date endStampedDate){
		Long longValue;
		try{
			// A non-numeric minSequencialNumber throws here and ends in a 400.
			longValue = Long.valueOf(minSequencialNumber);

			// The sequencer name joins terminal and stamped, e.g. terminal T1 and stamped A give
			// setDocumentNumber-T1-stamped-A.
			LongSequencer sequencer = ticketSequencerSource.getSequencer("setDocumentNumber-" + terminal + "-stamped-" + stamped);
			// A sequencer minimum below the requested minimum means unused, e.g. 100 against 150;
			// an equal value, 100 against 100, takes the used branch.
			if (sequencer.getMinValue() < (longValue)){
				BasicDBObject obj = new BasicDBObject();
				obj.append("defeated", false);
				obj.append("used", false);
				return Response.ok(obj).build();
			}else{
				BasicDBObject obj = new BasicDBObject();
				obj.append("used", true);
				// Defeated when the end date is now or earlier, that is, not after the current
				// time.
				obj.append("defeated", (endStampedDate.after(new Date()) == false));
				
				return Response.ok(obj).build();
			}
		}catch(Exception ex){
    		log.error("Error," , ex);
    		return Response.status(Status.BAD_REQUEST).entity(ex.getMessage()).build();
		}
	}

	public void setTicketSequencerSource(LongSequencerDataSourceIf ticketSequencerSource) {
		this.ticketSequencerSource = ticketSequencerSource;
	}

}
