/*
 * Response body for the printing endpoints. It carries the registered printers, the pricer
 * printers, the terminal's current printer and a list of command strings.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PricerPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.TerminalPrinter;

public class PrintingResponse extends FoodServiceBaseResponse {

	private static final long serialVersionUID = 1L;
	/**
	 * Both printer lists start empty, so a response that never sets them still has a non-null
	 * list.
	 */
	private List<GeoposPrinter> printers = new ArrayList<GeoposPrinter>();
	
	private List<PricerPrinter> pricerPrinters = new ArrayList<PricerPrinter>();
	
	/**
	 * Starts null and stays null unless a current printer is set.
	 */
	private TerminalPrinter myCurrentPrinter;
	
	/**
	 * Unlike the printer lists, this starts null, so readers must check for null before iterating.
	 */
	private List<String> commands;


	/**
	 * Leaves the client version unset. The other constructor passes one to the base response.
	 */
	public PrintingResponse() {
	}

	public PrintingResponse(String clientVersion) {
		super(clientVersion);
	}

	public List<GeoposPrinter> getPrinters() {
		return printers;
	}

	public void setPrinters(List<GeoposPrinter> printers) {
		this.printers = printers;
	}

	public TerminalPrinter getMyCurrentPrinter() {
		return myCurrentPrinter;
	}

	public void setMyCurrentPrinter(TerminalPrinter myCurrentPrinter) {
		this.myCurrentPrinter = myCurrentPrinter;
	}

	public List<String> getCommands() {
		return commands;
	}

	public void setCommands(List<String> commands) {
		this.commands = commands;
	}

	public List<PricerPrinter> getPricerPrinters() {
		return pricerPrinters;
	}

	public void setPricerPrinters(List<PricerPrinter> pricerPrinters) {
		this.pricerPrinters = pricerPrinters;
	}

}
