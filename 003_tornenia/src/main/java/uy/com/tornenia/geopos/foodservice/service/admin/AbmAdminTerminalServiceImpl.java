/*
 * Serves the admin REST endpoints under /admin for listing, creating, updating and deleting
 * terminals, service nodes, stores and chains, and for listing USB printers. Each endpoint first
 * builds a response stamped with serviceUtil's last client version. It then turns any JSON form
 * parameter into an entity with Gson and hands it to terminalManager or storeManager. Success is
 * set only if that call returns; any exception goes to serviceUtil.fillErrorResponse, and the
 * response object is still returned. Both managers come in through setters and must be set before
 * any request, or the resulting NullPointerException goes down that same error path.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import com.google.gson.Gson;

import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos.printer.AvailablePrinterDevicesHolder;
import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveAllServiceNodeBeforeException;
import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveServiceNodeTerminalsException;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;
import uy.com.tornenia.geopos3.foodservice.terminal.Chain;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;
import uy.com.tornenia.geopos3.foodservice.terminal.StoreManager;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;
import uy.com.tornenia.geopos3.foodservice.terminal.TerminalManager;
import uy.com.tornenia.geopos3.util.service.ServiceUtil;

@Path("/admin")
public class AbmAdminTerminalServiceImpl implements AbmAdminTerminalService{

	/**
	 * Handed to fillErrorResponse so that failures are logged under this class.
	 */
	private static final Logger logger = Logger.getLogger(AbmAdminTerminalServiceImpl.class);
	/**
	 * Starts with a default instance so that responses can be built even if setServiceUtil is
	 * never called.
	 */
	private ServiceUtil serviceUtil=new ServiceUtil();
	/**
	 * Stays null until setTerminalManager is called; the terminal and node endpoints fail inside
	 * their try blocks until then.
	 */
	private TerminalManager terminalManager;
	/**
	 * Stays null until setStoreManager is called, which the store and chain endpoints depend on.
	 */
	private StoreManager storeManager;
	
	public AbmAdminTerminalServiceImpl() {
	}
	
	@Override
	@POST
	@Path("/terminals")
	@Produces({MediaType.APPLICATION_JSON})
	public TerminalListResponse listTerminals() {
		// The version stamp is set before the try, so error responses carry it too.
		TerminalListResponse response = new TerminalListResponse(serviceUtil.getLastClientVersion());
		try {
			response.setTerminals(terminalManager.getAllTerminals());
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@Override
	@GET
	@Path("/getStoreFromTerminal/{terminalId}")
	@Produces({MediaType.APPLICATION_JSON})
	public ChainListResponse getStoreFromTerminal(@PathParam("terminalId") String terminalId) {
		ChainListResponse response = new ChainListResponse(serviceUtil.getLastClientVersion());
		try {
			// The store found for the path's terminal id goes into the local field of a
			// ChainListResponse; the other fields stay null.
			response.setLocal(terminalManager.getStoreByTerminalId(terminalId));
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@Override
	@POST
	@Path("/listNodes")
	@Produces({MediaType.APPLICATION_JSON})
	public NodeListResponse listNodes() {
		NodeListResponse response = new NodeListResponse(serviceUtil.getLastClientVersion());
		try {
			response.setNodes(terminalManager.getAllNodes());
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}

	@Override
	@POST
	@Path("/addNode")
	@Produces({MediaType.APPLICATION_JSON})
	public NodeListResponse saveNode(@FormParam("node")String serializedNode,@FormParam("localKey")String localKey,@FormParam("mainLocalNode")String mainLocalNode,@FormParam("isUpdate")boolean isUpdate) {
		NodeListResponse response = new NodeListResponse(serviceUtil.getLastClientVersion());
		try {
			// Gson maps the JSON form value onto a ServiceNode.
			ServiceNode node=new Gson().fromJson(serializedNode, ServiceNode.class);
			// mainLocalNode counts as true only for the exact text "true", so "True" counts as
			// false, and a missing value makes equals throw, which the catch reports. The last
			// argument is the negation of isUpdate: a missing isUpdate binds as false under
			// JAX-RS, so true is passed and the node is treated as new.
			response.setNode(terminalManager.saveNode(node,mainLocalNode.equals("true"),localKey, !isUpdate));
			response.setSuccess(true);
		}  catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@Override
	@POST
	@Path("/deleteNode")
	@Produces({MediaType.APPLICATION_JSON})
	public FoodServiceBaseResponse deleteNode(@FormParam("id")String nodeId) {
		FoodServiceBaseResponse response = new FoodServiceBaseResponse(serviceUtil.getLastClientVersion());
		try {
				terminalManager.removeNode(nodeId);
				response.setSuccess(true);
		} catch (NeedToRemoveServiceNodeTerminalsException e1) {
			try {
				// Reported when the node still has terminals attached.
				throw new Exception("Must delete all node terminals");
			} catch (Exception e) {
				serviceUtil.fillErrorResponse(e, response, logger);
			}			
		} catch (NeedToRemoveAllServiceNodeBeforeException e1) {
			try {
				// Reported when other nodes still exist and this one is the main node.
				throw new Exception("Must delete all nodes before main Node");
			} catch (Exception e) {
				serviceUtil.fillErrorResponse(e, response, logger);
			}	
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		} 
		return response;
	}

	@Override
	@POST
	@Path("/addTerminal")
	@Produces({MediaType.APPLICATION_JSON})
	public TerminalListResponse addTerminal(@FormParam("terminal")String serializedTerminal) {
		TerminalListResponse response = new TerminalListResponse(serviceUtil.getLastClientVersion());
		try {
			Terminal terminal=new Gson().fromJson(serializedTerminal, Terminal.class);
			// The true flag marks a new terminal (updateTerminal passes false), and the response
			// carries the saved terminal the manager returns.
			terminal=terminalManager.saveTerminal(terminal,true);
			response.setTerminal(terminal);
			response.setSuccess(true);
		}  catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@Override
	@POST
	@Path("/updateTerminal")
	@Produces({MediaType.APPLICATION_JSON})
	public TerminalListResponse updateTerminal(@FormParam("terminal")String serializedTerminal) {
		TerminalListResponse response = new TerminalListResponse(serviceUtil.getLastClientVersion());
		try {
			Terminal terminal=new Gson().fromJson(serializedTerminal, Terminal.class);
			// Same path as addTerminal but with the flag false, so the existing terminal is saved
			// again.
			response.setTerminal(terminalManager.saveTerminal(terminal, false));
			response.setSuccess(true);
		}  catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@Override
	@POST
	@Path("/deleteTerminal")
	@Produces({MediaType.APPLICATION_JSON})
	public FoodServiceBaseResponse deleteTerminal(@FormParam("id")String terminalId) {
		FoodServiceBaseResponse response = new FoodServiceBaseResponse(serviceUtil.getLastClientVersion());
		try {
			terminalManager.removeTerminal(terminalId);
			response.setSuccess(true);
		}  catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@Override
	@POST
	@Path("/listLocals")
	@Produces({MediaType.APPLICATION_JSON})
	public LocalListResponse listLocals() {
		LocalListResponse response = new LocalListResponse(serviceUtil.getLastClientVersion());
		try {
			response.setLocals(storeManager.getAllStores());
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@Override
	@POST
	@Path("/addLocal")
	@Produces({MediaType.APPLICATION_JSON})
	public ChainListResponse addLocal(@FormParam("local")String serializedLocal) {
		ChainListResponse response = new ChainListResponse(serviceUtil.getLastClientVersion());
		try {
			Store local=new Gson().fromJson(serializedLocal, Store.class);
			// The response carries the same Store instance that was passed to saveStore, so it
			// reflects only whatever saveStore changes on that object.
			storeManager.saveStore(local);
			response.setSuccess(true);
			response.setLocal(local);
		}  catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@Override
	@POST
	@Path("/updateLocal")
	@Produces({MediaType.APPLICATION_JSON})
	public ChainListResponse updateLocal(@FormParam("local")String serializedLocal) {
		ChainListResponse response = new ChainListResponse(serviceUtil.getLastClientVersion());
		try {
			Store local=new Gson().fromJson(serializedLocal, Store.class);
			// updateStore's result is not used; the response echoes the deserialized input.
			storeManager.updateStore(local);
			response.setLocal(local);
			response.setSuccess(true);
		}  catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@Override
	@POST
	@Path("/deleteLocal")
	@Produces({MediaType.APPLICATION_JSON})
	public FoodServiceBaseResponse deleteLocal(@FormParam("storeKey")String storeKey) {
		FoodServiceBaseResponse response = new FoodServiceBaseResponse(serviceUtil.getLastClientVersion());
		try {
			storeManager.removeStore(storeKey);
			response.setSuccess(true);
		}  catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}		
		return response;
	}
	
	@GET
	@Path("/getAvailableUsbPrintersDevices")
	@Produces({MediaType.APPLICATION_JSON})
	public AvailableUsbPrinterResponse getAvailableUsbPrintersDevices() {
		// There is no try block here: success is set before the printers are read, so an exception
		// from the static holder escapes the method instead of becoming an error response.
		AvailableUsbPrinterResponse response = new AvailableUsbPrinterResponse(serviceUtil.getLastClientVersion());
		response.setSuccess(true);
		// Printers come from a static holder, not from either manager.
		response.setPrinters(AvailablePrinterDevicesHolder.getAvailableUsbPrinters());
		return response;
	}

	@Override
	@POST
	@Path("/listChains")
	@Produces({MediaType.APPLICATION_JSON})
	public ChainListResponse listChains() {
		ChainListResponse response = new ChainListResponse(serviceUtil.getLastClientVersion());
		try {
			response.setChains(storeManager.getAllChains());
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	@POST
	@Path("/addChain")
	@Produces({MediaType.APPLICATION_JSON})
	public ChainListResponse addChain(@FormParam("chain") String serializedChain) {
		ChainListResponse response = new ChainListResponse(serviceUtil.getLastClientVersion());
		try {
			Chain chain = new Gson().fromJson(serializedChain, Chain.class);
			// Unlike addLocal, the response carries the object saveChain returns rather than the
			// deserialized input.
			response.setChain(storeManager.saveChain(chain));
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	@POST
	@Path("/updateChain")
	@Produces({MediaType.APPLICATION_JSON})
	public ChainListResponse updateChain(@FormParam("chain") String serializedChain) {
		ChainListResponse response = new ChainListResponse(serviceUtil.getLastClientVersion());
		try {
			Chain chain=new Gson().fromJson(serializedChain, Chain.class);
			// The response echoes the deserialized chain, not anything returned by updateChain.
			storeManager.updateChain(chain);
			response.setChain(chain);
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	@POST
	@Path("/getChainStores")
	@Produces({MediaType.APPLICATION_JSON})
	public LocalListResponse getChainStores(@FormParam("chainId") String chainId) {
		LocalListResponse response = new LocalListResponse(serviceUtil.getLastClientVersion());
		try {
			// Fills only locals, with the stores of the chain named by the chainId form parameter.
			response.setLocals(storeManager.getChainStores(chainId));
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	@POST
	@Path("/deleteChain")
	@Produces({MediaType.APPLICATION_JSON})
	public FoodServiceBaseResponse deleteChain(@FormParam("id") String chainID) {
		FoodServiceBaseResponse response = new FoodServiceBaseResponse(serviceUtil.getLastClientVersion());
		try {
			// The chain id is read from the form field named "id".
			storeManager.removeChain(chainID);
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	public void setServiceUtil(ServiceUtil serviceUtil) {
		this.serviceUtil = serviceUtil;
	}
	
	public void setTerminalManager(TerminalManager terminalManager) {
		this.terminalManager = terminalManager;
	}
	
	public void setStoreManager(StoreManager storeManager) {
		this.storeManager = storeManager;
	}
}
