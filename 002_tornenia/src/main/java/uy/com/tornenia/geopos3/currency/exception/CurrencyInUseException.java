/*
 * Checked exception whose message always says that payment modes still use the currency.
 */
package uy.com.tornenia.geopos3.currency.exception;

public class CurrencyInUseException extends Exception{

	private static final long serialVersionUID = 1L;
	
	@Override
	public String getMessage() {
		return "Currency is in use by payment modes";
	}

}
