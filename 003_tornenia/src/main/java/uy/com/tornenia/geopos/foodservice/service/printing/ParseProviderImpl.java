/*
 * Returns a new Escp parser on every call, whatever device id is given.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import uy.com.tornenia.geopos.printer.escp.EscpParser;
import uy.com.tornenia.geopos.printer.escp.PrinterCommandParser;

public class ParseProviderImpl implements ParseProvider {

	@Override
	public PrinterCommandParser getParserByDeviceId(String deviceId) {
		return new EscpParser();
	}
   	
   	
}
