/*
 * Serializable name and value pair belonging to a chain; both are plain Strings, and neither is
 * checked, so either may be null.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

/**
 * A named value of a chain.
 */
public class ChainProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
