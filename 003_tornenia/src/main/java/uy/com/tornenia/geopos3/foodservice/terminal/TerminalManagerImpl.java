/*
 * Manages service nodes and their terminals, which live inside store records rather than on their
 * own. Every change loads a store, rebuilds its node list and writes the whole store back through
 * StoreManager.updateStore. saveTerminal and removeTerminal edit one node's terminal list and then
 * call saveNode, so the mac uniqueness, key and port rules apply to terminal changes too. Terminal
 * ids encode chain, store and node, and that is how the owning store and node are found from a
 * terminal id. Reads delegate to TerminalDataSource. All three setters must run before use.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos3.ecommerce.EcommerceConfiguration;
import uy.com.tornenia.geopos3.ecommerce.EcommerceConfigurationDataSource;
import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveAllServiceNodeBeforeException;
import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveServiceNodeTerminalsException;
import uy.com.tornenia.geopos3.foodservice.exception.NeedToRemoveUsbPrintersBeforeException;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;
import uy.com.tornenia.geopos3.foodservice.util.ChainSearcher;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public class TerminalManagerImpl implements TerminalManager {

    private TerminalDataSource terminalDataSource;

    /**
     * Writes go through updateStore, so its id checks and store existence check apply to every
     * node and terminal change.
     */
    private StoreManager storeManager;

    /**
     * Used only by removeNode's guard.
     */
    private EcommerceConfigurationDataSource ecommerceConfigDataSource;

    @Override
    public ServiceNode saveNode(ServiceNode sNode, boolean isMainNode, String storeKey, boolean isNewNode) throws Exception {

        // A mac may already be stored only on a node whose key equals the incoming one; a stored
        // node with a null key always blocks. The comparison uses the key the caller passed in,
        // before it is rebuilt below.
        for (String mac : sNode.getMacs()) {
            ServiceNode node = terminalDataSource.getNodeByMac(mac);
            if (node != null) {
                if (node.getKey() == null || !node.getKey().equals(sNode.getKey())) {
                    throw new Exception("Node mac must me unique");
                }
            }
        }

        // storeKey must name an existing store, since its node list is read next.
        Store storeConfiguration = storeManager.getStoreByKey(storeKey);

        // Only new nodes are checked by nodeId, since an edited node keeps its own id.
        if (isNewNode) {
            for (ServiceNode nodo : storeConfiguration.getNodes()) {
                if (nodo.getNodeId().equals(sNode.getNodeId())) {
                    throw new Exception("Node already exists with same node id");
                }
            }
        }

        // The key is rebuilt from nodeId and the target store's own ids, so a node is keyed into
        // the store it is saved in.
        sNode.setKey(TerminalKeyBuilder.buildNodeKey(sNode.getNodeId(), storeConfiguration.getStoreData().getStoreId(), storeConfiguration
                .getStoreData().getChainId()));

        List<Terminal> terminals = new ArrayList<Terminal>();
        // The node keeps every terminal, each with its id rebuilt from its own four ids. Null
        // elements are dropped.
        for (Terminal terminal : sNode.getTerminals()) {
            if (terminal != null) {
                TerminalData terminalData = terminal.getTerminalData();
                terminalData.setTerminalId(TerminalKeyBuilder.buildTerminalKey(terminalData.getPosId(), terminalData.getNodeId(),
                        terminalData.getLocalId(), terminalData.getChainId()));
                terminals.add(terminal);
            }
        }
        sNode.setTerminals(terminals);

        List<ServiceNode> newNodeList = new ArrayList<ServiceNode>();

        // Floor for port assignment, so a node added to an empty store gets 27017; with stored
        // ports 27017 and 27019 a new node gets 27020.
        int maxMongoPort = 27016;
        boolean found = false;
        // Rebuilds the list in stored order, so a matched node is replaced in place.
        for (ServiceNode storedNode : storeConfiguration.getNodes()) {

            // Si estoy guardando un nodo nuevo y la clave son iguales...
            // no puedo continuar
            if (isNewNode && storedNode.getKey().equals(sNode.getKey())) {
                throw new Exception("Node already exists");
            }

            // Busco el port mas alto de los nodos
            if (storedNode.getMongoPort() > maxMongoPort) {
                maxMongoPort = storedNode.getMongoPort();
            }

            if (ChainSearcher.findMac(storedNode, sNode.getMacs()) || storedNode.getKey().equals(sNode.getKey())) {
                // Si alguna mac o la clave coincide significa que estoy modificando
                // mantengo el port para el nodo
                sNode.setMongoPort(storedNode.getMongoPort());
                // The matched node keeps its stored port, so edits never renumber a node.
                newNodeList.add(sNode);
                found = true;
            } else {
                newNodeList.add(storedNode);
            }
        }
        // An unmatched node is appended at the end.
        if (!found) {
            // Me aseguro de no repetir puertos, asigno siempre el mas alto..
            sNode.setMongoPort(maxMongoPort + 1);
            newNodeList.add(sNode);
        }

        // Only ever sets the main node; saving with isMainNode false leaves an earlier mainNodeId
        // untouched.
        if (isMainNode) {
            storeConfiguration.setMainNodeId(sNode.getKey());
        }

        storeConfiguration.setNodes(newNodeList);

        // Exceptions from updateStore, such as a missing store, propagate to the caller.
        storeManager.updateStore(storeConfiguration);

        return sNode;
    }

    @Override
    public void removeNode(String nodeId) throws NeedToRemoveServiceNodeTerminalsException,
    NeedToRemoveAllServiceNodeBeforeException,
    NeedToRemoveUsbPrintersBeforeException {

        // validacion antes de quitar el nodo...
        EcommerceConfiguration ecommerceConfig = ecommerceConfigDataSource.getConfig();
        // Throws only when a config exists, both credit accounts are set and the terminal credit
        // account equals the given id. The unchecked exception bypasses the declared checked ones.
        if (ecommerceConfig != null && ecommerceConfig.getLocalCreditAccount() != null
                && ecommerceConfig.getTerminalCreditAccount() != null
                && ecommerceConfig.getTerminalCreditAccount().equals(nodeId)) {
            throw new RuntimeException("Node in use for ecommerce");
        }

        // The store is looked up by terminal id. Below, the given id is compared with the ids of
        // each node's terminals, not with node keys.
        Store storeConfiguration = terminalDataSource.getStoreFromTerminal(nodeId);

        // Nodes with a terminal matching the id are dropped; all others are kept in order.
        List<ServiceNode> newNodeList = new ArrayList<ServiceNode>();

        for (ServiceNode storedNode : storeConfiguration.getNodes()) {
            // Nodes are matched by the ids of their terminals, so a node without terminals is kept.
            if (ChainSearcher.findTerminalInNode(storedNode, nodeId) == null) {
                newNodeList.add(storedNode);
            }
        }

        storeConfiguration.setNodes(newNodeList);

        // The signature declares only three specific checked exceptions, so the plain Exception
        // from updateStore is printed and rethrown unchecked.
        try {
            storeManager.updateStore(storeConfiguration);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Terminal> getAllTerminals() {

        // Flattens stores, then nodes, then terminals in stored order; a store without nodes adds
        // nothing.
        List<Terminal> result = new ArrayList<Terminal>();

        for (Store store : storeManager.getAllStores()) {

            for (ServiceNode node : store.getNodes()) {
                result.addAll(node.getTerminals());
            }

        }

        return result;
    }

    @Override
    public void removeTerminal(String terminalId) throws Exception {
        // Store and node are both located by decomposing the terminal id; the node must exist in
        // that store.
        Store store = storeManager.getStoreByKey(TerminalKeyBuilder.getStoreKeyFromTerminalId(terminalId));
        ServiceNode node = ChainSearcher.findNodeInStore(store, TerminalKeyBuilder.getNodeKeyFromTerminalId(terminalId));

        for (Terminal terminal : node.getTerminals()) {
            if (terminal.getTerminalData().getTerminalId().equals(terminalId)) {
                // Returning right after the removal is required, because continuing a for-each
                // over a list just modified would throw ConcurrentModificationException.
                node.getTerminals().remove(terminal);
                // The main-node flag is recomputed from the store so saveNode keeps mainNodeId as
                // it was; isNewNode false skips the duplicate-id checks.
                saveNode(node, store.getMainNodeId() != null && store.getMainNodeId().equals(node.getKey()), store.getStoreData().getKey(), false);
                return;
            }
        }
        // Reached when no terminal in the node carries the id.
        throw new Exception("Terminal not found");
    }

    @Override
    public Terminal saveTerminal(Terminal terminal, boolean isNewTerminal) throws Exception {
        // The id is rebuilt first, so the store and node are found from the terminal's own four
        // ids, not from an id the caller set.
        terminal.getTerminalData().setTerminalId(TerminalKeyBuilder.buildTerminalKey(terminal.getTerminalData().getPosId(),
                terminal.getTerminalData().getNodeId(), terminal.getTerminalData().getLocalId(), terminal.getTerminalData().getChainId()));

        Store store = storeManager.getStoreByKey(TerminalKeyBuilder.getStoreKeyFromTerminalId(terminal.getTerminalData().getTerminalId()));

        // The loop runs for updates too but can only throw when isNewTerminal is set. If the store
        // already has posId "1", a new terminal with posId "1" is rejected, while an update with
        // it passes.
        for (Terminal term : ChainSearcher.getTerminalsInStore(store)) {
            if (term.getTerminalData().getPosId().equals(terminal.getTerminalData().getPosId()) && isNewTerminal) {
                throw new Exception("Duplicate Pos Id in this store");
            }
        }

        return updateServiceNode(TerminalKeyBuilder.getNodeKeyFromTerminalId(terminal.getTerminalData().getTerminalId()), terminal, store);
    }

    /**
     * Replaces the node's terminal with the same id or adds it, then persists the node through
     * saveNode.
     */
    private Terminal updateServiceNode(String nodeKey, Terminal terminal, Store store) throws Exception {
        ServiceNode node = null;
        for (ServiceNode tnode : store.getNodes()) {
            if (tnode.getKey().equals(nodeKey)) {
                node = tnode;
                break;
            }
        }
        // The node key derived from the terminal id must match a node already in the store.
        if (node == null) throw new Exception("The terminal node does not exist in the store");

        for (Terminal term : node.getTerminals()) {
            if (terminal.getTerminalData().getTerminalId().equals(term.getTerminalData().getTerminalId())) {
                // Breaking right after the removal avoids iterating a modified list; at most one
                // terminal with that id is removed.
                node.getTerminals().remove(term);
                break;
            }
        }
        // The terminal always goes to the end, so an update moves it to the last position in the
        // node.
        node.getTerminals().add(terminal);

        saveNode(node, store.getMainNodeId() != null && store.getMainNodeId().equals(node.getKey()), store.getStoreData().getKey(), false);
        return terminal;
    }

    @Override
    public ServiceNode getNodeById(String nodeId) {
        return terminalDataSource.getNodeById(nodeId);
    }

    @Override
    public List<ServiceNode> getNodesByQueryRequest(RestQueryRequest request) {
        return terminalDataSource.getNodesByQueryRequest(request);
    }

    @Override
    public Store getLocalByEntityId(String entityId) {
        return terminalDataSource.getLocalByEntityId(entityId);
    }

    @Override
    public Store getStoreByTerminalId(String terminalId) {
        // Delegates to getStoreFromTerminal, the same lookup removeNode uses.
        return terminalDataSource.getStoreFromTerminal(terminalId);
    }

    @Override
    public Store getStoreByStoreKey(String key) {
        return terminalDataSource.getStoreByStoreKey(key);
    }

    @Override
    public List<ServiceNode> getAllNodes() {
        return terminalDataSource.getAllNodes();
    }

    @Override
    public List<Terminal> getTerminalsByPOS2000Id(String pos2000Id) {
        return terminalDataSource.getTerminalsByPOS2000Id(pos2000Id);
    }

    @Override
    public List<Terminal> getTerminalsByStoreKey(String storeKey) {
        return terminalDataSource.getTerminalsByStoreKey(storeKey);
    }

    @Override
    public Terminal getTerminalByTerminalId(String terminalId) {
        return terminalDataSource.getTerminal(terminalId);
    }

    @Override
    public Terminal getTerminalByTerminalId(String terminalId, String companyId) {
        return terminalDataSource.getTerminal(terminalId, companyId);
    }

    @Override
    public Chain getChainByTerminalId(String terminalId) {
        // The chain key comes from decomposing the terminal id, not from a stored link.
        return terminalDataSource.getChainByKey(TerminalKeyBuilder.getChainKeyFromTerminalId(terminalId));
    }

    public void setStoreManager(StoreManager storeManager) {
        this.storeManager = storeManager;
    }

    public void setTerminalDataSource(TerminalDataSource terminalDataSource) {
        this.terminalDataSource = terminalDataSource;
    }

    @Override
    public Terminal getTerminalByStoreIdAndPosId(String chainId, String storeId, String posId) {
        return terminalDataSource.getTerminalByStoreIdAndPosId(chainId, storeId, posId);
    }

    public void setEcommerceConfigDataSource(EcommerceConfigurationDataSource ecommerceConfigDataSource) {
        this.ecommerceConfigDataSource = ecommerceConfigDataSource;
    }

}
