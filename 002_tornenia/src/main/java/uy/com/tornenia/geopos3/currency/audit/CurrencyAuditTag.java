/*
 * Keys for audit query tags on currency events; CURRENCY keys the currency name.
 */
package uy.com.tornenia.geopos3.currency.audit;

public enum CurrencyAuditTag {
	CURRENCY
}
