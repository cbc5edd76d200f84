/*
 * Translates acquirer codes into Pos2000Acquirer constants, and constants into display names.
 * getAquirerByCode returns null for any code it does not list. Passing a null code or a null
 * acquirer throws NullPointerException.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

import org.apache.commons.lang.StringUtils;

public class Pos2000AcquirerTable {

	/**
	 * Codes are compared as exact strings: "1" does not match "01". The branches are not in
	 * numeric order and include three-digit codes such as "100" and "690".
	 */
	public static final Pos2000Acquirer getAquirerByCode(String code) {
		if (code.equals("02"))
			return Pos2000Acquirer.American_Express;
		if (code.equals("03"))
			return Pos2000Acquirer.Cabal;
		if (code.equals("04"))
			return Pos2000Acquirer.Edenred;
		if (code.equals("25"))
			return Pos2000Acquirer.Creditel;
		if (code.equals("06"))
			return Pos2000Acquirer.Creditos_Directos;
		if (code.equals("08"))
			return Pos2000Acquirer.First_Data;
		if (code.equals("05"))
			return Pos2000Acquirer.OCA;
		if (code.equals("01"))
			return Pos2000Acquirer.Visa;
		if (code.equals("78"))
			return Pos2000Acquirer.Anda;
		if (code.equals("90"))
			return Pos2000Acquirer.Passcard;
		if (code.equals("19"))
			return Pos2000Acquirer.Mides;
		if (code.equals("100"))
			return Pos2000Acquirer.Others;
		if (code.equals("690"))
			return Pos2000Acquirer.Flota;
		return null;
	}

	public static final String getAquirerDescription(Pos2000Acquirer acquirer) {
		if (acquirer == Pos2000Acquirer.Creditos_Directos) {
			return "Creditos Directos";
		}
		// Replaces underscores with spaces, for example American_Express becomes "American
		// Express" and First_Data becomes "First Data".
		return StringUtils
				.replace(acquirer.toString(), "_", " ");
	}

	public enum Pos2000Acquirer {
		American_Express, 
		Anda,
		Cabal, 
		Creditel, 
		Creditos_Directos, 
		Edenred, 
		First_Data, 
		OCA, 
		Passcard, 
		Visa, 
		Mides,
		Others,
		Flota;
	}

}
