/*
 * Checked exception whose only constructor fixes a message about a nonexistent store/pos
 * combination.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

public class InvalidStorePosException extends Exception{

	private static final long serialVersionUID = 1L;

	public InvalidStorePosException()
	{
		super("Combination store/pos does not exist");
	}
}
