/*
 * Describes how amounts in one currency are rounded and displayed; QuoterImpl reads precision and
 * delta to round an amount to the nearest multiple of delta at that many decimals.
 */
package uy.com.tornenia.geopos3.foodservice.currency;

import java.io.Serializable;
import java.math.BigDecimal;

public class CurrencyRounder implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String decimalChar;
	private String thousandChar;
	/**
	 * precision is boxed, so a null value fails when QuoterImpl unboxes it to an int; delta must
	 * likewise be non-null there.
	 */
	private Integer precision;
	private BigDecimal delta;
	private String format;
	
	public String getDecimalChar() {
		return decimalChar;
	}
	
	public void setDecimalChar(String decimalChar) {
		this.decimalChar = decimalChar;
	}
	
	public String getThousandChar() {
		return thousandChar;
	}
	
	public void setThousandChar(String thousandChar) {
		this.thousandChar = thousandChar;
	}
	
	public BigDecimal getDelta() {
		return delta;
	}
	
	public void setDelta(BigDecimal delta) {
		this.delta = delta;
	}
	
	public String getFormat() {
		return format;
	}
	
	public void setFormat(String format) {
		this.format = format;
	}

	public Integer getPrecision() {
		return precision;
	}

	
	public void setPrecision(Integer precision) {
		this.precision = precision;
	}

	
}
