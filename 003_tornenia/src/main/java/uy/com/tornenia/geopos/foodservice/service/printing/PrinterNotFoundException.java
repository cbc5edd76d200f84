/*
 * Checked exception raised when a printer cannot be found. Each constructor passes its arguments
 * unchanged to Exception.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

public class PrinterNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public PrinterNotFoundException() {
		super();
	}

	/**
	 * Lets callers turn off suppression or the writable stack trace, as Exception's protected
	 * constructor allows.
	 */
	public PrinterNotFoundException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public PrinterNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public PrinterNotFoundException(String message) {
		super(message);
	}

	public PrinterNotFoundException(Throwable cause) {
		super(cause);
	}
	
	
	
}
