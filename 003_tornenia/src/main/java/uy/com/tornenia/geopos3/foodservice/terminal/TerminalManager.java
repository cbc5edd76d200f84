package uy.com.tornenia.geopos3.foodservice.terminal;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveAllServiceNodeBeforeException;
import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveServiceNodeTerminalsException;
import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveUsbPrintersBeforeException;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

/**
 * Nodes and terminals live inside their store's node list, so every save or removal rewrites the
 * whole store. Node keys and terminal ids are built from their parents' ids, which lets the store,
 * node and chain be recovered from a terminal id.
 */
public interface TerminalManager {

    /**
     * Guarda el nodo en un local particular.
     * 
     * @param sNode
     * @param isNewNode
     * @param isMainNode
     */
    public abstract ServiceNode saveNode(ServiceNode sNode, boolean isMainNode, String storeKey, boolean isNewNode) throws Exception;

    /**
     * Remueve el nodo de su local.
     * 
     * @param nodeId
     */
    public abstract void removeNode(String nodeId) throws NeedToRemoveServiceNodeTerminalsException,
            NeedToRemoveAllServiceNodeBeforeException,
            NeedToRemoveUsbPrintersBeforeException;

    /**
     * Guarda el terminal en un local particular.
     * 
     * @param terminal
     * @param isNewTerminal Indica si se creara un nuevo terminal
     */
    public abstract Terminal saveTerminal(Terminal terminal, boolean isNewTerminal) throws Exception;

    /**
     * Retorna <code>TODOS</code> los terminales de la aplicacion.
     */
    public abstract List<Terminal> getAllTerminals();

    /**
     * Retorna <code>El local</code> al cual pertenece el terminal.
     * 
     * @param terminalId
     */
    public abstract Store getStoreByTerminalId(String terminalId);

    /**
     * Retorna <code>TODOS</code> los nodos de la aplicacion.
     */
    public abstract List<ServiceNode> getAllNodes();

    /**
     * Retorna <code>El nodo</code> que coincida con su id.
     */
    public abstract ServiceNode getNodeById(String id);

    /**
     * Retorna <code>TODOS</code> los terminales del local.
     * 
     * @param storeKey Clave del local
     */
    public abstract List<Terminal> getTerminalsByStoreKey(String storeKey);

    /**
     * Remueve el terminal.
     * 
     * @param terminalId
     */
    public abstract void removeTerminal(String terminalId) throws Exception;

    /**
     * Retorna el <code>Terminal</code> con el id dado
     */
    public abstract Terminal getTerminalByTerminalId(String terminalId);
    
    /**
     * Same lookup as getTerminalByTerminalId(terminalId), limited to the given company.
     */
    public abstract Terminal getTerminalByTerminalId(String terminalId, String companyId);

    /**
     * Retorna la <code>cadena</code> a la que pertenece el terminal.
     * 
     * @param terminalId
     */
    public abstract Chain getChainByTerminalId(String terminalId);

    /**
     * Retorna el <code>Terminal</code> de la cadena y el local dados con el id de terminal dado
     */
    public abstract Terminal getTerminalByStoreIdAndPosId(String chainId, String storeId, String posId);

    /**
     * Retorna el local con la entityId dada.
     * 
     * @param entityId
     */
    public abstract Store getLocalByEntityId(String entityId);

    /**
     * Retorna los nodos que cumplan con el filtro dado.
     * 
     * @param request Filtro elegido...
     */
    public abstract List<ServiceNode> getNodesByQueryRequest(RestQueryRequest request);

    /**
     * Retorna <code>El local</code> que coincida con la clave dada.
     * 
     * @param key
     */
    public abstract Store getStoreByStoreKey(String key);

    /**
     * Retorna <code>TODOS</code> los terminales de la app que coincidan con el POS 2000 ID dado.
     * 
     * @param pos2000Id
     */
    public abstract List<Terminal> getTerminalsByPOS2000Id(String pos2000Id);

}
