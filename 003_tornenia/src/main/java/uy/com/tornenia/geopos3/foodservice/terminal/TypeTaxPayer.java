/*
 * Closed set of four taxpayer-type constants with no data of their own.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

public enum TypeTaxPayer {
    EXENTO, LOCAL, UNCATEGORIZED, MULTILATERAL_AGREEMENT
};
