package uy.com.tornenia.geopos.foodservice.service.printing;

import uy.com.tornenia.geopos.printer.DevicePrinter;
import uy.com.tornenia.geopos.printer.EscpDevicePrinterImp;
import uy.com.tornenia.geopos.printer.escp.EscpParser;
import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;

public class DevicePrinterProviderImpl implements  DevicePrinterProvider {

	private EscpDevicePrinterImp devicePrinter;

	@Override
	public DevicePrinter getDevicePrinter(GeoposPrinter printer) {
		if (devicePrinter == null) {
			EscpDevicePrinterImp geoposPrinter = new EscpDevicePrinterImp();
			EscpParser escpParser = new EscpParser();
			geoposPrinter.setEscpParser(escpParser);
			this.devicePrinter = geoposPrinter;
		}
		return this.devicePrinter;
	}

}
