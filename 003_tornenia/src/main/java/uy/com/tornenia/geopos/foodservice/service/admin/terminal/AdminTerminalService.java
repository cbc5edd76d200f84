/*
 * Adds delete, update and create operations for terminals to the read queries of TerminalService,
 * each returning a JAX-RS Response.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.terminal;

import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;

public interface AdminTerminalService extends TerminalService{

	 public Response deleteElement(String key);
	 public Response updateElement(String key,Terminal element);
	 public Response addElement(Terminal element);
}
