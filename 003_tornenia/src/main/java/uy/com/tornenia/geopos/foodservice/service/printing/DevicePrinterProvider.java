/*
 * Declares how callers get the device printer that serves a given Geopos printer.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import uy.com.tornenia.geopos.printer.DevicePrinter;
import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;

public interface DevicePrinterProvider {

	DevicePrinter  getDevicePrinter(GeoposPrinter printer);
}
