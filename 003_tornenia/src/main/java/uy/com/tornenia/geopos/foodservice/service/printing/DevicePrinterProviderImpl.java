/*
 * Hands out one lazily built Escp device printer, set up with a new parser and the USB folder,
 * whatever printer is asked for.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import uy.com.tornenia.geopos.printer.DevicePrinter;
import uy.com.tornenia.geopos.printer.EscpDevicePrinterImp;
import uy.com.tornenia.geopos.printer.escp.EscpParser;
import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;

public class DevicePrinterProviderImpl implements  DevicePrinterProvider {

	private EscpDevicePrinterImp devicePrinter;

	// USB printer folder, handed on to the device printer
	private String usbDir;

	@Override
	public DevicePrinter getDevicePrinter(GeoposPrinter printer) {
		// The printer argument is not read. The first call builds the device printer and every
		// later call returns that same instance, so setUsbDir must run before the first call or
		// its value never reaches the device printer.
		if (devicePrinter == null) {
			EscpDevicePrinterImp escpDevicePrinter = new EscpDevicePrinterImp();
			EscpParser escpParser = new EscpParser();
			escpDevicePrinter.setEscpParser(escpParser);
			escpDevicePrinter.setUsbDir(usbDir);
			this.devicePrinter = escpDevicePrinter;
		}
		return this.devicePrinter;
	}

	public void setUsbDir(String usbDir) {
		this.usbDir = usbDir;
	}

}
