/*
 * Three fixed subcategory constants; ordinals follow declaration order.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

public enum ChainAfipSubCategory {
	INVOICEAB, INVOICEABCBU, INVOICEMB;
}
