package uy.com.tornenia.geopos.foodservice.service.printing;

import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import uy.com.tornenia.geopos3.foodservice.printer.TerminalPrinter;

/**
 * JAX-RS resource under /printService. Every endpoint answers JSON and reads its arguments from
 * form fields, except printPricerTicket. A missing printLocal form field binds as false. The
 * commands field is named "comands", and clients must send exactly that name.
 */
@Path("/printService")
@Produces("application/json")
public interface PrintingService {
	/**
	 * 
	 * print commans to default terminal printer
	 * 
	 * @param terminal
	 * @param comands
	 * @param printLocal 
	 */
	@POST
	@Path("/print")
	@Produces("application/json")
	public PrintingResponse print(@FormParam("terminal") String terminal,
			@FormParam("comands") String comands,
			@FormParam("printLocal") boolean printLocal);
	
	/**
	 * Has no HTTP method annotation, so it is not an endpoint. It is called in-process with an
	 * already resolved TerminalPrinter and a documentId.
	 */
	public PrintingResponse print(TerminalPrinter terminalPrinter, String comands,
			String documentId,boolean printLocal);
	
	/**
	 * open the drawer of the terminal printer
	 * 
	 * @param terminal
	 * @param printLocal 
	 */
	@POST
	@Path("/openDrawer")
	@Produces("application/json")
	public PrintingResponse openDrawer(@FormParam("terminal") String terminal,@FormParam("printLocal") boolean printLocal);	

	/**
	 * register a device from client as printer
	 * 
	 * @param clientDeviceId
	 * @param deviceDescription
	 * @param deviceId
	 * @param localPrintAllowed
	 */
	@POST
	@Path("/registerDevice")
	@Produces("application/json")
	public PrintJobResponse registerClientDevice(
			@FormParam("clientDeviceId") String clientDeviceId,
			@FormParam("deviceDescription") String deviceDescription,
			@FormParam("deviceId") String deviceId,
			@FormParam("localPrintAllowed") String localPrintAllowed);

	/**
	 * remove a register device from client
	 * 
	 * @param clientDeviceId
	 * @param deviceDescription
	 * @param deviceId
	 */
	@POST
	@Path("/unregisterClientDevice")
	@Produces("application/json")
	public PrintJobResponse unregisterClientDevice(
			@FormParam("clientDeviceId") String clientDeviceId,
			@FormParam("deviceDescription") String deviceDescription,
			@FormParam("deviceId") String deviceId);

	/**
	 * get available printer for terminal
	 */
	@GET
	@Path("/getAvailablePrintersForMyTerminal")
	@Produces("application/json")
	public PrintingResponse getAvailablePrintersForMyTerminal();
	
	/**
	 * get all registered printers for my local
	 */
	@GET
	@Path("/getRegisteredPrintersForMyLocal")
	@Produces("application/json")
	public PrintingResponse getRegisteredPrintersForMyLocal();
	
	
	/**
	 * set my terminal current printer
	 * 
	 * @param printerId
	 * @param terminalId
	 */
	@POST
	@Path("/selectTerminalPrinter")
	@Produces("application/json")
	public PrintingResponse selectTerminalPrinter(@FormParam("printerId")String printerId,@FormParam("terminalId")String terminalId);
	
	/**
	 * get printer name for terminal
	 * 
	 * @param terminalId
	 */
	@POST
	@Path("/getTerminalPrinterName")
	@Produces("application/json")
	public String getTerminalPrinterName(@FormParam("terminalId")String terminalId);
	
	/**
	 * UnRegister Pricer Printers
	 * 
	 * @param clientDeviceId
	 * @param deviceDescription
	 * @param deviceId
	 */
	@POST
	@Path("/unregisterPricerPrinter")
	@Produces("application/json")
	public PrintJobResponse unregisterPricerPrinter(@FormParam("clientDeviceId") String clientDeviceId,
			@FormParam("deviceDescription") String deviceDescription,
			@FormParam("deviceId") String deviceId);
	
	/**
	 * Register Pricer Printers
	 * 
	 * @param clientDeviceId
	 * @param deviceDescription
	 * @param deviceId
	 * @param localPrintAllowed
	 */
	@POST
	@Path("/registerPricerPrinter")
	@Produces("application/json")
	public PrintJobResponse registerPricerPrinter(@FormParam("clientDeviceId") String clientDeviceId,
			@FormParam("deviceDescription") String deviceDescription,
			@FormParam("deviceId") String deviceId,
			@FormParam("localPrintAllowed") String localPrintAllowed);
	
	/**
	 * get all registered pricer printers for my local
	 */
	@GET
	@Path("/getRegisteredPricerPrintersForMyLocal")
	@Produces("application/json")
	public PrintingResponse getRegisteredPricerPrintersForMyLocal();

	@POST
	@Path("/printPricerTicket")
	@Produces("application/json")
	public PrintingResponse printPricerTicket(PricePrintRequestDto request);
}
