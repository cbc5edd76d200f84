/*
 * Response for the USB printer listing, carrying an array of available printers plus a separate
 * JSON text field, along with the client version handed to the base response.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos.printer.AvailablePrinter;

@XmlRootElement
public class AvailableUsbPrinterResponse extends FoodServiceBaseResponse{

	private AvailablePrinter[] printers;
	
	/**
	 * Exposed as the bean property printer through getPrinter and setPrinter; the USB listing
	 * endpoint fills only printers.
	 */
	private String printerJson;

	public AvailableUsbPrinterResponse(String clientVersion) {
		super(clientVersion);
	}
	
	public AvailablePrinter[] getPrinters() {
		return printers;
	}
	public void setPrinters(AvailablePrinter[] printers) {
		this.printers = printers;
	}

	public String getPrinter() {
		return printerJson;
	}

	public void setPrinter(String printer) {
		this.printerJson = printer;
	}
}
