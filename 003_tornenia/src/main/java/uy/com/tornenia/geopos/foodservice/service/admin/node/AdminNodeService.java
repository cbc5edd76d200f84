/*
 * Declares write operations on service nodes and a stamped-number usage check, adding them to the
 * read queries of NodeService; every method returns a JAX-RS Response.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.node;

import java.util.Date;

import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;

public interface AdminNodeService extends NodeService{

	 public Response deleteElement(String key);
	 public Response updateElement(String key,ServiceNode element);
	 public Response addElement(ServiceNode element);
	public Response checkUseStamped(String terminal, String stamped,String minSequencialNumber, Date endStampedDate);
}
