/*
 * Checked exception for a card that could not be read; each constructor passes its message and
 * cause straight to Exception.
 */
package uy.com.tornenia.geopos3.pos2000;

public class CardNotReadException extends Exception {

	private static final long serialVersionUID = 1L;

	public CardNotReadException() {
		super();
	}

	public CardNotReadException(String msg) {
		super(msg);
	}

	public CardNotReadException(Throwable cause) {
		super(cause);
	}

	public CardNotReadException(String message, Throwable cause) {
		super(message, cause);
	}

}
