/*
 * Runs Pos2000PaymentAuthorizor end to end against a Pos2000StandIn server and a MongoDB on
 * localhost:1234. Class setup loads stubs/pos2000-standin.properties, sets the SOAP and pinpad
 * ports, timeout and print directory, and registers seven test cards. Before each test three
 * issuer plans are saved and a new authorizor is wired to the issuer table, a Mongo transaction
 * store and a terminal helper whose POS id comes from the posID field. Most tests send a
 * transaction, put a card in the pinpad through its HTTP port, then wait for or confirm the
 * result, and check both the returned Pos2000Trx and the copy stored in Mongo. The server keeps
 * card balances and batches between tests.
 */
package uy.com.tornenia.geopos3.pos2000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.data.mongodb.core.query.Criteria.where;
import static org.springframework.data.mongodb.core.query.Query.query;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.data.mongodb.core.MongoTemplate;

import com.mongodb.MongoClient;

import uy.com.tornenia.geopos.foodservice.service.issuer.plan.AdminIssuerPlanServiceImpl;
import uy.com.tornenia.geopos3.SimpleCompanyHolder;
import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;
import uy.com.tornenia.geopos3.foodservice.payment.IssuerCardType;
import uy.com.tornenia.geopos3.foodservice.payment.IssuerPlanData;
import uy.com.tornenia.geopos3.pos2000.datasource.MongoPos2000IssuerTableImpl;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos20000TransactionTypeEnum;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000AcquirerResponseCodeDataSourceImpl;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000AcquirerResponseCodeDataSourceImpl.POS2000AcquirerResponseCode;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000CardType;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000MongoTrxDataSource;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000TaxRefundTable.Pos2000TaxRefund;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000Trx;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000TrxSendState;
import uy.com.tornenia.geopos3.pos2000.trx.Pos2000MessageBuilder;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.IPOSInterfaceServiceProxy;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseQueryResponse;
import uy.com.tornenia.geopos3.util.AbstractMongoT;
import uy.com.tornenia.stubs.Pos2000StandIn;

/**
 * Card payments of part 004 (issue 13): Pos2000PaymentAuthorizor, built as the README example
 * builds it, against Pos2000StandIn. Each test pays with cards of its own.
 */
public class CardPaymentTest extends AbstractMongoT {

	/**
	 * Port of the server's HTTP pinpad control, called through pinpad() to put a card in or close
	 * a batch.
	 */
	private static int pinpadPort;
	/**
	 * Directory the server writes per-POS print files into, read back by the print test.
	 */
	private static Path printDir;
	private static MongoTemplate mongo;
	/**
	 * SOAP address of the server's POS interface service, used for each new authorizor.
	 */
	private static String endpoint;

	private Pos2000PaymentAuthorizor authorizor;
	private Pos2000MongoTrxDataSource trxs;
	/**
	 * Read by the terminal helper on every call, so setting it inside a test switches the POS the
	 * authorizor reports without rebuilding anything.
	 */
	private String posID;

	@BeforeClass
	public static void startStandIn() throws Exception {
		Properties settings = new Properties();
		// Relative path, so the tests must run with the project root as working directory.
		try (InputStream in = new FileInputStream("stubs/pos2000-standin.properties")) {
			settings.load(in);
		}
		// Two separate OS-chosen ports: one for the SOAP service and one for the pinpad control.
		int port = freePort();
		pinpadPort = freePort();
		printDir = Files.createTempDirectory("pos2000-prints");
		settings.setProperty("port", String.valueOf(port));
		settings.setProperty("pinpadPort", String.valueOf(pinpadPort));
		settings.setProperty("timeout", "10");
		settings.setProperty("printDir", printDir.toString());
		// Each pair is a card index and the rest of its server entry, written as card.t<n> =
		// "<number>;<rest>": for index 1 that is card.t1 = "4000000000000001;V1;C;1000.00;6". The
		// tests bear out the third field as the card's available amount (1000.00 covers one 600
		// purchase but not a second one) and the fourth as the most quotas allowed (card 2 accepts
		// 1 quota and refuses 3).
		String[][] cards = { { "1", "V1;C;1000.00;6" }, { "2", "M1;B;300.00;1" }, { "3", "V1;C;500.00;6" }, { "4", "V1;C;900.00;6" },
				{ "5", "D1;M;400.00;1" }, { "6", "V1;C;5000.00;6" }, { "7", "M1;B;800.00;1" } };
		for (String[] card : cards)
			settings.setProperty("card.t" + card[0], card(card[0]) + ";" + card[1]);
		Pos2000StandIn.start(settings);
		endpoint = "http://127.0.0.1:" + port + "/axis/services/POSInterfaceService";
		// Opens one MongoDB client for the whole class; tests use it to save plans and to look up
		// or remove stored transactions directly.
		mongo = new MongoTemplate(new MongoClient("localhost", 1234), "embedded");
	}

