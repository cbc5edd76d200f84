/*
 * Adds to DataSource a lookup of one TerminalPrinter by printer id.
 */
package uy.com.tornenia.geopos3.foodservice.printer;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;

public interface PrinterDataSource extends DataSource {

	TerminalPrinter getPrinter(String printerId);
}
