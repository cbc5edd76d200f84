/*
 * Checked exception with no fields beyond serialVersionUID; its four constructors forward a
 * message, a cause or both to the matching Exception constructors.
 */
package uy.com.tornenia.geopos3.foodservice.exception;

public class NeedToRemoveServiceNodesException extends Exception {

	private static final long serialVersionUID = 1L;

	public NeedToRemoveServiceNodesException() {
		super();
	}

	public NeedToRemoveServiceNodesException(String message) {
		super(message);
	}

	public NeedToRemoveServiceNodesException(Throwable cause) {
		super(cause);
	}

	public NeedToRemoveServiceNodesException(String message, Throwable cause) {
		super(message, cause);
	}

}
