/*
 * Tests the SOAP quotation client against a local QuotationStandIn HTTP server that serves rates
 * from a temporary CSV table. Class setup writes six days of rows, starts the server on an
 * OS-chosen port and puts its address in the bcu.quotation.url system property, which the main
 * test relies on because it passes main no arguments. Each test then goes through the proxy's
 * main, QuotationServiceImpl.getQuotation or the proxy's execute, and pulls the rates out of the
 * response. The table, server and address are static and shared by all tests; class teardown stops
 * the server, clears the property and deletes the file.
 */
package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.axis.AxisFault;
import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import uy.com.tornenia.stubs.QuotationStandIn;

/** Issue 12's jobs: the proxy's main and getQuotation against the quotation stand-in. */
public class QuotationClientTest {

	/**
	 * Temporary CSV file read by the server; it must exist until the server stops.
	 */
	private static File table;
	private static HttpServer standIn;
	private static String address;

	/** Group 2 of 2223 rates 40 + days ago, of 2225 50 + days ago; group 1 of 2223 60 + days ago. */
	@BeforeClass
	public static void startStandIn() throws Exception {
		// Each row is group,code,ISO date,rate, and the rate grows by one per day back, so rates
		// show which day a row came from: for ago = 3 the rows are "2,2223,<today-3>,43",
		// "2,2225,<today-3>,53" and "1,2223,<today-3>,63".
		table = File.createTempFile("quotations", ".csv");
		List<String> rows = new ArrayList<>();
		for (int ago = 0; ago < 6; ago++) {
			LocalDate day = LocalDate.now().minusDays(ago);
			rows.add("2,2223," + day + "," + (40 + ago));
			rows.add("2,2225," + day + "," + (50 + ago));
			rows.add("1,2223," + day + "," + (60 + ago));
		}
		Files.write(table.toPath(), rows);
		// Port 0 lets the OS pick a free port; the real port is read back from the server's
		// address on the next line.
		standIn = QuotationStandIn.start(0, table.getPath());
		address = "http://127.0.0.1:" + standIn.getAddress().getPort() + "/";
		// Set before any test runs, so main can find the server without arguments.
		System.setProperty("bcu.quotation.url", address);
	}

	@AfterClass
	public static void stopStandIn() {
		// Zero means the server stops without waiting for exchanges in progress.
		standIn.stop(0);
		System.clearProperty("bcu.quotation.url");
		table.delete();
	}

	@Test
	public void mainPrints2223Group2FromThreeDaysAgoToToday() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			WsbcucotizacionesSoapPortProxy.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Only the last printed line is parsed as JSON, so main may print other lines before it;
		// trim drops the trailing newline so the last element isn't empty.
		String[] lines = printed.toString().trim().split("\n");
		// Gson reads untyped JSON numbers as Double, which is why the checks below compare against
		// 2223.0, 2.0 and 40.0 + ago.
		List<Map<String, Object>> json = new Gson().fromJson(lines[lines.length - 1], List.class);
		// Four rows means today plus the three days before it, newest first: index 0 holds rate 40
		// (today) and index 3 holds rate 43.
		assertEquals(4, json.size());
		for (int ago = 0; ago < 4; ago++) {
			assertEquals(2223.0, json.get(ago).get("currencyCode"));
			assertEquals(2.0, json.get(ago).get("group"));
			assertEquals(40.0 + ago, json.get(ago).get("rate"));
		}
	}

	@Test
	public void getQuotationAnswersTheRowsOfTheCodesGroupAndDaysAsked() throws Exception {
		QuotationServiceImpl service = new QuotationServiceImpl();
		service.setWsbcucotizacionesSoapPortProxy(new WsbcucotizacionesSoapPortProxy(address));
		// from late on the 4th day back to the first moment of the 2nd: by calendar day, both ends in
		assertArrayEquals(new double[] { 42, 52, 43, 53, 44, 54 }, rates(service.getQuotation(execute(
				request(new DateTime().minusDays(4).withTime(23, 59, 0, 0), new DateTime().minusDays(2).withTimeAtStartOfDay())))), 0);
		// The table only covers today and the five days before, so a range 7 to 9 days back gets
		// no rows, and rates turns the null row array into an empty one.
		assertArrayEquals(new double[0], rates(service.getQuotation(execute(
				request(new DateTime().minusDays(9), new DateTime().minusDays(7))))), 0);

		// Nothing is expected to listen on port 1 of the local host.
		WsbcucotizacionesSoapPortProxy proxy = new WsbcucotizacionesSoapPortProxy("http://127.0.0.1:1/");
		// The assertion expects today's rows for both codes, 40 for 2223 then 50 for 2225, even
		// though this proxy was built with the port 1 address.
		assertArrayEquals(new double[] { 40, 50 }, rates(proxy.getQuotation(request(new DateTime(), new DateTime()))), 0);
		// Moves this same proxy to the running server before calling execute directly.
		proxy.setEndpoint(address);
		assertArrayEquals(new double[] { 41, 51 }, rates(proxy.execute(execute(
				request(new DateTime().minusDays(1), new DateTime().minusDays(1))))), 0);

		// Starting and at once stopping a server gives a port that was just free and now has no
		// listener.
		HttpServer stopped = QuotationStandIn.start(0, table.getPath());
		stopped.stop(0);
		// This changes the proxy set on the service above, so the next getQuotation goes to the
		// dead port and has to fail with a RemoteException.
		service.getWsbcucotizacionesSoapPortProxy().setEndpoint("http://127.0.0.1:" + stopped.getAddress().getPort() + "/");
		try {
			service.getQuotation(execute(request(new DateTime(), new DateTime())));
			fail("no stand-in, no answer");
		} catch (RemoteException expected) {
		}
	}

	@Test
	public void aRequestTheServerCannotReadIsASoapFault() throws Exception {
		try {
			// A bare WsbcucotizacionesExecute has no entrada set; the server answers with a SOAP
			// fault whose code starts with "Server" rather than with an empty result.
			new WsbcucotizacionesSoapPortProxy(address).execute(new WsbcucotizacionesExecute());
			fail("a request without entrada has no answer");
		} catch (AxisFault fault) {
			assertTrue(fault.getFaultCode().getLocalPart().startsWith("Server"));
		}
	}

	/**
	 * Asks for codes 2223 and 2225 in group 2, so group 1 rows (rates 60 and up) never match; the
	 * Joda times are turned into java.util.Date for the generated bean.
	 */
	private static Wsbcucotizacionesin request(DateTime from, DateTime to) {
		return new Wsbcucotizacionesin(new short[] { 2223, 2225 }, from.toDate(), to.toDate(), (byte) 2);
	}

	private static WsbcucotizacionesExecute execute(Wsbcucotizacionesin entrada) {
		WsbcucotizacionesExecute execute = new WsbcucotizacionesExecute();
		execute.setEntrada(entrada);
		return execute;
	}

	/**
	 * Gives the rates in the order the server returned them; a response without rows becomes an
	 * empty array, so assertArrayEquals can still compare it.
	 */
	private static double[] rates(WsbcucotizacionesExecuteResponse response) {
		Datoscotizacion[] rows = response.getSalida().getDatoscotizaciones();
		return rows == null ? new double[0] : Arrays.stream(rows).mapToDouble(Datoscotizacion::getRate).toArray();
	}
}
