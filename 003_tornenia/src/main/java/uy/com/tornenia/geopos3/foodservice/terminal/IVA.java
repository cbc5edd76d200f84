package uy.com.tornenia.geopos3.foodservice.terminal;

/**
 * IVA perception data of a chain.
 */
public class IVA {

	private TypeTaxPayer typeTaxPayer;

	public TypeTaxPayer getTypeTaxPayer() {
		return typeTaxPayer;
	}

	public void setTypeTaxPayer(TypeTaxPayer typeTaxPayer) {
		this.typeTaxPayer = typeTaxPayer;
	}

}
