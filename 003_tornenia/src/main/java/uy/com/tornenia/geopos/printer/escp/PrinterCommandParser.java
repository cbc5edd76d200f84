package uy.com.tornenia.geopos.printer.escp;

import java.util.List;

import uy.com.tornenia.geopos.printer.GeoposPrintException;

public interface PrinterCommandParser {

	/**
	 * Gives the printer commands of each markup line as a string, one char per byte.
	 */
	public List<String> parse(List<String> lines) throws GeoposPrintException;
}
