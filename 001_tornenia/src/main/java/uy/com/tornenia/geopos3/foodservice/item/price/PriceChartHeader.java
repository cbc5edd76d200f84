/*
 * Constant names are written into encoded PriceChartEntryKey strings, so renaming one breaks
 * parsing of existing keys.
 */
package uy.com.tornenia.geopos3.foodservice.item.price;

public enum PriceChartHeader {
	SIZE,
	CRUST,
	ORDER_TYPE,
	PERIOD,
	MODIFIER,
	INGREDIENT;
}
