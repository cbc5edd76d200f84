/*
 * Declares how callers get the command parser for a device id.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import uy.com.tornenia.geopos.printer.escp.PrinterCommandParser;

public interface ParseProvider {
	 public PrinterCommandParser getParserByDeviceId(String deviceId);
}
