package uy.com.tornenia.geopos.foodservice.service.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.data.mongodb.core.query.Criteria.where;
import static org.springframework.data.mongodb.core.query.Query.query;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos.printer.PDFPrinter;
import uy.com.tornenia.geopos3.ProgramTestBase;
import uy.com.tornenia.geopos3.foodservice.printer.PosPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PrinterStatus;
import uy.com.tornenia.geopos3.foodservice.printer.TerminalPrinter;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;
import uy.com.tornenia.geopos3.foodservice.printer.template.PrintCommandsTemplate;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;
import uy.com.tornenia.geopos3.foodservice.terminal.TerminalData;
import uy.com.tornenia.geopos3.foodservice.terminal.TerminalKeyBuilder;
import uy.com.tornenia.geopos3.util.resource.FileResource;
import uy.com.tornenia.geopos3.util.resource.ResourceDataSource;

/** The /printService resource: printers, bindings, PDF, ESC/POS, USB files and print jobs (issue 10). */
public class PrintingServiceTest extends ProgramTestBase {

	private static final String TERMINAL = TerminalKeyBuilder.buildTerminalKey("3", "1", "2", "1");
	private static final String STORE = TerminalKeyBuilder.getStoreKeyFromTerminalId(TERMINAL);
	private static final String POS = " - Pos 3";
	private static final String DRAWER = "\u001bp\u0000\u0019\u00fa";
	private static File usb;

	/** Hides ProgramTestBase's: the USB folder and my terminal are set before the program starts. */
	@BeforeClass
	public static void startProgram() throws Exception {
		usb = Files.createTempDirectory("usb").toFile();
		System.setProperty("printer.usb.dir", usb.getPath());
		System.setProperty("terminal.id", TERMINAL);
		ProgramTestBase.startProgram();
	}

	@Before
	public void newSessionAndMyStore() throws Exception {
		CookieHandler.setDefault(new CookieManager());
		TerminalData data = new TerminalData();
		data.setTerminalId(TERMINAL);
		data.setPosId("3");
		Terminal terminal = new Terminal();
		terminal.setTerminalData(data);
		ServiceNode node = new ServiceNode();
		node.setKey(TerminalKeyBuilder.getNodeKeyFromTerminalId(TERMINAL));
		node.getTerminals().add(terminal);
		Store store = new Store();
		store.setCompanyId("1");
		store.getStoreData().setKey(STORE);
		store.getNodes().add(node);
		mongo().save(store);
	}

	/** A form post to /printService (the cookie manager keeps the HttpSession): its answer as text. */
	private static String post(String path, String... fields) throws Exception {
		return form("/printService/" + path, fields).text();
	}

	private static JsonNode ask(String path, String... fields) throws Exception {
		return new ObjectMapper().readTree(fields.length == 0 ? get("/printService/" + path).text() : post(path, fields));
	}

	private static JsonNode register(String device, String deviceId, boolean local) throws Exception {
		return ask("registerDevice", "clientDeviceId", device, "deviceDescription", "Printer " + device, "deviceId", deviceId,
				"localPrintAllowed", String.valueOf(local));
	}

	private static JsonNode select(String printerId) throws Exception {
		return ask("selectTerminalPrinter", "printerId", printerId, "terminalId", TERMINAL).get("myCurrentPrinter");
	}

	/** Registers the device's printer in this session and binds my terminal to it. */
	private static JsonNode bind(String device, String deviceId, boolean local) throws Exception {
		register(device, deviceId, local);
		return select(printer(device).getEntityId());
	}

	private static JsonNode print(boolean printLocal, String... lines) throws Exception {
		return ask("print", "terminal", TERMINAL, "comands", String.join("\n", lines), "printLocal", String.valueOf(printLocal));
	}

	private static PosPrinter printer(String device) {
		return mongo().findOne(query(where("clientDeviceId").is(device)), PosPrinter.class);
	}

	private static List<String> available() throws Exception {
		List<String> descriptions = new ArrayList<>();
		for (JsonNode printer : ask("getAvailablePrintersForMyTerminal").get("printers"))
			descriptions.add(printer.get("description").getTextValue());
		return descriptions;
	}

	private static String usbFile(String name) throws Exception {
		return new String(Files.readAllBytes(new File(usb, name).toPath()), StandardCharsets.ISO_8859_1);
	}