	/**
	 * Binds port 0 to learn a free port, then closes the socket so the server can bind that port.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Builds a 16-digit number from a one-digit index: card("6") is "4000000000000006", whose last
	 * four digits "0006" show up in the offline and voucher tests.
	 */
	private static String card(String n) {
		return "400000000000000" + n;
	}

	@Before
	public void buildAuthorizor() {
		// Each row is plan code, issuer id, IssuerCardType constant name and acquirer; the codes
		// match the second field of the card entries, which is how a read card is tied to an
		// issuer, a name and a card type.
		for (String[] issuer : new String[][] { { "V1", "VISA", "Credito", "Visa" }, { "M1", "MASTER", "Debito", "OCA" }, { "D1", "CABAL", "Debito", "Cabal" } }) {
			IssuerPlanData plan = new IssuerPlanData();
			plan.setEntityId(issuer[0]);
			plan.setCompanyId("1");
			plan.setCode(issuer[0]);
			plan.setIssuerId(issuer[1]);
			plan.setType(IssuerCardType.valueOf(issuer[2]));
			plan.setAquirer(issuer[3]);
			mongo.save(plan);
		}
		// Company "1" matches the plans' companyId and the terminal helper's getCompanyId, so the
		// plan service can see the saved plans.
		SimpleCompanyHolder companies = new SimpleCompanyHolder();
		companies.setCompanies(Arrays.asList("1"));
		AdminIssuerPlanServiceImpl plans = new AdminIssuerPlanServiceImpl(IssuerPlanData.class);
		plans.setDataSource(new MongoDBDataSource(mongo));
		plans.setCompanyHolder(companies);
		MongoPos2000IssuerTableImpl issuers = new MongoPos2000IssuerTableImpl();
		issuers.setAdminIssuerPlanServiceImpl(plans);
		trxs = new Pos2000MongoTrxDataSource();
		trxs.setMongoTemplate(mongo);
		posID = "POS1";

		authorizor = new Pos2000PaymentAuthorizor();
		authorizor.setWsdlService(new IPOSInterfaceServiceProxy(endpoint, 5000));
		authorizor.setDataSource(trxs);
		authorizor.setMessageBuilder(new Pos2000MessageBuilder());
		authorizor.setAcquirerResponseCodeDataSource(new Pos2000AcquirerResponseCodeDataSourceImpl());
		authorizor.setMongoPos2000IssuerTableImpl(issuers);
		authorizor.setCallbackPrefix("http://127.0.0.1:8080/");
		// An anonymous helper, so getPosID reads the field at call time instead of keeping the
		// value it had when the helper was built.
		authorizor.setTerminalHelper(new Pos2000TerminalHelper() {
			public String getBranch() { return "1"; }
			public String getClientAppId() { return "geopos"; }
			public String getPosID() { return posID; }
			public String getSystemId() { return "GEOPOS"; }
			public String getUserId() { return "cajero1"; }
			public String getMerchant() { return "COMERCIO1"; }
			public String getCompanyId() { return "1"; }
		});
	}

