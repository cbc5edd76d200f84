/*
 * Holds a client's gross-income data, a TypeTaxPayer value plus a list of ClientJurisdiction
 * entries, set and read through plain accessors that do no checks.
 */
package uy.com.tornenia.geopos3.foodservice.terminal.perception;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.terminal.TypeTaxPayer;

public class ClientIIBB {

	private TypeTaxPayer typeTaxPayer;
	/**
	 * The setter stores the list reference as passed, so the caller and this object share one
	 * list.
	 */
	private List<ClientJurisdiction> jurisdictions;
	
	
	public TypeTaxPayer getTypeTaxPayer() {
		return typeTaxPayer;
	}
	
	public void setTypeTaxPayer(TypeTaxPayer typeTaxPayer) {
		this.typeTaxPayer = typeTaxPayer;
	}
	
	public List<ClientJurisdiction> getJurisdictions() {
		return jurisdictions;
	}
	
	public void setJurisdictions(List<ClientJurisdiction> jurisdictions) {
		this.jurisdictions = jurisdictions;
	}
	
}
