/*
 * Keeps printer records and terminal-to-printer links in a PrinterDataSource, which must be
 * injected through setPrinterDataSource before any other call. Status changes look up a printer by
 * client device and device id, create it when missing, and save it. Store registration stamps
 * store, company and terminal on the printers of one client device. Listings turn a null result
 * into an empty list and add a "WEB"/"PDF" printer unless one with client device "WEB" is already
 * present. Terminal selection falls back to that same printer when no real printer is chosen or
 * found.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PosPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PricerPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PrinterStatus;
import uy.com.tornenia.geopos3.foodservice.printer.TerminalPrinter;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;
import uy.com.tornenia.geopos3.util.service.ServiceUtil;

public class TerminalPrinterHolderImpl implements TerminalPrinterHolder {

	private PrinterDataSource printerDataSource;

	/**
	 * Separator between a printer's base description and the POS id that registerPrinterToStore
	 * appends; the same text is searched for to strip an earlier suffix.
	 */
	public static final String PREFIX_PRINTER_DESCRIPTION = " - Pos ";

	// Servicio nexo
	private ServiceUtil serviceUtil = new ServiceUtil();

	private static final Logger log = Logger.getLogger(TerminalPrinterHolderImpl.class);

	public void init() {

	}

	public PricerPrinter getPricerPrinterById(String printerId) {
		return printerDataSource.get(PricerPrinter.class, printerId);
	}

	
	/**
	 * Returns the stored PosPrinter for the client device and device pair, or a new unsaved one
	 * carrying both ids. In both cases the description is overwritten, and nothing is persisted
	 * here, so callers that need the record stored must save it themselves.
	 */
	private PosPrinter buildPrinter(String clientDeviceId, String deviceDescription, String deviceId) {
		PosPrinter printer = printerDataSource.getPrinterByClientDeviceIdAndDeviceId(clientDeviceId, deviceId, PosPrinter.class);
		if (printer == null) {
			printer = new PosPrinter();
			printer.setClientDeviceId(clientDeviceId);
			printer.setDeviceId(deviceId);
		}
		printer.setDescription(deviceDescription);
		return printer;
	}


	/**
	 * Same lookup-or-create as buildPrinter, for PricerPrinter records.
	 */
	private PricerPrinter buildPricerPrinter(String clientDeviceId, String deviceDescription, String deviceId) {
		PricerPrinter printer = printerDataSource.getPrinterByClientDeviceIdAndDeviceId(clientDeviceId, deviceId, PricerPrinter.class);
		if (printer == null) {
			printer = new PricerPrinter();
			printer.setClientDeviceId(clientDeviceId);
			printer.setDeviceId(deviceId);
		}
		printer.setDescription(deviceDescription);
		return printer;
	}

	public PricerPrinter changePricerPrinterStatus(String clientDeviceId, String deviceDescription, String deviceId, PrinterStatus status, boolean localPrintAllowed) {

		// Because buildPricerPrinter always sets the description, an existing pricer printer also
		// takes the passed description, along with the new status and local-print flag, before
		// being saved.
		PricerPrinter printer = buildPricerPrinter(clientDeviceId, deviceDescription, deviceId);
		printer.setLocalPrintAllowed(localPrintAllowed);
		printer.setStatus(status);
		printerDataSource.saveOrUpdatePrinter(printer);
		return printer;
	}

	public PosPrinter changePrinterStatus(String clientDeviceId, String deviceDescription, String deviceId, PrinterStatus status, boolean localPrintAllowed) {
		// The lookup runs first here, so an existing PosPrinter keeps its stored description; only
		// a printer created through buildPrinter takes deviceDescription.
		PosPrinter printer = printerDataSource.getPrinterByClientDeviceIdAndDeviceId(clientDeviceId, deviceId, PosPrinter.class);
		if (printer == null) {
			printer = buildPrinter(clientDeviceId, deviceDescription, deviceId);
		}
		printer.setLocalPrintAllowed(localPrintAllowed);
		printer.setStatus(status);
		printerDataSource.saveOrUpdatePrinter(printer);
		return printer;
	}

	/**
	 * Obtiene todas las impresoras de pricers diponibles para una tienda.
	 * 
	 * @param storeKey
	 *            Identificador unico del Pdv.
	 * @return Un arreglo con las pricer printers disponibles de todos los
	 *         terminales.
	 */
	public List<PricerPrinter> getAvailablePricerPrintersByStore(String storeKey) {

		List<PricerPrinter> response = printerDataSource.getAvailablePrintersByStore(storeKey, PricerPrinter.class);
		if (response == null) {
			response = new ArrayList<PricerPrinter>();
		}
		return response;
	}
	
	public List<GeoposPrinter> getAvailablePrintersByStore(String storeKey) {

		List<GeoposPrinter> response = printerDataSource.getAvailablePrintersByStore(storeKey, GeoposPrinter.class);
		if (response == null) {
			response = new ArrayList<GeoposPrinter>();
		}
		// A printer whose client device is "WEB" counts as the PDF printer already being listed.
		// Without one, a printer from buildPDFPrinter is appended, so two store printers from
		// devices "A" and "B" yield three entries.
		for (GeoposPrinter geoposPrinter : response) {
			if(geoposPrinter.getClientDeviceId().equals("WEB")){
				return response;	
			}
		}
		response.add(buildPDFPrinter());		
		return response;
	}

	public List<GeoposPrinter> getRegisteredPrinters() {

		List<GeoposPrinter> response = printerDataSource.getRegisteredPrinters();
		if (response == null) {
			response = new ArrayList<GeoposPrinter>();
		}
		return response;
	}

	public List<TerminalPrinter> getAvailableTerminalPrintersByStore(String storeKey) {

		List<TerminalPrinter> response = printerDataSource.getAvailableTerminalPrintersByStore(storeKey);
		if (response == null) {
			response = new ArrayList<TerminalPrinter>();
		}
		for (TerminalPrinter printer : response) {
			// Same "WEB" check, applied to the printer inside each terminal link; the added link
			// uses terminal id "PDF" and is not saved here.
			if(printer.getPrinter().getClientDeviceId().equals("WEB")){
				return response;	
			}
		}
		TerminalPrinter pdfPrinter = new TerminalPrinter();
		pdfPrinter.setTerminalId("PDF");
		pdfPrinter.setPrinter(buildPDFPrinter());
		response.add(pdfPrinter);		
		return response;
	}
	
	public void selectTerminalPrinter(String printerEntityId, String terminalId, String companyId) {
		TerminalPrinter terminalPrinter = printerDataSource.getTerminalPrinter(terminalId);
		if (terminalPrinter == null) {
			terminalPrinter = new TerminalPrinter();
			terminalPrinter.setTerminalId(terminalId);
		}
		// A null or empty printerEntityId selects the PDF printer; otherwise the PosPrinter with
		// that entity id is attached.
		if(printerEntityId!=null && printerEntityId.length()!=0){
			terminalPrinter.setPrinter(printerDataSource.get(PosPrinter.class, printerEntityId));
		}else{
			terminalPrinter.setPrinter(buildPDFPrinter());
		}
		terminalPrinter.setCompanyId(companyId);
		// Local print starts false and becomes true only if the session holds a clientDeviceId,
		// the chosen printer allows local print, and that printer belongs to the same client
		// device.
		terminalPrinter.setLocalPrintAllowed(false);
		try {
			if(serviceUtil.getSession().getAttribute("clientDeviceId")!=null)
				terminalPrinter.setLocalPrintAllowed(terminalPrinter.getPrinter().isLocalPrintAllowed() && terminalPrinter.getPrinter().getClientDeviceId().equals(serviceUtil.getSession().getAttribute("clientDeviceId")));
		} catch (Exception e) {
			// Any exception in the check, such as no session or no printer attached, is logged and
			// leaves the flag false; the link is saved either way.
			log.warn("Error setting terminalPrint, ",e);			
		}
		printerDataSource.saveOrUpdate(terminalPrinter);

	}

	/**
	 * @param printerDataSource
	 *            the printerDataSource to set
	 */
	public void setPrinterDataSource(PrinterDataSource printerDataSource) {
		this.printerDataSource = printerDataSource;
	}

	public TerminalPrinter getTerminalPrinter(String terminalId) {
		return printerDataSource.getTerminalPrinter(terminalId);
	}
	
	public TerminalPrinter buildTerminalPrinter(String clientDeviceId, String terminalId, String companyId) {
		
		TerminalPrinter terminalPrinter = printerDataSource.getTerminalPrinter(terminalId);

		if (terminalPrinter != null) {
			// If the stored link's printer belongs to the requesting client device, the printer is
			// reloaded by entity id so the link carries current data, and the link is returned
			// without saving. If the reload finds nothing, or the printer belongs to another
			// device, control falls through and a printer is reassigned.
			if (terminalPrinter.getPrinter() != null && terminalPrinter.getPrinter().getClientDeviceId().equals(clientDeviceId)) {
				PosPrinter p = printerDataSource.get(PosPrinter.class, terminalPrinter.getPrinter().getEntityId());
				if(p!=null) {
					terminalPrinter.setPrinter(p);
					return terminalPrinter;
				}				
			} 
		} else {
			terminalPrinter = new TerminalPrinter();
			terminalPrinter.setTerminalId(terminalId);
		}

		List<PosPrinter> printers = null;
		if (clientDeviceId != null && clientDeviceId.length() > 0) {
			printers = printerDataSource.getPrinterByClientDeviceId(clientDeviceId, PosPrinter.class);
		}
		// With no client device id, or no printers for it, the PDF printer is used; otherwise the
		// first PosPrinter the data source returns is linked, e.g. P1 out of [P1, P2].
		if (printers == null || printers.size() == 0) {
			printers = Arrays.asList(buildPDFPrinter());
		}
		terminalPrinter.setPrinter(printers.get(0));
		terminalPrinter.setCompanyId(companyId);
		printerDataSource.saveOrUpdate(terminalPrinter);
		return terminalPrinter;
	}

	/**
	 * The PDF printer is the PosPrinter with client device "WEB" and device id "PDF". It is reused
	 * from the data source when stored and built fresh otherwise, and its description is always
	 * reset to "PDF".
	 */
	private PosPrinter buildPDFPrinter(){
		return buildPrinter("WEB", "PDF", "PDF");
	}

	public void registerPrinterToStore(String clientDeviceId, String storeKey, Terminal terminal, String companyId) throws PrinterNotFoundException {
		List<GeoposPrinter> printers = new ArrayList<GeoposPrinter>();
		
		// Collects the PosPrinters of the client device for the shared registration; a null lookup
		// leaves the list empty, so nothing is registered.
		List<PosPrinter> posPrinters =  printerDataSource.getPrinterByClientDeviceId(clientDeviceId, PosPrinter.class);
		if(posPrinters!=null)
			printers.addAll(posPrinters);
		
		registerPrinterToStore(clientDeviceId, storeKey, terminal, companyId, printers);
	}
	
	public void registerPricerPrinterToStore(String clientDeviceId, String storeKey, Terminal terminal, String companyId) throws PrinterNotFoundException {
		List<GeoposPrinter> printers = new ArrayList<GeoposPrinter>();
		
		// Pricer counterpart: the same registration, applied to the PricerPrinters of the client
		// device.
		List<PricerPrinter> pricerPrinters =  printerDataSource.getPrinterByClientDeviceId(clientDeviceId, PricerPrinter.class);
		if(pricerPrinters!=null)
			printers.addAll(pricerPrinters);
		
		registerPrinterToStore(clientDeviceId, storeKey, terminal, companyId, printers);
	}
	
	/**
	 * Vincula todas las impresoras pertenecientes a un mismo CLIENT_DEVICE_ID a un terminal.
	 * 
	 * @see GeoposPrinter
	 * @see PricerPrinter  
	 * @param clientDeviceId identificador de Client
	 * @param storeKey identificador del punto de venta
	 * @param terminal terminal a la cual se va a vincular todas las impresoras
	 * @param companyId
	 * @param printers impresoras a vincular
	 */
	private void registerPrinterToStore(String clientDeviceId, String storeKey, Terminal terminal, String companyId, List<GeoposPrinter> printers) throws PrinterNotFoundException {		
		if (printers == null || printers.size() == 0)
			return;
		for (GeoposPrinter printer : printers) {
			printer.setStore(storeKey);
			// Strips an earlier " - Pos <id>" suffix before adding the new one, so re-registering
			// does not stack suffixes: "Cocina - Pos 3" with POS id 5 becomes "Cocina" and then
			// "Cocina - Pos 5". The test is > 0, so a description that starts with the separator
			// is left as it is.
			if(printer.getDescription().indexOf(PREFIX_PRINTER_DESCRIPTION)>0)
               printer.setDescription(printer.getDescription().substring(0, printer.getDescription().indexOf(PREFIX_PRINTER_DESCRIPTION)));    
			// With a null terminal the old suffix is still removed, but no new one is added and
			// the printer's terminal field keeps its value.
			if(terminal!=null){
				printer.setDescription(printer.getDescription()+PREFIX_PRINTER_DESCRIPTION+terminal.getTerminalData().getPosId());
				printer.setTerminal(terminal.getTerminalData().getTerminalId());
			}

			printer.setCompanyId(companyId);
			printerDataSource.saveOrUpdate(printer);
		}
		return;
	}
	

}
