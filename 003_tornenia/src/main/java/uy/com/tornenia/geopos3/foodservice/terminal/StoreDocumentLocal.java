/*
 * Serializable pair naming the store a document is issued from: storeKey identifies the store and
 * name is its readable text, neither checked nor derived here.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

/**
 * Store (sucursal) that a store document is issued from.
 */
public class StoreDocumentLocal implements Serializable {

	private static final long serialVersionUID = 1L;

	private String storeKey;
	private String name;

	public String getStoreKey() {
		return storeKey;
	}

	public void setStoreKey(String storeKey) {
		this.storeKey = storeKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
