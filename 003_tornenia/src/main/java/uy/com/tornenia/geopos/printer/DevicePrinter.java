package uy.com.tornenia.geopos.printer;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;

public interface DevicePrinter {

	/**
	 * Sends the printer commands of the lines to the device of the printer.
	 */
	void print(GeoposPrinter printer, List<String> lines) throws GeoposPrintException;
}
