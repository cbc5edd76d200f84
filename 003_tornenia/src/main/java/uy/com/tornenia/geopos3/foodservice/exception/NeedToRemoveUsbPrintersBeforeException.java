/*
 * Checked exception whose constructors mirror the four of Exception, passing message and cause
 * straight through; it adds no data, so only its type tells handlers apart.
 */
package uy.com.tornenia.geopos3.foodservice.exception;

public class NeedToRemoveUsbPrintersBeforeException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public NeedToRemoveUsbPrintersBeforeException() {
		super();
	}

	public NeedToRemoveUsbPrintersBeforeException(String message, Throwable cause) {
		super(message, cause);
	}

	public NeedToRemoveUsbPrintersBeforeException(String message) {
		super(message);
	}

	public NeedToRemoveUsbPrintersBeforeException(Throwable cause) {
		super(cause);
	}

}
