/*
 * Operations for listing, saving, updating and removing stores and chains, and for reading
 * terminals. Store lookup by key comes in two forms, one taking an explicit companyId. Saves,
 * removals and store updates declare Exception, so callers must handle failure.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.util.List;

public interface StoreManager {
    List<Store> getAllStores();
    List<Chain> getAllChains();
    Chain saveChain(Chain chain) throws Exception;
    Chain updateChain(Chain chain);
    Store saveStore(Store store) throws Exception;
    void removeStore(String storeKey) throws Exception;
    /**
     * Finds a store by its id within the given chain.
     */
    Store getStoreByStoreId(String storeId, String chainId);
    Chain getChainById(String chainId);
    void removeChain(String chainId) throws Exception;
    Store getStoreByKey(String storeKey);
    List<Store> getChainStores(String chainId);
    Store getStoreByKey(String storeKey, String companyId);
    Store updateStore(Store store) throws Exception;
	List<Terminal> getTerminals();
	/**
	 * Returns a list of terminals for the given terminal id.
	 */
	List<Terminal> getTerminal(String terminalId);
	Terminal getOneTerminalByCompany(String companyId);
}
