package uy.com.tornenia.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.soap.SOAPException;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.description.JavaServiceDesc;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.server.AxisServer;

import com.sun.net.httpserver.HttpServer;

import uy.com.tornenia.geopos3.payment.currency.quotation.client.Datoscotizacion;
import uy.com.tornenia.geopos3.payment.currency.quotation.client.WsbcucotizacionesExecute;
import uy.com.tornenia.geopos3.payment.currency.quotation.client.WsbcucotizacionesExecuteResponse;
import uy.com.tornenia.geopos3.payment.currency.quotation.client.WsbcucotizacionesSoapPort;
import uy.com.tornenia.geopos3.payment.currency.quotation.client.WsbcucotizacionesSoapPortStub;
import uy.com.tornenia.geopos3.payment.currency.quotation.client.Wsbcucotizacionesin;
import uy.com.tornenia.geopos3.payment.currency.quotation.client.Wsbcucotizacionesout;

/**
 * Stand-in for the bank's quotation server (the SOAP service the quotation client of part 002
 * calls): an Axis engine behind the JDK's HTTP server on 127.0.0.1, at any path. It takes a port
 * and a rate-table file, one row a line: group,currency code,date (yyyy-MM-dd),rate. Each execute
 * call answers the rows of the asked group whose currency code is among those asked and whose
 * date lies in the asked range, by calendar day in the machine's time zone, both ends included.
 * A request it cannot read gets a SOAP fault.
 */
public class QuotationStandIn implements WsbcucotizacionesSoapPort {

	private final List<Datoscotizacion> table = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("quotation stand-in listening on port " + server.getAddress().getPort());
	}

	/** Starts the stand-in on the port (0: a free one); stop it with stop(0). */
	public static HttpServer start(int port, String tableFile) throws IOException {
		QuotationStandIn standIn = new QuotationStandIn();
		for (String line : Files.readAllLines(Paths.get(tableFile))) {
			String[] row = line.split(",");
			Date day = Date.from(LocalDate.parse(row[2].trim()).atStartOfDay(ZoneId.systemDefault()).toInstant());
			standIn.table.add(new Datoscotizacion(Short.parseShort(row[1].trim()), Byte.parseByte(row[0].trim()),
					day, Double.parseDouble(row[3].trim())));
		}
		SOAPService service = new SOAPService(new RPCProvider() {
			@Override
			protected Object makeNewServiceObject(MessageContext context, String className) {
				return standIn;
			}
		});
		service.setOption("className", QuotationStandIn.class.getName());
		service.setOption("allowedMethods", "execute");
		JavaServiceDesc description = (JavaServiceDesc) service.getServiceDescription();
		description.addOperationDesc(WsbcucotizacionesSoapPortStub.executeOperation());
		SimpleProvider config = new SimpleProvider();
		config.deployService("quotation", service);
		AxisServer engine = new AxisServer(config);
		WsbcucotizacionesSoapPortStub.registerTypes(engine.getTypeMappingRegistry().getDefaultTypeMapping());
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", exchange -> {
			MessageContext context = new MessageContext(engine);
			int status = 200;
			try {
				context.setTargetService("quotation");
				context.setRequestMessage(new Message(exchange.getRequestBody(), false,
						exchange.getRequestHeaders().getFirst("Content-Type"), null));
				engine.invoke(context);
			} catch (AxisFault fault) {
				context.setResponseMessage(new Message(fault));
				status = 500;
			}
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				context.getResponseMessage().writeTo(out);
			} catch (SOAPException e) {
				throw new IOException(e);
			}
		});
		http.start();
		return http;
	}

	public WsbcucotizacionesExecuteResponse execute(WsbcucotizacionesExecute parameters) {
		Wsbcucotizacionesin asked = parameters.getEntrada();
		List<Datoscotizacion> rows = new ArrayList<>();
		for (Datoscotizacion row : table) {
			boolean currency = false;
			for (short code : asked.getCurrencyCodes())
				currency |= code == row.getCurrencyCode();
			if (currency && row.getGroup() == asked.getGroup() && !day(row.getDate()).isBefore(day(asked.getFrom()))
					&& !day(row.getDate()).isAfter(day(asked.getTo())))
				rows.add(row);
		}
		Wsbcucotizacionesout salida = new Wsbcucotizacionesout();
		salida.setDatoscotizaciones(rows.toArray(new Datoscotizacion[0]));
		WsbcucotizacionesExecuteResponse response = new WsbcucotizacionesExecuteResponse();
		response.setSalida(salida);
		return response;
	}

	private static LocalDate day(Date date) {
		return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}
}
