package uy.com.tornenia.geopos3.pos2000;

/**
 * The authorizer refused or could not complete a request; the message says why.
 */
public class AuthorizationException extends Exception {

	private static final long serialVersionUID = 1L;

	public AuthorizationException(String msg) {
		super(msg);
	}

	/**
	 * The acquirer's answer: its description is the message.
	 */
	public AuthorizationException(String desc, String code) {
		super(desc);
	}

}
