/*
 * Holds a tax-collector flag, an IVA and an IIBB object and a list of Jurisdiction values, with
 * plain accessors and no logic.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.util.List;

public class Perceptions {
	
	private boolean taxCollector;

	private IVA iva;
	
	private IIBB iibb;
	
	private List<Jurisdiction> jurisdiction;

	/**
	 * Boxes the primitive field, so it never returns null and is false until set.
	 */
	public Boolean getTaxCollector() {
		return taxCollector;
	}

	public void setTaxCollector(boolean taxCollector) {
		this.taxCollector = taxCollector;
	}

	public IVA getIva() {
		return iva;
	}

	public void setIva(IVA iva) {
		this.iva = iva;
	}

	public IIBB getIibb() {
		return iibb;
	}

	public void setIibb(IIBB iibb) {
		this.iibb = iibb;
	}

	public List<Jurisdiction> getJurisdiction() {
		return jurisdiction;
	}

	public void setJurisdiction(List<Jurisdiction> jurisdiction) {
		this.jurisdiction = jurisdiction;
	}


}
