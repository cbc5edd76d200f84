/*
 * Maps the one-letter entry-mode codes B, M and C to Pos2000InputMode, and each mode to a Spanish
 * label. Unlisted codes give null, and a null code or mode throws NullPointerException.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

public class Pos2000InputModeTable {

	public static final Pos2000InputMode getAquirerByCode(String code) {
		if (code.equals("B"))
			return Pos2000InputMode.Card_Read;
		if (code.equals("M"))
			return Pos2000InputMode.Manual;
		if (code.equals("C"))
			return Pos2000InputMode.Chip;
		return null;
	}

	public static final String getInputDescription(Pos2000InputMode input) {

		switch (input) {
		case Card_Read:
			return "Banda";
		case Manual:
			return "Manual";
		case Chip:
			return "Chip";
		default:
			return null;
		}
	}

	public enum Pos2000InputMode {
		Card_Read, Manual, Chip;
	}

}
