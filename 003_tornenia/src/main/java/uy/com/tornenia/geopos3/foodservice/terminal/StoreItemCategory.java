/*
 * Serializable pair for one item category of a store: categoryId identifies it and name is its
 * display text, neither validated.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

/**
 * An item category sold by a store.
 */
public class StoreItemCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String categoryId;
	private String name;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
