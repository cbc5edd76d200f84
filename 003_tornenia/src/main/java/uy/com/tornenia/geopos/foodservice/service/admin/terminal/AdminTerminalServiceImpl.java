/*
 * Adds terminal writes on top of the inherited reads, using the inherited terminalManager and log.
 * Each handler catches every exception and logs it before answering, so no exception reaches the
 * JAX-RS runtime.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.terminal;

import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;

/**
 * Terminal writes under /admin/terminal, through the terminal manager; the reads come from
 * TerminalServiceImpl. Any failure becomes a 400 with the exception message as its body.
 */
@Path("/admin/terminal")
@Produces({"application/json"})
public class AdminTerminalServiceImpl extends TerminalServiceImpl implements AdminTerminalService {

	@Override
	@POST
	@Produces({"application/json"})
	public Response addElement(Terminal element) {
		try {
			// The flag is true here and false in updateElement, which is the only difference
			// between the two saves; the answer body is whatever saveTerminal returns.
			return Response.ok(terminalManager.saveTerminal(element, true)).build();
		} catch (Exception ex) {
			log.error("Error,", ex);
			return Response.status(Status.BAD_REQUEST).entity(ex.getMessage()).build();
		}
	}

	@Override
	@PUT
	@Path("/{id}")
	@Produces({"application/json"})
	public Response updateElement(@PathParam("id") String key, Terminal element) {
		try {
			// The path id is not passed on; the terminal saved is the one in the request body.
			return Response.ok(terminalManager.saveTerminal(element, false)).build();
		} catch (Exception ex) {
			log.error("Error,", ex);
			return Response.status(Status.BAD_REQUEST).entity(ex.getMessage()).build();
		}
	}

	@Override
	@DELETE
	@Path("/{id}")
	@Produces({"application/json"})
	public Response deleteElement(@PathParam("id") String key) {
		try {
			// A successful removal answers 200 with no body.
			terminalManager.removeTerminal(key);
			return Response.ok().build();
		} catch (Exception ex) {
			log.error("Error,", ex);
			return Response.status(Status.BAD_REQUEST).entity(ex.getMessage()).build();
		}
	}
}
