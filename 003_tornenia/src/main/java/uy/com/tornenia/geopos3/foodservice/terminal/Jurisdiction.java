/*
 * Serializable tax settings for one jurisdiction: a TaxCollector, a coefficient, perception and
 * selection flags, an exception value and a from/to date range. Every field is a boxed or object
 * type, so each one is null until set, and unboxing any flag or number needs a null check.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;
import java.util.Date;

import uy.com.tornenia.geopos3.report.enums.TaxCollector;

public class Jurisdiction implements Serializable {

	private static final long serialVersionUID = 1L;
	private TaxCollector taxCollector;
	private Double coefficient;
	private Boolean agentPerception;
	private Boolean selected;
	/**
	 * Named exception but typed Double, so getException returns a number, not a Throwable.
	 */
	private Double exception;
	/**
	 * Nothing ties fromDate to toDate, so a range that ends before it starts, or that has a null
	 * end, is accepted.
	 */
	private Date fromDate;
	private Date toDate;
	
	
	/**
	 * A static accessor that exposes the serialization version constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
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
	public Boolean getAgentPerception() {
		return agentPerception;
	}
	public void setAgentPerception(Boolean agentPerception) {
		this.agentPerception = agentPerception;
	}
	public Double getException() {
		return exception;
	}
	public void setException(Double exception) {
		this.exception = exception;
	}
	public Boolean getSelected() {
		return selected;
	}
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	public Date getFromDate() {
		return fromDate;
	}
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}
	public Date getToDate() {
		return toDate;
	}
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
