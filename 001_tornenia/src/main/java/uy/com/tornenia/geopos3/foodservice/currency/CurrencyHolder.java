/*
 * Contract for objects that expose the national currency's id and ISO code.
 */
package uy.com.tornenia.geopos3.foodservice.currency;

public interface CurrencyHolder {

    String getNationalCurrencyId();

    String getNationalCurrencyISOCode();
}
