/*
 * Mutable, serializable postal address with one plain getter and setter per field; StoreData holds
 * one as a store's address.
 */
package uy.com.tornenia.geopos3.foodservice;

import java.io.Serializable;

/**
 * Postal address.
 */
public class Address implements Serializable {

	/**
	 * Fixed serialization version: changing it makes addresses serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String street;
	private String number;
	private String city;
	private String state;
	private String country;
	private String zipCode;

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getNumber() {
		// The number is a String, not a numeric type, so values with letters or leading zeros are
		// kept exactly as given.
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
