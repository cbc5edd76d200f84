package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

/**
 * A stock deposit of a store, known by its name.
 */
public class StockDeposit implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
