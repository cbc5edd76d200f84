/*
 * Checked exception that only carries an optional message and cause through to Exception; throwing
 * methods must declare it and callers must handle it.
 */
package uy.com.tornenia.geopos3.foodservice.exception;

public class NeedToRemoveServiceNodeTerminalsException extends Exception {

	private static final long serialVersionUID = 1L;

	public NeedToRemoveServiceNodeTerminalsException() {
		super();
	}

	public NeedToRemoveServiceNodeTerminalsException(String message, Throwable cause) {
		super(message, cause);
	}

	public NeedToRemoveServiceNodeTerminalsException(String message) {
		super(message);
	}

	public NeedToRemoveServiceNodeTerminalsException(Throwable cause) {
		super(cause);
	}

}
