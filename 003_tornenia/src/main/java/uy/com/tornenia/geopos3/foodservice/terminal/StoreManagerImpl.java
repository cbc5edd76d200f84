/*
 * Keeps chains and the stores under them in a TerminalDataSource that the setter must inject
 * before any other call. Saving or updating a store first rebuilds the store's key from its store
 * id and chain id. It then checks that key against the data source: a save refuses a key that is
 * already present, and an update refuses one that is absent. Both then write through saveStore.
 * Removal is guarded from the bottom up: a store still holding nodes, or a chain still holding
 * stores, is refused, so deletes must run nodes, then stores, then chain. Reads go straight to the
 * data source.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveServiceNodesException;

public class StoreManagerImpl implements StoreManager {

    /**
     * Every method delegates here; it stays null until setTerminalDataSource runs, so earlier
     * calls end in a NullPointerException.
     */
    private TerminalDataSource terminalDataSource;

    @Override
    public List<Chain> getAllChains() {
        return terminalDataSource.getChains();
    }

    @Override
    public List<Store> getAllStores() {
        return terminalDataSource.getStores();
    }

    @Override
    public Chain saveChain(Chain chain) throws Exception {
        // Returns the argument itself, not the Chain the data source's saveChain returns.
        terminalDataSource.saveChain(chain);

        return chain;
    }

    @Override
    public Chain updateChain(Chain chain) {
        // Unlike the store methods, no existence check or key derivation is done for chains.
        terminalDataSource.update(chain);
        return chain;
    }

    @Override
    public Store updateStore(Store local) throws Exception {
        // Both ids are required because the store key is built from them; getStoreData() must be
        // non-null.
        if (local.getStoreData().getChainId() == null || local.getStoreData().getStoreId() == null) {
            throw new Exception("Invalid data");
        }

        // Any key the caller set is overwritten, so the lookup and the write both use the key
        // derived from the ids.
        local.getStoreData().setKey(TerminalKeyBuilder.buildStoreId(local.getStoreData().getStoreId(), local.getStoreData().getChainId()));

        // The fetched store only proves the key exists; the caller's object is what gets written.
        Store store = terminalDataSource.getStoreByStoreKey(local.getStoreData().getKey());
        if (store == null) throw new Exception("Store not found");

        terminalDataSource.saveStore(local);

        return local;
    }

    @Override
    public Store saveStore(Store local) throws Exception {
        if (local.getStoreData().getChainId() == null || local.getStoreData().getStoreId() == null) {
            throw new Exception("Invalid data");
        }

        local.getStoreData().setKey(TerminalKeyBuilder.buildStoreId(local.getStoreData().getStoreId(), local.getStoreData().getChainId()));

        // Rejects a second store with the same store id and chain id pair, since both derive the
        // same key.
        if (terminalDataSource.storeByKeyExist(local.getStoreData().getKey())) {
            throw new Exception("Store already saved");
        }

        terminalDataSource.saveStore(local);
        return local;
    }

    @Override
    public Store getStoreByStoreId(String storeId, String chainId) {
        // Uses the same derivation as save and update, so a store saved with ids (s, c) is found
        // by passing s then c.
        return terminalDataSource.getStoreByStoreKey(TerminalKeyBuilder.buildStoreId(storeId, chainId));
    }

    @Override
    public Store getStoreByKey(String storeKey) {
        return terminalDataSource.getStoreByStoreKey(storeKey);
    }

    @Override
    public Chain getChainById(String chainId) {
        return terminalDataSource.getChainById(chainId);
    }

    @Override
    public void removeStore(String storeKey) throws Exception {

        Store store = terminalDataSource.getStoreByStoreKey(storeKey);
        if (store == null) throw new Exception("Store not found");

        // Any node, even one, blocks removal; the specific exception type lets callers tell this
        // case from a missing store.
        if (store.getNodes().size() > 0) {
            throw new NeedToRemoveServiceNodesException("Need to remove nodes from store");
        }

        // Deletes by entity id, not by the store key used for the lookup.
        terminalDataSource.removeById(Store.class, store.getEntityId());

    }

    @Override
    public void removeChain(String chainId) throws Exception {
        Chain chain = getChainById(chainId);
        if (chain == null) throw new Exception("Coundn't find chain");

        // Uses the data source's hasStores rather than loading the chain's store list.
        if (hasChainStores(chainId)) throw new Exception("Need to remove stores first from this chain");

        terminalDataSource.removeById(Chain.class, chain.getEntityId());
    }

    @Override
    public List<Store> getChainStores(String chainId) {
        return terminalDataSource.getChainStores(chainId);
    }

    private boolean hasChainStores(String chainId) {
        return terminalDataSource.hasStores(chainId);
    }

    public void setTerminalDataSource(TerminalDataSource terminalDataSource) {
        this.terminalDataSource = terminalDataSource;
    }

    @Override
    public List<Terminal> getTerminals() {
        return terminalDataSource.getTerminals();
    }

    @Override
    public List<Terminal> getTerminal(String terminalId) {
        // Returns a list of exactly one element holding whatever the lookup produced.
        Terminal terminal = terminalDataSource.getTerminal(terminalId);
        List<Terminal> result = new ArrayList<Terminal>();
        result.add(terminal);
        return result;
    }

    @Override
    public Store getStoreByKey(String storeKey, String companyId) {
        // Company-scoped variant of the single-argument lookup.
        return terminalDataSource.getStoreByStoreKey(storeKey, companyId);
    }

    @Override
    public Terminal getOneTerminalByCompany(String companyId) {
        return terminalDataSource.getOneTerminalByCompany(companyId);
    }


}
