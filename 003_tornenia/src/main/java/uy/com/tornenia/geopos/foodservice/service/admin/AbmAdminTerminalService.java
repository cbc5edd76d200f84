/*
 * Declares the admin operations over terminals, service nodes, stores (called locals) and chains,
 * plus a setter for the response helper. Only the four chain operations carry JAX-RS annotations
 * here; the others get their HTTP mapping from the implementing class. Serialized arguments are
 * JSON text of the entity being saved, and results come back as response objects built on
 * FoodServiceBaseResponse.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.util.service.ServiceUtil;

public interface AbmAdminTerminalService {

	TerminalListResponse listTerminals();

	NodeListResponse listNodes();

	/**
	 * isUpdate picks between updating an existing node and creating a new one, and mainLocalNode
	 * arrives as text rather than as a boolean.
	 */
	FoodServiceBaseResponse saveNode(String serializedNode, String localKey, String mainLocalNode, boolean isUpdate);

	FoodServiceBaseResponse deleteNode(String nodeId);

	TerminalListResponse addTerminal(String serializedTerminal);

	TerminalListResponse updateTerminal(String serializedTerminal);

	FoodServiceBaseResponse deleteTerminal(String terminalId);

	LocalListResponse listLocals();

	ChainListResponse addLocal(String serializedLocal);

	ChainListResponse updateLocal(String serializedLocal);

	FoodServiceBaseResponse deleteLocal(String storeKey);

	/**
	 * Lets the helper that stamps the client version and fills error details be replaced.
	 */
	void setServiceUtil(ServiceUtil serviceUtil);

	ChainListResponse getStoreFromTerminal(String terminalId);

	@POST
	@Path("/listChains")
	@Produces("application/json")
	ChainListResponse listChains();

	LocalListResponse getChainStores(String chainId);

	@POST
	@Path("/addChain")
	@Produces("application/json")
	ChainListResponse addChain(@FormParam("chain") String serializedChain);

	@POST
	@Path("/updateChain")
	@Produces("application/json")
	ChainListResponse updateChain(@FormParam("chain") String serializedChain);

	@POST
	@Path("/deleteChain")
	@Produces("application/json")
	FoodServiceBaseResponse deleteChain(@FormParam("name") String chainId);
}
