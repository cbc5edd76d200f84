package uy.com.tornenia.geopos3.foodservice.terminal;

import org.apache.commons.lang.StringUtils;

/**
 * Builds and cuts the keys of chains, stores, nodes and terminals. Each key is its parent's key
 * plus its own id left-padded with "0": chain 5 characters, store 3, node 3, POS 3. So a store key
 * has 8 characters, a node key 11 and a terminal id 14, and the getters cut them by position.
 */
public class TerminalKeyBuilder {

	private static final int CHAIN_WIDTH = 5;
	private static final int PART_WIDTH = 3;

	public static String buildStoreId(String storeId, String chainId) {
		return StringUtils.leftPad(chainId, CHAIN_WIDTH, "0") + StringUtils.leftPad(storeId, PART_WIDTH, "0");
	}

	public static String buildNodeKey(String nodeId, String storeId, String chainId) {
		return buildStoreId(storeId, chainId) + StringUtils.leftPad(nodeId, PART_WIDTH, "0");
	}

	public static String buildTerminalKey(String posId, String nodeId, String localId, String chainId) {
		return buildNodeKey(nodeId, localId, chainId) + StringUtils.leftPad(posId, PART_WIDTH, "0");
	}

	/**
	 * Also takes store keys and node keys: all of them start with the chain key.
	 */
	public static String getChainKeyFromTerminalId(String terminalId) {
		return terminalId.substring(0, CHAIN_WIDTH);
	}

	public static String getStoreKeyFromTerminalId(String terminalId) {
		return terminalId.substring(0, CHAIN_WIDTH + PART_WIDTH);
	}

	public static String getNodeKeyFromTerminalId(String terminalId) {
		return terminalId.substring(0, CHAIN_WIDTH + 2 * PART_WIDTH);
	}
}
