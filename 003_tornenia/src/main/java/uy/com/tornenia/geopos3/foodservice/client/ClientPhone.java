/*
 * Serializable holder for one phone number, kept as a String so formatting and leading zeros stay
 * as set.
 */
package uy.com.tornenia.geopos3.foodservice.client;

import java.io.Serializable;

/**
 * A phone number.
 */
public class ClientPhone implements Serializable {

	private static final long serialVersionUID = 1L;

	private String number;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
