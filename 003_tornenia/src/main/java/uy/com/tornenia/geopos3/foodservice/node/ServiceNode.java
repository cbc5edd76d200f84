package uy.com.tornenia.geopos3.foodservice.node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;

/**
 * A node of a store: its key (built from nodeId, store and chain), the MACs it answers to, its terminals and its Mongo port. localId is the key of its store.
 */
public class ServiceNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String nodeId;
	private String localId;
	private List<String> macs = new ArrayList<String>();
	private List<Terminal> terminals = new ArrayList<Terminal>();
	private int mongoPort;
	private boolean mainLocalNode;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getLocalId() {
		return localId;
	}

	public void setLocalId(String localId) {
		this.localId = localId;
	}

	public List<String> getMacs() {
		return macs;
	}

	public void setMacs(List<String> macs) {
		this.macs = macs;
	}

	public List<Terminal> getTerminals() {
		return terminals;
	}

	public void setTerminals(List<Terminal> terminals) {
		this.terminals = terminals;
	}

	public int getMongoPort() {
		return mongoPort;
	}

	public void setMongoPort(int mongoPort) {
		this.mongoPort = mongoPort;
	}

	public boolean isMainLocalNode() {
		return mainLocalNode;
	}

	public void setMainLocalNode(boolean mainLocalNode) {
		this.mainLocalNode = mainLocalNode;
	}

}
