/*
 * Static lookups over the tree a Store holds, from its service nodes down to their terminals. The
 * find methods scan the lists in order and return the first node or terminal whose key, node id,
 * terminal id or MAC matches, or null when none does. findMac reports whether two MAC lists share
 * any entry, and getTerminalsInStore flattens the terminals of every node into one new list. No
 * state is kept between calls.
 */
package uy.com.tornenia.geopos3.foodservice.util;

import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;

public class ChainSearcher {
    
    public static ServiceNode findNodeInStore(Store store, String nodeKey) {
        for (ServiceNode serviceNode: store.getNodes()) {
            // The stored key is the receiver of equals, so a null nodeKey finds nothing rather
            // than throwing.
            if (serviceNode.getKey().equals(nodeKey)) {
                return serviceNode;
            }
        }
        return null;
    }
    
    public static ServiceNode findNodeInStoreById(Store store, String nodeId) {
        for (ServiceNode serviceNode: store.getNodes()) {
            if (serviceNode.getNodeId().equals(nodeId)) {
                return serviceNode;
            }
        }
        return null;
    }
    
    public static Terminal findTerminalInNode(ServiceNode node, String terminalId) {
    	for (Terminal terminal: node.getTerminals()) {
    		// Each terminal must carry terminalData, since its terminalId is dereferenced for the
    		// comparison.
    		if (terminal.getTerminalData().getTerminalId().equals(terminalId)) {
    			return terminal;
    		}
    	}
    	return null;
    }
    
    public static ServiceNode findNodeInStoreByMac(Store store, String mac) {
    	ServiceNode ret = null;
    	for (ServiceNode serviceNode: store.getNodes()) {
            for (String mac2: serviceNode.getMacs()) {
            	// A MAC is counted once per occurrence, so the same MAC listed twice in one node's
            	// list also counts as a second match.
            	if (mac2.equals(mac)) {
            		if (ret == null) {
            			ret = serviceNode;
            		} else {
            			// On a second match, the key of the first matched node is cleared on the
            			// stored object and that node is returned at once. For example, MAC A
            			// listed in nodes N1 and N2 yields N1 with a null key, while A listed only
            			// in N1 yields N1 unchanged.
            			ret.setKey(null);
            			return ret;
            		}
            	}
            }
        }
    	return ret;
    }
    
    /**
     * Returns true as soon as any MAC of the node equals any entry of macs; an empty list on
     * either side gives false.
     */
    public static boolean findMac(ServiceNode node, List<String> macs) {
        for (String m1: node.getMacs()) {
            for (String m2: macs) {
            	if (m1.equals(m2)) {
            		return true;
            	}
            }
        }
        return false;
    }
    

    public static List<Terminal> getTerminalsInStore(Store store) {
    	// A new list in node order, so adding to or removing from it leaves the store's node lists
    	// as they were.
    	List<Terminal> terminals = new ArrayList<Terminal>();
    	for (ServiceNode serviceNode: store.getNodes()) {
    		for (Terminal terminal : serviceNode.getTerminals()) {
    			terminals.add(terminal);
    		}
        }
    	return terminals;
    }
    
}
