/*
 * Wraps one chart price as a BigDecimal, which reads -1 until setValue is called.
 */
package uy.com.tornenia.geopos3.foodservice.item.price;

import java.math.BigDecimal;

public class PriceChartEntryValue {

	private BigDecimal value = BigDecimal.valueOf(-1);
	
	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
	
	
}
