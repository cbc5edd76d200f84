/*
 * Pairs a tax collector with a coefficient for one jurisdiction of a client.
 */
package uy.com.tornenia.geopos3.foodservice.terminal.perception;

import uy.com.tornenia.geopos3.report.enums.TaxCollector;

/**
 * A jurisdiction of a client with its tax collector and coefficient.
 */
public class ClientJurisdiction {

	private TaxCollector taxCollector;
	/**
	 * A boxed Double, so null (never set) stays distinct from 0.0; unboxing it while null throws
	 * NullPointerException.
	 */
	private Double coefficient;

	public TaxCollector getTaxCollector() {
		return taxCollector;
	}

	public void setTaxCollector(TaxCollector taxCollector) {
		this.taxCollector = taxCollector;
	}

	public Double getCoefficient() {
		return coefficient;
	}

	public void setCoefficient(Double coefficient) {
		this.coefficient = coefficient;
	}

}
