/*
 * Checked exception with no state of its own; each of its four constructors hands message and
 * cause unchanged to Exception, so callers must catch or declare it.
 */
package uy.com.tornenia.geopos3.foodservice.exception;

public class NeedToRemoveAllServiceNodeBeforeException extends Exception {

	private static final long serialVersionUID = 1L;

	public NeedToRemoveAllServiceNodeBeforeException() {
		super();
	}

	public NeedToRemoveAllServiceNodeBeforeException(String message) {
		super(message);
	}

	public NeedToRemoveAllServiceNodeBeforeException(Throwable cause) {
		super(cause);
	}

	public NeedToRemoveAllServiceNodeBeforeException(String message, Throwable cause) {
		super(message, cause);
	}
}
