/*
 * Turns print requests into output for the printer bound to a terminal and tracks which client
 * devices and printers are online. Every print ends in print(TerminalPrinter, ...), which picks
 * the output route. All four registration calls go through changeDevice, which also stores the
 * client device in the session; getTerminalPrinter reads that value back when a terminal has no
 * binding. Where a method catches an exception, serviceUtil.fillErrorResponse puts it into the
 * response instead of letting it out. The company and store are resolved again on each call from
 * the holders.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import uy.com.tornenia.geopos.printer.AvailablePrinter;
import uy.com.tornenia.geopos.printer.AvailablePrinterDevicesHolder;
import uy.com.tornenia.geopos.printer.PDFPrinter;
import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.TerminalHolder;
import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PrinterStatus;
import uy.com.tornenia.geopos3.foodservice.printer.TerminalPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.template.PrintCommandsTemplate;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;
import uy.com.tornenia.geopos3.foodservice.terminal.TerminalManager;
import uy.com.tornenia.geopos3.util.service.ServiceUtil;

/**
 * The /printService resource. "My terminal" is the terminal of the terminal holder and "my store"
 * its store in the terminal model. Client devices keep their printers listed by registering again;
 * each registration hands out the device's pending print jobs once.
 */
public class PrintingServiceImpl implements PrintingService {

	private static final Logger logger = Logger.getLogger(PrintingServiceImpl.class);

	private ServiceUtil serviceUtil;
	private CompanyHolder companyHolder;
	private TerminalHolder terminalHolder;
	private TerminalManager terminalManager;
	private TerminalPrinterHolder terminalPrinterHolder;
	private PrintJobDataSource printJobDataSource;
	private PrintCommandsDataSource printCommandsDataSource;
	private ParseProvider parseProvider;
	private DevicePrinterProvider devicePrinterProvider;
	private PDFPrinter pdfPrinter;

	@Override
	public PrintingResponse print(String terminal, String comands, boolean printLocal) {
		// The terminal's printer is resolved before print's try block, so an exception there goes
		// to the caller rather than into the response.
		return print(getTerminalPrinter(terminal), comands, null, printLocal);
	}

