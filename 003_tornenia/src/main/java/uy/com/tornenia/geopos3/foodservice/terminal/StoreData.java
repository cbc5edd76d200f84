/*
 * Serializable description of a store. Its setters never derive one field from another, so the key
 * must be kept in step with storeId and chainId.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;
import uy.com.tornenia.geopos3.foodservice.Address;

/**
 * Identity of a store: its storeId, its chain, the key built from both, its name and address.
 */
public class StoreData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String storeId;
	private String chainId;
	/**
	 * TerminalKeyBuilder.buildStoreId builds this as chain id padded to 5 and store id padded to
	 * 3: chain 12 with store 4 gives 00012004.
	 */
	private String key;
	private String name;
	private Address address;

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getChainId() {
		return chainId;
	}

	public void setChainId(String chainId) {
		this.chainId = chainId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

}