	/**
	 * Sends a GET to the pinpad control with the given path and query and returns the body as
	 * trimmed UTF-8 text, e.g. the batch id printed by /close.
	 */
	private static String pinpad(String call) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + pinpadPort + call).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		}
	}

	/**
	 * Sends a purchase in UYU, passing the same value as all three amounts; it returns as soon as
	 * the server accepts the send, before any card is read, and group and question are what the
	 * pending-reversal test varies.
	 */
	private Pos2000Trx send(String amount, String group, String question, boolean needToReadCard) throws Exception {
		BigDecimal value = new BigDecimal(amount);
		return authorizor.sendPurchase(new Date(), value, "UYU", "F-1", 0, 1, Pos2000TaxRefund.NONE, value, value, group, null, null, false, question, needToReadCard, null, null);
	}

	/** Card n in the pinpad after the send, as the pinpad asks for it when the send arrives. */
	private static Pos2000Trx withCard(String n, Pos2000Trx sent) throws Exception {
		// Always puts the card in POS1's pinpad, whatever posID holds, so helpers built on it
		// assume the default POS.
		pinpad("/card?pos=POS1&number=" + card(n));
		return sent;
	}

	/** A purchase of card n, decided as the card is read. */
	private Pos2000Trx purchase(String n, String amount) throws Exception {
		// The card is put in after the send and before the wait, which is the order the server
		// needs to decide the purchase.
		return authorizor.waitForPinpadResponse(withCard(n, send(amount, null, null, false)));
	}

	/** A purchase of card n waiting for the POS's confirm. */
	private Pos2000Trx toConfirm(String n, String amount) throws Exception {
		BigDecimal value = new BigDecimal(amount);
		// This shorter sendPurchase overload leaves the purchase waiting for confirm: asking for
		// it afterwards gives response code 12 until confirm is called.
		return withCard(n, authorizor.sendPurchase(new Date(), value, "UYU", "F-1", 0, 1, Pos2000TaxRefund.NONE, value, value, null, null));
	}

	private Pos2000Trx confirm(Pos2000Trx trx, String amount, int quotas) throws Exception {
		BigDecimal value = new BigDecimal(amount);
		// Confirms a SALE with a possibly different amount and a number of quotas; amount and both
		// tax amounts get the same value.
		return authorizor.sendConfirmation(trx.getTrxId(), value, "UYU", "F-1", Pos20000TransactionTypeEnum.SALE, 0, quotas, Pos2000TaxRefund.NONE, value, value);
	}

	/**
	 * Passes only if the call throws an Exception whose message equals the given text exactly; if
	 * the call returns, fail throws an AssertionError, which is not an Exception, so it escapes
	 * the catch and the test fails.
	 */
	private static void fails(String message, Call call) {
		try {
			call.run();
			fail("expected: " + message);
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}

	/**
	 * Lets lambdas that throw checked exceptions be passed to fails.
	 */
	private interface Call {
		void run() throws Exception;
	}

	@Test
	public void purchaseIsAuthorizedWhenItFitsTheCard() throws Exception {
		Pos2000Trx trx = purchase("1", "600");
		assertTrue(trx.getAuthorized());
		assertEquals("VISA", trx.getIssuer().getName());
		assertEquals(Pos2000CardType.CREDITO, trx.getCardType());
		assertEquals("Compra", trx.getTransactionType().getDescription());
		Pos2000Trx stored = trxs.getByResponseTrxId(trx.getTrxId());
		assertEquals(Pos2000TrxSendState.RESPONSED, stored.getSendState());
		assertEquals("T0000001", stored.getConfirmationResp().getPosTerminalId());
		// The total is stored in cents as text: 600 becomes "60000".
		assertEquals("60000", stored.getConfirmationResp().getTotalAmount());

		// Card 1 has 400 left after the first 600, so a second 600 is refused; the refusal is
		// still stored, with response code "51", and is found by that code.
		fails("Sin disponible", () -> purchase("1", "600"));
		Pos2000Trx refused = mongo.findOne(query(where("responseDesc.code").is("51")), Pos2000Trx.class);
		assertFalse(refused.getAuthorized());
	}

	@Test
	public void confirmedPurchaseTakesTheConfirmedAmount() throws Exception {
		Pos2000Trx trx = toConfirm("2", "200");
		PurchaseQueryResponse read = authorizor.askForTrx(trx.getTrxId(), Pos20000TransactionTypeEnum.SALE);
		assertEquals(Integer.valueOf(12), read.getResponseCode());
		assertEquals("M1", read.getIssuer());

		// Confirms 150 where 200 was sent; the confirmed amount wins, giving a total of "15000".
		trx = confirm(trx, "150", 1);
		assertTrue(trx.getAuthorized());
		assertTrue(trx.isConfirmed());
		assertEquals("15000", trx.getConfirmationResp().getTotalAmount());
		assertFalse("the re-sent trx is not reversed as pending", trxs.getByResponseTrxId(trx.getTrxId()).isReversed());

		// A second card 2 purchase, so the quota refusal is tested on a transaction of its own.
		Pos2000Trx tooManyQuotas = toConfirm("2", "100");
		fails("Excede cantidad máxima de cuotas permitidas", () -> confirm(tooManyQuotas, "100", 3));
	}

	@Test
	public void voidGivesTheAmountBack() throws Exception {
		Pos2000Trx sale = purchase("3", "500");
		// The void is sent by the sale's ticket, the card is read again, and then it is confirmed
		// as a VOID with null amounts.
		Pos2000Trx voided = withCard("3", authorizor.sendVoidPurchase(new Date(), sale.getConfirmationResp().getTicket(), null));
		voided = authorizor.sendConfirmation(voided.getTrxId(), null, "UYU", "F-1", Pos20000TransactionTypeEnum.VOID, 0, 1, Pos2000TaxRefund.NONE, null, null);
		assertTrue(voided.getAuthorized());
		assertEquals("Anulación", voided.getTransactionType().getDescription());
		// Card 3's limit is 500, so a new 500 purchase is only authorized if the void gave the
		// whole amount back.
		assertTrue("the whole amount is available again", purchase("3", "500").getAuthorized());

		fails("Número de ticket inválido.", () -> authorizor.sendVoidPurchase(new Date(), "999999", null));
	}

	@Test
	public void refundOfAnApprovedPurchase() throws Exception {
		Pos2000Trx sale = purchase("4", "300");
		// A refund is built from the sale's confirmation response, needs the card read like a
		// purchase, and waits on the pinpad.
		Pos2000Trx refund = authorizor.waitForPinpadResponse(withCard("4", authorizor.sendRefundPurchase(new Date(), sale.getConfirmationResp(), 0, null)));
		assertTrue(refund.getAuthorized());
		assertEquals("Devolución", refund.getTransactionType().getDescription());
	}

	@Test
	public void cancelAndReverse() throws Exception {
		Pos2000Trx waiting = toConfirm("5", "100");
		// Canceling before confirm leaves the transaction canceled and unauthorized, and the
		// server then reports posResponseCode "CT" for it.
		Pos2000Trx canceled = authorizor.cancelTrx(new Date(), waiting.getTrxId());
		assertTrue(canceled.isCanceled());
		assertFalse(canceled.getAuthorized());
		assertEquals("Trx cancelada", canceled.getResponseDesc().getDesc());
		assertEquals("CT", authorizor.askForTrx(waiting.getTrxId(), Pos20000TransactionTypeEnum.SALE, false).getPosResponseCode());

		// 400 uses all of card 5's limit; after canceling this confirmed purchase it is marked
		// reversed, and the next 400 purchase passes only because the amount came back.
		Pos2000Trx confirmed = confirm(toConfirm("5", "400"), "400", 1);
		authorizor.cancelTrx(new Date(), confirmed.getTrxId());
		assertTrue(trxs.getByResponseTrxId(confirmed.getTrxId()).isReversed());
		Pos2000Trx again = purchase("5", "400");
		authorizor.sendReverse(again.getTrxId());
		assertTrue(trxs.getByResponseTrxId(again.getTrxId()).isReversed());
		assertTrue("the amount came back twice", purchase("5", "400").getAuthorized());

		fails("Numero de transaccion incorrecta", () -> authorizor.sendReverse(987654321L));

		// Confirmed on card 7 while the server is up; the authorizor is then pointed at a port
		// with no listener. It is rebuilt before each test, so the swap doesn't reach other tests.
		Pos2000Trx unreachable = confirm(toConfirm("7", "100"), "100", 1);
		authorizor.setWsdlService(new IPOSInterfaceServiceProxy("http://127.0.0.1:" + freePort() + "/axis/services/POSInterfaceService", 1000));
		fails("El autorizador no responde", () -> authorizor.cancelTrx(new Date(), unreachable.getTrxId()));
	}

	@Test
	public void pendingTransactionsAreReversedBeforeTheNextSend() throws Exception {
		// Three sends left without a card: one with no group, two in group G1 with different
		// questions.
		Pos2000Trx pending = send("10", null, null, false);
		Pos2000Trx groupPending = send("10", "G1", "Q1", false);
		Pos2000Trx otherQuestion = send("10", "G1", "Q2", false);
		assertFalse(trxs.getByResponseTrxId(pending.getTrxId()).isReversed());

		// Sending the next plain purchase reverses the earlier pending send with no group, but
		// leaves the group G1 sends alone.
		purchase("6", "10");
		assertTrue(trxs.getByResponseTrxId(pending.getTrxId()).isReversed());
		assertFalse(trxs.getByResponseTrxId(groupPending.getTrxId()).isReversed());

		Pos2000Trx groupTrx = send("10", "G1", "Q1", false);
		// The card is put in by group instead of by POS.
		pinpad("/card?group=G1&number=" + card("6"));
		groupTrx = authorizor.waitForPinpadResponse(groupTrx);
		assertTrue(groupTrx.getAuthorized());
		// The new send in G1 with question Q1 reverses the pending G1/Q1 send but not the G1/Q2
		// one, and never the transaction it belongs to.
		assertTrue(trxs.getByResponseTrxId(groupPending.getTrxId()).isReversed());
		assertFalse(trxs.getByResponseTrxId(otherQuestion.getTrxId()).isReversed());
		assertFalse(trxs.getByResponseTrxId(groupTrx.getTrxId()).isReversed());
	}

	@Test
	public void offlinePurchaseNeedsTheCardsLastDigits() throws Exception {
		// The last digits "0006" match card 6, giving an offline approval.
		Pos2000Trx trx = authorizor.waitForPinpadResponse(withCard("6", offline("0006")));
		assertTrue(trx.getAuthorized());
		assertEquals(POS2000AcquirerResponseCode.APROBADA_OFFLINE, trx.getResponseDesc().getResponse());

		// With the wrong last digits the send still goes through; the error only shows up when
		// waiting for the pinpad.
		Pos2000Trx wrong = withCard("6", offline("1234"));
		fails("Tarjeta Incorrecta en Offline (ùltimos N dígitos)", () -> authorizor.waitForPinpadResponse(wrong));
	}

	private Pos2000Trx offline(String lastDigits) throws Exception {
		BigDecimal value = new BigDecimal("50");
		return authorizor.sendOfflinePurchase(new Date(), value, "UYU", "F-1", 0, 1, Pos2000TaxRefund.NONE, value, value, null, null, null, false, null, false, null, "123456", lastDigits);
	}

	@Test
	public void queries() throws Exception {
		Pos2000Trx sale = purchase("6", "20");
		assertEquals("T0000001", authorizor.askForTrx(sale.getTrxId(), Pos20000TransactionTypeEnum.SALE).getPosTerminalId());

		// A send with no card put in, used for the no-card cases.
		Pos2000Trx noCard = send("20", null, null, false);
		try {
			authorizor.askForTrx(noCard.getTrxId(), Pos20000TransactionTypeEnum.SALE, false);
			fail("no card was read");
		} catch (CardNotReadException e) {
		}
		// A negative wait makes the pinpad wait time out and raise the expiry message.
		fails("Tiempo de espera para la lectura expirado", () -> authorizor.waitForPinpadResponse(noCard, -5, false, false));

		assertTrue(authorizor.askForTrxAndBuildTrx(sale.getTrxId(), Pos20000TransactionTypeEnum.SALE).getAuthorized());
		// After the stored record is deleted, askForTrxAndBuildTrx rebuilds it from the server's
		// answer, so it can be found again by ticket and terminal with the same trxId and still
		// authorized.
		mongo.remove(query(where("trxId").is(sale.getTrxId())), Pos2000Trx.class);
		authorizor.askForTrxAndBuildTrx(sale.getTrxId(), Pos20000TransactionTypeEnum.SALE);
		Pos2000Trx stored = trxs.getByTicketNumberAndTerminalPos(sale.getConfirmationResp().getTicket(), "T0000001");
		assertEquals(sale.getTrxId(), stored.getTrxId());
		assertTrue(stored.getAuthorized());

		// Known terminal T0000001 answers 0, unknown terminal T9 answers 100.
		assertEquals(Integer.valueOf(0), authorizor.queryTransactionsByDate(new Date(0), new Date(), "T0000001").getResponseCode());
		assertEquals(Integer.valueOf(100), authorizor.queryTransactionsByDate(new Date(0), new Date(), "T9").getResponseCode());
	}

	@Test
	public void cardQuery() throws Exception {
		// The helper asks for POS2, so the card is put in POS2's pinpad; POS9 is not known to the
		// server.
		posID = "POS2";
		pinpad("/card?pos=POS2&number=" + card("7"));
		assertEquals(Integer.valueOf(0), authorizor.processCardQuery().getResponseCode());
		posID = "POS9";
		fails("Número de pos inválido", () -> authorizor.processCardQuery());
	}

	@Test
	public void closeBatchTicketListsTheBatch() throws Exception {
		// The first close empties any batch left by earlier tests, so the batch closed next holds
		// just the two purchases below.
		pinpad("/close?pos=POS1");
		Pos2000Trx first = purchase("6", "100");
		Pos2000Trx second = purchase("6", "25.50");
		long closeId = Long.parseLong(pinpad("/close?pos=POS1"));
		// One ticket holding a table row per purchase and a total of 100 + 25.50 = 125.50.
		List<String> tickets = authorizor.getCloseBatchTicket(closeId, "Av. Italia 1", "Ana", "2100");
		assertEquals(1, tickets.size());
		assertTrue(tickets.get(0), tickets.get(0).contains("<td>" + first.getConfirmationResp().getTicket() + "</td><td>Compra</td><td>UYU</td><td>100.00</td>"));
		assertTrue(tickets.get(0), tickets.get(0).contains("<td>" + second.getConfirmationResp().getTicket() + "</td><td>Compra</td><td>UYU</td><td>25.50</td>"));
		assertTrue(tickets.get(0), tickets.get(0).contains("Transacciones: 2</p><p>Total: 125.50"));
	}

	@Test
	public void ticketVoucherHasTheStoresAndTheClientsCopy() throws Exception {
		Pos2000Trx sale = purchase("6", "150");
		List<String> tickets = authorizor.getTicketVoucher(sale.getTrxId(), "Av. Italia 1", "Ana", "2100");
		assertEquals(2, tickets.size());
		for (String ticket : tickets) {
			for (String part : new String[] { "UYU 150.00", "Cliente: Ana", "RUT: 2100", "Dirección: Av. Italia 1", "Tarjeta: ****0006<" })
				assertTrue(ticket, ticket.contains(part));
		}
		// The store's copy comes first, then the client's.
		assertTrue(tickets.get(0).contains("COPIA COMERCIO"));
		assertTrue(tickets.get(1).contains("COPIA CLIENTE"));
	}

	@Test
	public void printDocumentGoesToTheTerminalsPrintFile() throws Exception {
		authorizor.printDocument("Cierre de caja 1");
		// Printing goes to a file named after the POS id in printDir, ending with a newline.
		assertTrue(Files.readString(printDir.resolve("POS1.txt")).contains("Cierre de caja 1\n"));
		posID = "POS9";
		fails("Número de pos inválido", () -> authorizor.printDocument("nada"));
	}

}