	/**
	 * Routes the lines by the bound printer: the PDF printer stores a PDF, an allowed local print
	 * answers the commands, a USB printer gets them in its device file and any other printer a
	 * pending job for its client device.
	 */
	@Override
	public PrintingResponse print(TerminalPrinter terminalPrinter, String comands, String documentId, boolean printLocal) {
		// Created first, so both a success and a caught failure answer with the last client
		// version.
		PrintingResponse response = new PrintingResponse(serviceUtil.getLastClientVersion());
		try {
			// Each line of the command text becomes one element; "A\nB\n" gives [A, B], since
			// split drops trailing empty strings.
			List<String> lines = Arrays.asList(comands.split("\n"));
			GeoposPrinter printer = terminalPrinter.getPrinter();
			// The order of the checks decides the route: a printer whose client device is WEB and
			// whose device is PDF gets a PDF even when local printing is asked for and allowed.
			if ("WEB".equals(printer.getClientDeviceId()) && "PDF".equals(printer.getDeviceId())) {
				response.setPrintFiles(pdfPrinter.print(lines, terminalPrinter.getTerminalId()));
			} else if (printLocal && terminalPrinter.isLocalPrintAllowed()) {
				// Local printing needs both the caller's flag and the binding's permission. The
				// parser chosen by device id turns the lines into commands that the client prints
				// itself.
				response.setCommands(parseProvider.getParserByDeviceId(printer.getDeviceId()).parse(lines));
			} else if (isUsbPrinter(printer)) {
				// A USB printer is written to directly here, so no job is stored.
				devicePrinterProvider.getDevicePrinter(printer).print(printer, lines);
			} else {
				// Fallback route: a PENDING job is stored for the printer's client device, and
				// changeDevice hands it out the next time that device registers.
				PrintJob job = new PrintJob();
				job.setCommands(lines);
				job.setDeviceClientId(printer.getClientDeviceId());
				job.setDeviceId(printer.getDeviceId());
				job.setTerminalId(terminalPrinter.getTerminalId());
				job.setDocumentId(documentId);
				job.setPrintStatus(PrintStatus.PENDING);
				job.setCompanyId(getCompany());
				printJobDataSource.saveOrUpdate(job);
			}
			// Reached only when no step threw; success means the output was produced or queued.
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	public PrintingResponse openDrawer(String terminal, boolean printLocal) {
		TerminalPrinter terminalPrinter = getTerminalPrinter(terminal);
		// The drawer is opened by printing the command template stored for the printer's device
		// id.
		PrintCommandsTemplate template = printCommandsDataSource.findTemplateByDeviceId(terminalPrinter.getPrinter().getDeviceId());
		// Without a template, the answer is a failure naming the device id, and nothing is
		// printed.
		if (template == null) {
			PrintingResponse response = new PrintingResponse(serviceUtil.getLastClientVersion());
			response.setSuccess(false);
			response.setErrorDesc("No print commands for device " + terminalPrinter.getPrinter().getDeviceId());
			return response;
		}
		// printLocal is passed through, so the same routing as a normal print applies.
		return print(terminalPrinter, template.getCommands(), null, printLocal);
	}

	@Override
	public PrintJobResponse registerClientDevice(String clientDeviceId, String deviceDescription, String deviceId, String localPrintAllowed) {
		// The four public registration calls differ only in the status and the pricer flag they
		// give changeDevice.
		return changeDevice(clientDeviceId, deviceDescription, deviceId, localPrintAllowed, PrinterStatus.ONLINE, false);
	}

	@Override
	public PrintJobResponse unregisterClientDevice(String clientDeviceId, String deviceDescription, String deviceId) {
		return changeDevice(clientDeviceId, deviceDescription, deviceId, null, PrinterStatus.OFFLINE, false);
	}

	@Override
	public PrintJobResponse registerPricerPrinter(String clientDeviceId, String deviceDescription, String deviceId, String localPrintAllowed) {
		return changeDevice(clientDeviceId, deviceDescription, deviceId, localPrintAllowed, PrinterStatus.ONLINE, true);
	}

	@Override
	public PrintJobResponse unregisterPricerPrinter(String clientDeviceId, String deviceDescription, String deviceId) {
		return changeDevice(clientDeviceId, deviceDescription, deviceId, null, PrinterStatus.OFFLINE, true);
	}

	/**
	 * Stores the status of the device's printer (or pricer printer). An ONLINE one is registered
	 * to my store, its client device kept in the HttpSession, and the device's pending jobs are
	 * answered and marked PRINTED.
	 */
	private PrintJobResponse changeDevice(String clientDeviceId, String deviceDescription, String deviceId, String localPrintAllowed, PrinterStatus status, boolean pricer) {
		PrintJobResponse response = new PrintJobResponse(serviceUtil.getLastClientVersion());
		try {
			// Only "true", in any letter case, gives true; the unregister calls pass null, which
			// gives false.
			boolean local = Boolean.parseBoolean(localPrintAllowed);
			if (pricer) {
				terminalPrinterHolder.changePricerPrinterStatus(clientDeviceId, deviceDescription, deviceId, status, local);
			} else {
				terminalPrinterHolder.changePrinterStatus(clientDeviceId, deviceDescription, deviceId, status, local);
			}
			// Only an ONLINE status registers the printer to a store and hands out jobs; going
			// OFFLINE only stores the status.
			if (status == PrinterStatus.ONLINE) {
				Terminal myTerminal = terminalManager.getTerminalByTerminalId(terminalHolder.getTerminal());
				if (pricer) {
					terminalPrinterHolder.registerPricerPrinterToStore(clientDeviceId, getMyStoreKey(), myTerminal, getCompany());
				} else {
					terminalPrinterHolder.registerPrinterToStore(clientDeviceId, getMyStoreKey(), myTerminal, getCompany());
				}
				// getTerminalPrinter uses this session value for a terminal with no bound printer,
				// so registering must come before such a print in the same session.
				serviceUtil.getSession().setAttribute("clientDeviceId", clientDeviceId);
				// Pending jobs of every device are read and filtered here by client device id.
				// Each match is marked PRINTED and saved before it is answered, so a later
				// registration does not return it again.
				for (PrintJob job : printJobDataSource.getByStatus(PrintStatus.PENDING)) {
					if (clientDeviceId.equals(job.getDeviceClientId())) {
						job.setPrintStatus(PrintStatus.PRINTED);
						printJobDataSource.saveOrUpdate(job);
						response.getPrintJob().add(job);
					}
				}
			}
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	public PrintingResponse getAvailablePrintersForMyTerminal() {
		PrintingResponse response = new PrintingResponse(serviceUtil.getLastClientVersion());
		try {
			// The printers listed are those of my store; myCurrentPrinter is the one bound to my
			// terminal and can be null, as getTerminalPrinter checks.
			response.setPrinters(terminalPrinterHolder.getAvailablePrintersByStore(getMyStoreKey()));
			response.setMyCurrentPrinter(terminalPrinterHolder.getTerminalPrinter(terminalHolder.getTerminal()));
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	public PrintingResponse getRegisteredPrintersForMyLocal() {
		PrintingResponse response = new PrintingResponse(serviceUtil.getLastClientVersion());
		try {
			// Unlike the other listings, this call takes no store key.
			response.setPrinters(terminalPrinterHolder.getRegisteredPrinters());
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	public PrintingResponse getRegisteredPricerPrintersForMyLocal() {
		PrintingResponse response = new PrintingResponse(serviceUtil.getLastClientVersion());
		try {
			// Pricer printers are listed by my store's key.
			response.setPricerPrinters(terminalPrinterHolder.getAvailablePricerPrintersByStore(getMyStoreKey()));
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	public PrintingResponse selectTerminalPrinter(String printerId, String terminalId) {
		PrintingResponse response = new PrintingResponse(serviceUtil.getLastClientVersion());
		try {
			// The binding is written first and then read back, so the answer shows the printer now
			// bound to terminalId.
			terminalPrinterHolder.selectTerminalPrinter(printerId, terminalId, getCompany());
			response.setMyCurrentPrinter(terminalPrinterHolder.getTerminalPrinter(terminalId));
			response.setSuccess(true);
		} catch (Exception e) {
			serviceUtil.fillErrorResponse(e, response, logger);
		}
		return response;
	}

	@Override
	public String getTerminalPrinterName(String terminalId) {
		TerminalPrinter terminalPrinter = terminalPrinterHolder.getTerminalPrinter(terminalId);
		// A terminal with no binding gives an empty name rather than null.
		return terminalPrinter == null ? "" : terminalPrinter.getPrinter().getDescription();
	}

	/**
	 * One label per entry (description, price in bold, code, cut) for the pricer printer.
	 */
	@Override
	public PrintingResponse printPricerTicket(PricePrintRequestDto request) {
		// With description "Cola", price 45.00 and code "123", one entry adds
		// "Cola\n#B#45.00\n123\n#cut#\n", which print splits into four lines.
		StringBuilder comands = new StringBuilder();
		for (PricePrintRequestEntryDto entry : request.getPrices()) {
			comands.append(entry.getDescription()).append("\n#B#").append(entry.getPrice()).append("\n").append(entry.getCode()).append("\n#cut#\n");
		}
		// A binding built for this call only, using the pricer printer the request names instead
		// of the terminal's own printer; it is not stored in the holder.
		TerminalPrinter terminalPrinter = new TerminalPrinter();
		terminalPrinter.setTerminalId(request.getTerminalId());
		terminalPrinter.setPrinter(terminalPrinterHolder.getPricerPrinterById(request.getPricerPrinterId()));
		// printLocal is false, so the ticket never takes the local route; it goes out as a PDF, a
		// USB print or a pending job, depending on the printer.
		return print(terminalPrinter, comands.toString(), null, false);
	}

	/**
	 * The terminal's binding, else one built for the client device of the HttpSession.
	 */
	private TerminalPrinter getTerminalPrinter(String terminalId) {
		TerminalPrinter terminalPrinter = terminalPrinterHolder.getTerminalPrinter(terminalId);
		// A terminal with no stored binding falls back to the client device that changeDevice put
		// in this HttpSession.
		if (terminalPrinter == null) {
			terminalPrinter = terminalPrinterHolder.buildTerminalPrinter((String) serviceUtil.getSession().getAttribute("clientDeviceId"), terminalId, getCompany());
		}
		return terminalPrinter;
	}

	/**
	 * Whether the printer's deviceId names a device file of the USB printer folder.
	 */
	private boolean isUsbPrinter(GeoposPrinter printer) {
		// Linear scan by exact, case-sensitive name; the first match ends it.
		for (AvailablePrinter usbPrinter : AvailablePrinterDevicesHolder.getAvailableUsbPrinters()) {
			if (usbPrinter.getName().equals(printer.getDeviceId())) {
				return true;
			}
		}
		return false;
	}

	private String getMyStoreKey() {
		// Resolved on each call from the terminal holder's terminal id through the terminal
		// manager.
		return terminalManager.getStoreByTerminalId(terminalHolder.getTerminal()).getStoreData().getKey();
	}

	private String getCompany() {
		// The first of the holder's companies is the one used for jobs, registrations and
		// bindings.
		return companyHolder.getCompanies().get(0);
	}

	public void setServiceUtil(ServiceUtil serviceUtil) {
		this.serviceUtil = serviceUtil;
	}

	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}

	public void setTerminalHolder(TerminalHolder terminalHolder) {
		this.terminalHolder = terminalHolder;
	}

	public void setTerminalManager(TerminalManager terminalManager) {
		this.terminalManager = terminalManager;
	}

	public void setTerminalPrinterHolder(TerminalPrinterHolder terminalPrinterHolder) {
		this.terminalPrinterHolder = terminalPrinterHolder;
	}

	public void setPrintJobDataSource(PrintJobDataSource printJobDataSource) {
		this.printJobDataSource = printJobDataSource;
	}

	public void setPrintCommandsDataSource(PrintCommandsDataSource printCommandsDataSource) {
		this.printCommandsDataSource = printCommandsDataSource;
	}

	public void setParseProvider(ParseProvider parseProvider) {
		this.parseProvider = parseProvider;
	}

	public void setDevicePrinterProvider(DevicePrinterProvider devicePrinterProvider) {
		this.devicePrinterProvider = devicePrinterProvider;
	}

	public void setPdfPrinter(PDFPrinter pdfPrinter) {
		this.pdfPrinter = pdfPrinter;
	}
}
