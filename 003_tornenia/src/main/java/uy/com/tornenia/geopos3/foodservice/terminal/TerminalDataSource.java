/*
 * Persistence contract for chains, stores, service nodes and terminals that StoreManagerImpl and
 * TerminalManagerImpl call. Methods those classes use but that are not declared here, update and
 * removeById(Class, id), come from the DataSource parent.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public interface TerminalDataSource extends DataSource {

    public abstract Chain getChainById(String chainId);

    public abstract ServiceNode getNodeByMac(String mac);

    public abstract List<Chain> getChains();

    public abstract List<Store> getStores();

    public abstract long getChainCount();

    public abstract Chain saveChain(Chain chain) throws Exception;

    public abstract Chain getChainByStoreId(String storeId);

    public abstract List<ServiceNode> getAllNodes();

    public abstract Store getStoreByNodeId(String nodeId);

    public abstract Store getStoreByMac(String mac);

    /**
     * Called with a terminal id by getStoreByTerminalId, and with its nodeId argument by
     * removeNode.
     */
    public abstract Store getStoreFromTerminal(String terminalId);

    public abstract List<Terminal> getTerminalsByStoreKey(String storeKey);

    public abstract Terminal getTerminal(String terminalId);

    public abstract ServiceNode getNodeById(String nodeId);

    /**
     * StoreManagerImpl refuses to remove a chain while this returns true.
     */
    public abstract boolean hasStores(String chainId);

    public abstract List<Store> getChainStores(String chainId);

    public abstract List<Store> getChainStoresWithOnlyKeys(String chainId);

    /**
     * StoreManagerImpl's saveStore uses this as its duplicate check before writing.
     */
    public abstract boolean storeByKeyExist(String storeKey);

    public abstract List<Store> getLocalByChainName(String chainName);

    public abstract void saveStore(Store local);

    public abstract List<Terminal> getTerminals();

    /**
     * A null result is treated by both managers as the store being absent.
     */
    public abstract Store getStoreByStoreKey(String storeKey);

    /**
     * Parameter order is chainId, storeId, posId.
     */
    public abstract Terminal getTerminalByStoreIdAndPosId(String chainId, String storeId, String posId);

    public abstract Chain getChainByKey(String chainKey);

    public abstract Store getLocalByEntityId(String entityId);

    public abstract List<ServiceNode> getNodesByQueryRequest(RestQueryRequest request);

    public abstract List<Terminal> getByNodeId(String nodeKey, String terminalId);

    /**
     * Company-scoped overloads of getTerminal and getStoreByStoreKey.
     */
    public abstract Terminal getTerminal(String terminalId, String companyId);

    public abstract Store getStoreByStoreKey(String storeKey, String companyId);

    public abstract Store getStoreByPos2000Id(String pos2000Id);

    public abstract List<Terminal> getTerminalsByPOS2000Id(String pos2000Id);

    public abstract Terminal getOneTerminalByCompany(String companyId);

}
