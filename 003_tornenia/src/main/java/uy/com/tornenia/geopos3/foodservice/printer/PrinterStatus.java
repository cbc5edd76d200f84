/*
 * Two states a GeoposPrinter's status field can hold: ONLINE and OFFLINE.
 */
package uy.com.tornenia.geopos3.foodservice.printer;

public enum PrinterStatus {

	ONLINE,

	OFFLINE;
}
