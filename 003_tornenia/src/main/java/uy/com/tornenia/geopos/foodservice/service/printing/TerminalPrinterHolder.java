package uy.com.tornenia.geopos.foodservice.service.printing;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PosPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PricerPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PrinterStatus;
import uy.com.tornenia.geopos3.foodservice.printer.TerminalPrinter;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;

/**
 * Binds printers to stores and terminals. POS printers and pricer printers each have their own
 * register, status and lookup methods.
 */
public interface TerminalPrinterHolder {

	public void registerPrinterToStore(String clientDeviceId, String deviceId,
			Terminal terminal, String storeId) throws PrinterNotFoundException;

	public void selectTerminalPrinter(String printerId, String terminalId, String store);

	public TerminalPrinter getTerminalPrinter(String terminalId);

	public List<GeoposPrinter> getAvailablePrintersByStore(String storeId); 


	/**
	 * Sets the printer's status for the given store and returns the updated POS printer.
	 */
	PosPrinter changePrinterStatus(String clientDeviceId, String deviceId,
			String storeKey, PrinterStatus status, boolean printLocal);


	/**
	 * Builds, but does not select, a TerminalPrinter for the client, terminal and store.
	 */
	public TerminalPrinter buildTerminalPrinter(String appClientId,
			String terminalId, String storeId);

	public List<TerminalPrinter> getAvailableTerminalPrintersByStore(String storeId);
	
	public List<GeoposPrinter> getRegisteredPrinters();

	//PRICER PRINTERS
	PricerPrinter changePricerPrinterStatus(String clientDeviceId, String deviceId,
			String storeKey, PrinterStatus status, boolean printLocal);

	void registerPricerPrinterToStore(String clientDeviceId, String deviceId,
			Terminal terminal, String storeId) throws PrinterNotFoundException;
	
	PricerPrinter getPricerPrinterById(String printerId);

	List<PricerPrinter> getAvailablePricerPrintersByStore(String storeId);
}
