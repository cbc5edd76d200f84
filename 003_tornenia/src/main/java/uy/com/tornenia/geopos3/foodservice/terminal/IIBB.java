/*
 * Serializable pair of a TypeTaxPayer value and an ingresos string; both start null and have plain
 * accessors only.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

public class IIBB implements Serializable {

	private static final long serialVersionUID = 1L;	
	private TypeTaxPayer typeTaxPayer;	
	private String ingresos;
	
	public TypeTaxPayer getTypeTaxPayer() {
		return typeTaxPayer;
	}
	public void setTypeTaxPayer(TypeTaxPayer typeTaxPayer) {
		this.typeTaxPayer = typeTaxPayer;
	}
	public String getIngresos() {
		return ingresos;
	}
	public void setIngresos(String ingresos) {
		this.ingresos = ingresos;
	}
	
}
