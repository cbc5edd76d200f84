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

	public void registerPrinterToStore(String clientDeviceId, String storeKey,
			Terminal terminal, String companyId) throws PrinterNotFoundException;

	public void selectTerminalPrinter(String printerId, String terminalId, String companyId);

	public TerminalPrinter getTerminalPrinter(String terminalId);

	public List<GeoposPrinter> getAvailablePrintersByStore(String storeKey); 


	/**
	 * Sets the status of the client device's printer with this device id, creating it with this
	 * description if it is new, and returns the updated POS printer.
	 */
	PosPrinter changePrinterStatus(String clientDeviceId, String deviceDescription,
			String deviceId, PrinterStatus status, boolean printLocal);


	/**
	 * Builds, but does not select, a TerminalPrinter for the client device, terminal and company.
	 */
	public TerminalPrinter buildTerminalPrinter(String clientDeviceId,
			String terminalId, String companyId);

	public List<TerminalPrinter> getAvailableTerminalPrintersByStore(String storeKey);
	
	public List<GeoposPrinter> getRegisteredPrinters();

	//PRICER PRINTERS
	PricerPrinter changePricerPrinterStatus(String clientDeviceId, String deviceDescription,
			String deviceId, PrinterStatus status, boolean printLocal);

	void registerPricerPrinterToStore(String clientDeviceId, String storeKey,
			Terminal terminal, String companyId) throws PrinterNotFoundException;
	
	PricerPrinter getPricerPrinterById(String printerId);

	List<PricerPrinter> getAvailablePricerPrintersByStore(String storeKey);
}
