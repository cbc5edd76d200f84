/*
 * Holds the taxpayer type that classifies a client for IVA; the field is null until set.
 */
package uy.com.tornenia.geopos3.foodservice.terminal.perception;

import uy.com.tornenia.geopos3.foodservice.terminal.TypeTaxPayer;

/**
 * IVA data of a client.
 */
public class ClientIVA {

	private TypeTaxPayer typeTaxPayer;

	public TypeTaxPayer getTypeTaxPayer() {
		return typeTaxPayer;
	}

	public void setTypeTaxPayer(TypeTaxPayer typeTaxPayer) {
		this.typeTaxPayer = typeTaxPayer;
	}

}
