/*
 * Response holding two separate printer lists, POS printers and network printers, each null until
 * its setter is called. The client version goes to the base response's constructor.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.printer.NetworkPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PosPrinter;

@XmlRootElement
public class PrinterListResponse extends FoodServiceBaseResponse {
	
	
	public PrinterListResponse(String clientVersion) {
		super(clientVersion);
	}
	
	/**
	 * Kept apart from networkPrinters, so the two kinds never share a list.
	 */
	private List<PosPrinter> posPrinters;
	private List<NetworkPrinter> networkPrinters;
	
	public List<PosPrinter> getPosPrinters() {
		return posPrinters;
	}
	
	public List<NetworkPrinter> getNetworkPrinters() {
		return networkPrinters;
	}

	public void setPosPrinters(List<PosPrinter> posPrinters) {
		this.posPrinters = posPrinters;
	}
	
	public void setNetworkPrinters(List<NetworkPrinter> networkPrinters) {
		this.networkPrinters = networkPrinters;
	}
}