	private static String image() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		return "#image#[" + Hex.encodeHexString(png.toByteArray()) + "]";
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 60 && !condition.call(); i++)
			Thread.sleep(250);
		assertTrue(condition.call());
	}

	private static String text(PDDocument pdf, int page) throws Exception {
		PDFTextStripper stripper = new PDFTextStripper();
		stripper.setStartPage(page);
		stripper.setEndPage(page);
		return stripper.getText(pdf);
	}

	@Test
	public void devicesRegisterPollTheirJobsOnceAndDropOffTheList() throws Exception {
		JsonNode answer = register("dev1", "kitchen", false);
		assertTrue(answer.get("success").getBooleanValue());
		assertEquals(0, answer.get("printJob").size());
		await(() -> STORE.equals(printer("dev1").getStore()));
		assertEquals(PrinterStatus.ONLINE, printer("dev1").getStatus());
		assertEquals("Printer dev1" + POS, printer("dev1").getDescription());
		assertTrue(available().containsAll(Arrays.asList("Printer dev1" + POS, "PDF")));

		PrintJob job = new PrintJob();
		job.setDeviceClientId("dev1");
		job.setPrintStatus(PrintStatus.PENDING);
		job.setCommands(Arrays.asList("queued"));
		mongo().save(job);
		assertEquals("queued", register("dev1", "kitchen", false).get("printJob").get(0).get("commands").get(0).getTextValue());
		assertEquals(0, register("dev1", "kitchen", false).get("printJob").size());

		ask("unregisterClientDevice", "clientDeviceId", "dev1", "deviceDescription", "Printer dev1", "deviceId", "kitchen");
		PosPrinter stale = new PosPrinter();
		stale.setClientDeviceId("stale");
		stale.setDescription("Stale");
		stale.setCompanyId("1");
		stale.setStore(STORE);
		stale.setStatus(PrinterStatus.ONLINE);
		stale.setUpdated(new Date(System.currentTimeMillis() - 16 * 60 * 1000));
		mongo().save(stale);
		assertFalse(available().contains("Stale"));
		await(() -> !available().contains("Printer dev1" + POS));
		await(() -> printer("stale").getStatus() == PrinterStatus.OFFLINE);
	}

	@Test
	public void aDevicesStoredPrintersAreRegisteredAlongWithItsQueuedOne() throws Exception {
		register("dev3", "kitchen", false);
		PosPrinter bar = new PosPrinter();
		bar.setClientDeviceId("dev3");
		bar.setDeviceId("bar");
		bar.setDescription("Bar");
		mongo().save(bar);
		register("dev3", "kitchen", false);
		await(() -> STORE.equals(mongo().findById(bar.getEntityId(), PosPrinter.class).getStore()));
	}

	@Test
	public void printersAreListedByTerminalAndBoundWithTheSessionsLocalPrint() throws Exception {
		for (String[] p : new String[][] { { "1", "t3" }, { "1", "t1" }, { "2", "t0" }, { "1", "t2" } }) {
			PosPrinter printer = new PosPrinter();
			printer.setCompanyId(p[0]);
			printer.setTerminal(p[1]);
			printer.setClientDeviceId("listed");
			mongo().save(printer);
		}
		List<String> terminals = new ArrayList<>();
		for (JsonNode printer : ask("getRegisteredPrintersForMyLocal").get("printers"))
			if ("listed".equals(printer.get("clientDeviceId").getTextValue()))
				terminals.add(printer.get("terminal").getTextValue());
		assertEquals(Arrays.asList("t1", "t2", "t3"), terminals);

		register("dev2", "bar", true);
		String id = printer("dev2").getEntityId();
		assertTrue(select(id).get("localPrintAllowed").getBooleanValue());
		TerminalPrinter stored = mongo().findOne(query(where("terminalId").is(TERMINAL)), TerminalPrinter.class);
		assertEquals(id, stored.getPrinter().getEntityId());
		assertEquals("Printer dev2" + POS, post("getTerminalPrinterName", "terminalId", TERMINAL));

		CookieHandler.setDefault(new CookieManager());
		assertFalse(select(id).get("localPrintAllowed").getBooleanValue());
		assertEquals("PDF", select("").get("printer").get("deviceId").getTextValue());
		assertEquals("PDF", post("getTerminalPrinterName", "terminalId", TERMINAL));
	}

	@Test
	public void pdfPrinterStoresFilesThatCycleAndAreServed() throws Exception {
		select("");
		String[] lines = new String[70];
		for (int i = 0; i < lines.length; i++)
			lines[i] = (i == 0 ? "#B#" : "") + "row " + (i + 1);
		String path = print(false, lines).get("printFiles").get(0).getTextValue();
		assertTrue(path, path.matches("/company-resources/pdf/" + TERMINAL + "-\\d\\.pdf"));
		try (PDDocument pdf = PDDocument.load(new ByteArrayInputStream(get(path).body))) {
			assertEquals(2, pdf.getNumberOfPages());
			assertTrue(text(pdf, 1).startsWith("row 1\n"));
			assertTrue(text(pdf, 2).contains("row 70"));
		}
		Set<String> names = new HashSet<>(Arrays.asList(path));
		for (int i = 0; i < 10; i++)
			names.add(print(false, "again").get("printFiles").get(0).getTextValue());
		assertEquals(10, names.size());
	}

	@Test
	public void pdfPrinterBreaksThePageBeforeALineThatWouldRunOffIt() throws Exception {
		select("");
		List<String> lines = new ArrayList<>(Collections.nCopies(65, "row"));
		lines.add(StringUtils.repeat("0123456789", 60));
		String path = print(false, lines.toArray(new String[0])).get("printFiles").get(0).getTextValue();
		try (PDDocument pdf = PDDocument.load(new ByteArrayInputStream(get(path).body))) {
			assertEquals(2, pdf.getNumberOfPages());
			assertTrue(text(pdf, 2).startsWith("0123456789"));
		}
	}

	@Test
	public void localPrintAnswersTheEscPosOfEachLineAndSendsNothing() throws Exception {
		new File(usb, "lp4").createNewFile();
		bind("dev4", "lp4", true);
		JsonNode commands = print(true, "#B#Bold", "#cut#", image()).get("commands");
		assertEquals(3, commands.size());
		assertTrue(commands.get(0).getTextValue().matches("(?s).*\u001bE\u0001.*Bold\n"));
		assertTrue(commands.get(1).getTextValue().endsWith("\u001dV0"));
		assertTrue(commands.get(2).getTextValue().contains("\u001dv0"));
		assertEquals(0, new File(usb, "lp4").length());
		assertEquals(0, mongo().count(new Query(), PrintJob.class));
	}

	@Test
	public void usbPrinterGetsTheEscPosAppendedToItsDeviceFile() throws Exception {
		Files.write(new File(usb, "lp0").toPath(), "before".getBytes(StandardCharsets.ISO_8859_1));
		bind("dev5", "lp0", false);
		assertTrue(print(false, "#B#Bold", "plain", image(), "#cut#").get("success").getBooleanValue());
		String bytes = usbFile("lp0");
		assertTrue(bytes.startsWith("before"));
		for (String part : new String[] { "\u001bE\u0001", "Bold\n", "plain\n", "\u001dv0", "\u001dV0" })
			assertTrue(part, bytes.contains(part));
		assertEquals(0, mongo().count(new Query(), PrintJob.class));
	}

	@Test
	public void otherPrintersGetOnePendingJobForTheirDevice() throws Exception {
		bind("dev6", "network-1", false);
		print(false, "a", "b");
		List<PrintJob> jobs = mongo().findAll(PrintJob.class);
		assertEquals(1, jobs.size());
		assertEquals(PrintStatus.PENDING, jobs.get(0).getPrintStatus());
		assertEquals(Arrays.asList("a", "b"), jobs.get(0).getCommands());
		assertEquals("dev6", jobs.get(0).getDeviceClientId());
		assertEquals("network-1", jobs.get(0).getDeviceId());
		assertEquals("b", register("dev6", "network-1", false).get("printJob").get(0).get("commands").get(1).getTextValue());
	}

	@Test
	public void openDrawerSendsTheCommandsStoredForTheBoundDevice() throws Exception {
		PrintCommandsTemplate template = new PrintCommandsTemplate();
		template.setDeviceId("lp7");
		template.setCommands(DRAWER);
		mongo().save(template);
		new File(usb, "lp7").createNewFile();
		bind("dev7", "lp7", true);
		assertTrue(ask("openDrawer", "terminal", TERMINAL).get("success").getBooleanValue());
		assertTrue(usbFile("lp7").contains(DRAWER));
		assertTrue(ask("openDrawer", "terminal", TERMINAL, "printLocal", "true").get("commands").get(0).getTextValue().contains(DRAWER));
		select("");
		assertFalse(ask("openDrawer", "terminal", TERMINAL).get("success").getBooleanValue());
	}

	@Test
	public void pricerPrintersPrintOneLabelPerEntry() throws Exception {
		new File(usb, "lp8").createNewFile();
		register("dev8", "lp8", false);
		ask("registerPricerPrinter", "clientDeviceId", "dev8", "deviceDescription", "Labels", "deviceId", "lp8", "localPrintAllowed", "false");
		JsonNode listed = ask("getRegisteredPricerPrintersForMyLocal").get("pricerPrinters");
		assertEquals(1, listed.size());
		assertEquals("Labels" + POS, listed.get(0).get("description").getTextValue());
		String json = "{\"pricerPrinterId\":\"" + listed.get(0).get("entityId").getTextValue() + "\",\"terminalId\":\"" + TERMINAL
				+ "\",\"prices\":[{\"code\":\"A1\",\"description\":\"Milk\",\"price\":42.5},{\"code\":\"B2\",\"description\":\"Bread\",\"price\":10}]}";
		assertTrue(new ObjectMapper().readTree(call("POST", "/printService/printPricerTicket", json).text()).get("success").getBooleanValue());
		String bytes = usbFile("lp8");
		assertEquals(2, StringUtils.countMatches(bytes, "\u001dV0"));
		assertTrue(bytes.matches("(?s).*Milk\n.*\u001bE\u0001.*42.5\n.*A1\n.*Bread\n.*10\n.*B2\n.*"));
		ask("unregisterPricerPrinter", "clientDeviceId", "dev8", "deviceDescription", "Labels", "deviceId", "lp8");
		assertEquals(0, ask("getRegisteredPricerPrintersForMyLocal").get("pricerPrinters").size());
	}

	@Test
	public void pdfLibraryRendersMergesAndStoresFromItsMain() throws Exception {
		PDFPrinter pdfPrinter = bean("pdf.printer");
		List<String> rows = new ArrayList<>(Arrays.asList("second"));
		for (int i = 0; i < 70; i++)
			rows.add("row");
		ByteArrayOutputStream merged = new ByteArrayOutputStream();
		File tmp = new File(System.getProperty("java.io.tmpdir"));
		int temps = tmp.list((dir, name) -> name.startsWith("temp-file-name")).length;
		PDFMergeHelper.merge(Arrays.asList(new ByteArrayInputStream(pdfPrinter.printOutputStream(Arrays.asList("#B#first"), "T9").toByteArray()),
				new ByteArrayInputStream(pdfPrinter.printOutputStream(rows, "T9").toByteArray())), merged);
		try (PDDocument pdf = PDDocument.load(new ByteArrayInputStream(merged.toByteArray()))) {
			assertEquals(3, pdf.getNumberOfPages());
			assertEquals("first", text(pdf, 1).trim());
			assertTrue(text(pdf, 2).startsWith("second"));
		}
		assertEquals(temps, tmp.list((dir, name) -> name.startsWith("temp-file-name")).length);
		assertEquals(0, mongo().count(new Query(), FileResource.class));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			PDFPrinter.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("/company-resources/pdf/1-1.pdf"));
		assertNotNull(((ResourceDataSource) bean("resource.data.source")).getResourceByName("1-1.pdf", "pdf", "prueba"));
	}

	@Test
	public void unboundTerminalIsBoundToTheSessionDevicesPrinterElseThePdfPrinter() throws Exception {
		register("dev10", "network-10", false);
		print(false, "x");
		assertEquals("dev10", mongo().findOne(new Query(), PrintJob.class).getDeviceClientId());

		CookieHandler.setDefault(new CookieManager());
		JsonNode answer = ask("print", "terminal", "other", "comands", "y");
		assertTrue(answer.get("printFiles").get(0).getTextValue().startsWith("/company-resources/pdf/other-"));
		assertFalse(new ObjectMapper().readTree(call("POST", "/printService/printPricerTicket", "{\"pricerPrinterId\":\"none\"}").text()).get("success").getBooleanValue());
	}
}
