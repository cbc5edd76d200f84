/*
 * Closed set of two constants, IVA and IIBB.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

public enum TypePerceptions {
    IVA,
    IIBB
};
