/*
 * Keeps terminals, cards, transactions, batch closes and pinpad state in static maps, which start
 * fills from the settings and which the SOAP operations and the pinpad handler share through
 * methods synchronized on the class. Each settings value is split on ";": a terminal reads as
 * system, branch, POS and terminal id, and a card as number, issuer, input mode, balance and most
 * quotas, the balance kept in hundredths, so "150.25" becomes 15025. Transactions and closes take
 * their ids from one counter, and a close gathers the POS's approved (00 or OF) transactions not
 * yet closed or reversed.
 */
package uy.com.tornenia.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.function.Predicate;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

import com.sun.net.httpserver.HttpServer;

import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000TransactionTypeTable;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.*;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.*;

/**
 * Stand-in for the POS2000 card authorizer's SOAP server (IPOSInterfaceService) and its pinpads,
 * which can't be had here. Axis's SimpleAxisServer serves the operations that
 * Pos2000PaymentAuthorizor calls, as declared in the deployment file; a small HTTP server acts as
 * the pinpads (card, cancel, close). Port, terminals, cards and timeout come from its settings file
 * (stubs/pos2000-standin.properties, or the file given as argument). A request that names a system,
 * POS, transaction or ticket it does not hold gets 112, 100, 110 or 109; otherwise 0. Each
 * transaction waits for a card at its pinpad (its terminal group's, or its POS's), and is decided
 * when the card is read, or, for a purchase sent with needToReadCard, when the POS confirms it.
 * Its data lives only as long as the process.
 */
public class Pos2000StandIn {

	private static class Card {
		String number, issuer, inputMode;
		long available;
		int maxQuotas;
	}

	private static class Trx {
		long id, amount;
		String type, pinpad, currency, taxable, cardAccountType, monthsDeferred, lastDigits, code, ticket, date;
		String[] terminal;
		int plan, quota, taxRefund;
		boolean needsConfirm, undone, reversed, closed;
		long deadline;
		Card card;
		Trx original;
	}

	private static final List<String[]> terminals = new ArrayList<>();
	private static final Map<String, Card> cards = new HashMap<>();
	private static final Map<Long, Trx> trxs = new HashMap<>();
	private static final Map<Long, List<Trx>> closes = new HashMap<>();
	/** The transaction each pinpad reads the next card for, and the card left in a pinpad. */
	private static final Map<String, Trx> waiting = new HashMap<>();
	private static final Map<String, Card> pinpads = new HashMap<>();
	private static long counter, tickets;
	private static int timeout;
	private static File printDir;

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(args.length > 0 ? args[0] : "stubs/pos2000-standin.properties"), StandardCharsets.UTF_8)) {
			settings.load(in);
		}
		start(settings);
	}

	public static void start(Properties settings) throws Exception {
		for (String key : settings.stringPropertyNames()) {
			String[] v = settings.getProperty(key).split(";");
			if (key.startsWith("terminal.")) terminals.add(v);
			if (key.startsWith("card.")) {
				Card card = new Card();
				card.number = v[0];
				card.issuer = v[1];
				card.inputMode = v[2];
				card.available = new BigDecimal(v[3]).movePointRight(2).longValueExact();
				card.maxQuotas = Integer.parseInt(v[4]);
				cards.put(card.number, card);
			}
		}
		timeout = Integer.parseInt(settings.getProperty("timeout"));
		printDir = new File(settings.getProperty("printDir"));
		printDir.mkdirs();
		SimpleAxisServer soap = new SimpleAxisServer();
		soap.setMyConfig(new FileProvider(settings.getProperty("deployment")));
		soap.setServerSocket(new ServerSocket(Integer.parseInt(settings.getProperty("port"))));
		soap.start(true);
		HttpServer pinpad = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(settings.getProperty("pinpadPort"))), 0);
		pinpad.createContext("/", exchange -> {
			Map<String, String> q = new HashMap<>();
			for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			String pad = q.containsKey("group") ? "group " + q.get("group") : "pos " + q.get("pos");
			String path = exchange.getRequestURI().getPath();
			String answer = path.equals("/card") ? putCard(pad, q.get("number")) : path.equals("/cancel") ? cancelAtPinpad(pad) : path.equals("/close") ? closeBatch(q.get("pos")) : null;
			log("pinpad " + exchange.getRequestURI() + " -> " + answer);
			byte[] body = (answer == null ? "pinpad calls: /card?pos=|group=&number=, /cancel?pos=|group=, /close?pos=" : answer + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		pinpad.start();
		log("Pos2000StandIn listening: SOAP on port " + settings.getProperty("port") + ", pinpads on port " + settings.getProperty("pinpadPort"));
	}

	private static void log(String line) {
		System.out.println(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + line);
	}

	// ---- pinpads

	private static synchronized String putCard(String pad, String number) {
		Card card = cards.get(number);
		if (card == null) return "unknown card";
		Trx t = waiting.remove(pad);
		if (t == null || expired(t)) {
			pinpads.put(pad, card);
			return "card left in the pinpad";
		}
		read(t, card);
		return "card read for transaction " + t.id;
	}

	private static synchronized String cancelAtPinpad(String pad) {
		Trx t = waiting.remove(pad);
		if (t == null || expired(t)) return "no transaction waits";
		t.code = "CT";
		return "transaction " + t.id + " canceled";
	}

	private static synchronized String closeBatch(String posID) {
		List<Trx> batch = new ArrayList<>();
		for (Trx t : trxs.values()) {
			if (t.terminal[2].equals(posID) && ("00".equals(t.code) || "OF".equals(t.code)) && !t.closed && !t.reversed) batch.add(t);
		}
		batch.forEach(t -> t.closed = true);
		closes.put(++counter, batch);
		return String.valueOf(counter);
	}

	// ---- transactions

	private static boolean expired(Trx t) {
		if (t.card == null && t.code == null && System.currentTimeMillis() > t.deadline) {
			t.code = "TO";
			waiting.remove(t.pinpad, t);
		}
		return "TO".equals(t.code);
	}

	private static long open(Trx t, String[] terminal, String type, String group, Integer seconds) {
		t.id = ++counter;
		t.type = type;
		t.terminal = terminal;
		t.pinpad = group != null ? "group " + group : "pos " + terminal[2];
		t.deadline = System.currentTimeMillis() + 1000L * (seconds != null ? seconds : timeout);
		trxs.put(t.id, t);
		waiting.put(t.pinpad, t);
		Card card = pinpads.remove(t.pinpad);
		if (card != null) read(waiting.remove(t.pinpad), card);
		return t.id;
	}

	private static void read(Trx t, Card card) {
		t.card = card;
		if (!t.needsConfirm) decide(t);
	}

	private static void decide(Trx t) {
		if (t.type.equals("C")) {
			if (t.lastDigits != null) t.code = t.card.number.endsWith(t.lastDigits) ? "OF" : "TN";
			else if (t.amount > t.card.available) t.code = "51";
			else if (t.quota > t.card.maxQuotas) t.code = "48";
			else {
				t.code = "00";
				t.card.available -= t.amount;
			}
		} else if (t.original.type.equals("C") && "00".equals(t.original.code) && !t.original.undone) {
			t.code = "00";
			t.original.card.available += t.amount;
			t.original.undone = true;
		} else {
			t.code = "25";
		}
		t.ticket = String.valueOf(++tickets);
		t.date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	private static void undo(Trx t) {
		if (t.reversed || !"00".equals(t.code)) return;
		if (t.type.equals("C")) {
			if (!t.undone) t.card.available += t.amount;
			t.undone = true;
		} else {
			t.original.card.available -= t.amount;
			t.original.undone = false;
		}
	}

	// ---- checks: each sets the answer's code and gives null for what it does not hold

	private static String[] terminal(String systemId, Predicate<String[]> which, Response res) {
		res.setResponseCode(112);
		for (String[] t : terminals) {
			if (!t[0].equals(systemId)) continue;
			if (res.getResponseCode() == 112) res.setResponseCode(100);
			if (which.test(t)) {
				res.setResponseCode(0);
				return t;
			}
		}
		return null;
	}

	private static String[] terminal(Request r, Response res) {
		return terminal(r.getSystemId(), t -> Objects.equals(t[1], r.getBranch()) && t[2].equals(r.getPosID()), res);
	}

	private static Trx trx(String systemId, Predicate<String[]> which, Long trxId, Response res) {
		if (terminal(systemId, which, res) == null) return null;
		Trx t = trxId == null ? null : trxs.get(trxId);
		if (t == null) res.setResponseCode(110);
		return t;
	}

	private static Trx trx(Request r, Long trxId, Response res) {
		return trx(r.getSystemId(), t -> Objects.equals(t[1], r.getBranch()) && t[2].equals(r.getPosID()), trxId, res);
	}

	private static Trx byTicket(String ticket, Response res) {
		for (Trx t : trxs.values()) {
			if (t.ticket != null && t.ticket.equals(ticket)) return t;
		}
		res.setResponseCode(109);
		return null;
	}

	private static <R extends Response> R logged(String operation, Request r, R res) {
		log(operation + " " + r.getSystemId() + "/" + r.getBranch() + "/" + r.getPosID() + " -> " + res.getResponseCode());
		return res;
	}

	private static Trx fill(Trx t, String amount, String taxable, String currency, int plan, int quota, int taxRefund) {
		t.amount = Long.parseLong(amount);
		t.taxable = taxable;
		t.currency = currency;
		t.plan = plan;
		t.quota = quota;
		t.taxRefund = taxRefund;
		return t;
	}

	// ---- the SOAP operations

	public static synchronized PurchaseResponse processFinancialPurchase(PurchaseRequest r) {
		PurchaseResponse res = new PurchaseResponse();
		String[] terminal = terminal(r, res);
		if (terminal != null) {
			Trx t = fill(new Trx(), r.getAmount(), r.getTaxableAmount(), r.getCurrency(), r.getPlan(), r.getQuota(), r.getTaxRefund());
			t.cardAccountType = r.getCardAccountType();
			t.monthsDeferred = r.getDeferredMonths();
			t.needsConfirm = r.isNeedToReadCard();
			res.setTransacctionId(open(t, terminal, "C", r.getTerminalGroup(), r.getTransactionTimeout()));
		}
		return logged("processFinancialPurchase", r, res);
	}

	public static synchronized OfflinePurchaseResponse processOfflineFinancialPurchase(OfflinePurchaseRequest r) {
		OfflinePurchaseResponse res = new OfflinePurchaseResponse();
		String[] terminal = terminal(r, res);
		if (terminal != null) {
			Trx t = fill(new Trx(), r.getAmount(), r.getTaxableAmount(), r.getCurrency(), r.getPlan(), r.getQuota(), r.getTaxRefund());
			t.cardAccountType = r.getCardAccountType();
			t.monthsDeferred = r.getDeferredMonths();
			t.lastDigits = r.getLastNCardDigits();
			res.setTransacctionId(open(t, terminal, "C", r.getTerminalGroup(), r.getTransactionTimeout()));
		}
		return logged("processOfflineFinancialPurchase", r, res);
	}

	public static synchronized ConfirmPurchaseResponse processConfirmFinancialPurchase(ConfirmPurchaseRequest r) {
		ConfirmPurchaseResponse res = new ConfirmPurchaseResponse();
		Trx t = trx(r, r.getTrxId(), res);
		if (t != null && t.card != null && t.code == null) decide(fill(t, r.getAmount(), r.getTaxableAmount(), r.getCurrency(), r.getPlan(), r.getQuota(), r.getTaxRefund()));
		return logged("processConfirmFinancialPurchase " + r.getTrxId(), r, res);
	}

	public static synchronized PurchaseVoidResponse processFinancialPurchaseVoidByTicket(PurchaseVoidRequest r) {
		PurchaseVoidResponse res = new PurchaseVoidResponse();
		String[] terminal = terminal(r, res);
		Trx original = terminal == null ? null : byTicket(r.getTicket(), res);
		if (original != null) {
			Trx t = fill(new Trx(), String.valueOf(original.amount), original.taxable, original.currency, original.plan, original.quota, original.taxRefund);
			t.original = original;
			res.setTransacctionId(open(t, terminal, "A", r.getTerminalGroup(), r.getTransactionTimeout()));
		}
		return logged("processFinancialPurchaseVoidByTicket " + r.getTicket(), r, res);
	}

	public static synchronized PurchaseRefundResponse processFinancialPurchaseRefund(PurchaseRefundRequest r) {
		PurchaseRefundResponse res = new PurchaseRefundResponse();
		String[] terminal = terminal(r, res);
		Trx original = terminal == null ? null : byTicket(r.getOriginalTicket(), res);
		if (original != null) {
			Trx t = fill(new Trx(), r.getAmount(), r.getTaxableAmount(), r.getCurrency(), r.getPlan(), r.getQuota(), r.getTaxRefund());
			t.original = original;
			res.setTransacctionId(open(t, terminal, "D", r.getTerminalGroup(), r.getTransactionTimeout()));
		}
		return logged("processFinancialPurchaseRefund " + r.getOriginalTicket(), r, res);
	}

	public static synchronized CancelPurchaseResponse cancelFinancialPurchase(CancelPurchaseRequest r) {
		CancelPurchaseResponse res = new CancelPurchaseResponse();
		Trx t = trx(r, r.getTrxId(), res);
		if (t != null && !expired(t) && t.code == null) {
			t.code = "CT";
			waiting.remove(t.pinpad, t);
		}
		return logged("cancelFinancialPurchase " + r.getTrxId(), r, res);
	}

	public static synchronized ReverseResponse processFinancialReverse(ReverseRequest r) {
		ReverseResponse res = new ReverseResponse();
		Trx t = trx(r, r.getTrxId(), res);
		if (t != null) {
			undo(t);
			t.reversed = true;
			waiting.remove(t.pinpad, t);
		}
		return logged("processFinancialReverse " + r.getTrxId(), r, res);
	}

	public static synchronized PurchaseQueryResponse processFinancialPurchaseQuery(PurchaseQueryRequest r) {
		PurchaseQueryResponse res = new PurchaseQueryResponse();
		Trx t = trx(r, r.getTrxId(), res);
		if (t != null) {
			expired(t);
			res.setTransaccionType(t.type);
			res.setRemainingExpirationTime((int) Math.max(0, (t.deadline - System.currentTimeMillis()) / 1000));
			res.setAditionalData("1#" + t.terminal[3] + "|2#" + t.terminal[2]);
			res.setIssuer(t.card == null ? null : t.card.issuer);
			res.setInputMode(t.card == null ? "" : t.card.inputMode);
			if (t.code == null) {
				res.setResponseCode(t.card == null ? 10 : 12);
			} else {
				res.setPosResponseCode(t.code);
				res.setTicket(t.ticket);
				res.setTotalAmount(String.valueOf(t.amount));
				res.setTaxAmount(t.taxable);
				res.setTaxRefund(t.taxRefund + "#" + t.taxable);
				res.setCurrency(t.currency);
				res.setPlan(String.valueOf(t.plan));
				res.setQuota(String.valueOf(t.quota));
				res.setCardAccountType(t.cardAccountType);
				res.setMonthsDeferred(t.monthsDeferred);
				res.setTransactionDate(t.date);
			}
		}
		return logged("processFinancialPurchaseQuery " + r.getTrxId() + (t == null || t.code == null ? "" : " " + t.code), r, res);
	}

	public static synchronized CardQueryResponse processCardQuery(CardQueryRequest r) {
		CardQueryResponse res = new CardQueryResponse();
		String[] terminal = terminal(r, res);
		if (terminal != null && !pinpads.containsKey("pos " + terminal[2])) res.setResponseCode(10);
		return logged("processCardQuery", r, res);
	}

	public static synchronized QueryResponse processQuery(QueryRequest r) {
		QueryResponse res = new QueryResponse();
		terminal(r.getSystemId(), t -> t[3].equals(r.getTerminalId()), res);
		log("processQuery " + r.getSystemId() + "/" + r.getTerminalId() + " -> " + res.getResponseCode());
		return res;
	}

	public static synchronized PrintDocumentResponse printDocument(PrintDocumentRequest r) throws Exception {
		PrintDocumentResponse res = new PrintDocumentResponse();
		String[] terminal = terminal(r, res);
		if (terminal != null) Files.writeString(new File(printDir, terminal[2] + ".txt").toPath(), r.getDocument() + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return logged("printDocument", r, res);
	}

	private static String amount(long hundredths) {
		return BigDecimal.valueOf(hundredths, 2).toPlainString();
	}

	private static String p(String label, String value) {
		return value == null || value.isEmpty() ? "" : "<p>" + label + ": " + value + "</p>";
	}

	public static synchronized TransactionTicketResponse getHTMLTransactionTicket(TransactionTicketRequest r) {
		TransactionTicketResponse res = new TransactionTicketResponse();
		Trx t = trx(r.getSystemId(), terminal -> true, r.getTrxId(), res);
		if (t != null) {
			String number = t.card == null ? "" : t.card.number;
			res.setTicket("<html><body><h3>" + new Pos2000TransactionTypeTable().getTrxTypeByCode(t.type).getDescription() + "</h3>"
					+ p("Terminal", t.terminal[3]) + p("Ticket", t.ticket) + p("Fecha", t.date) + p("Respuesta", t.code)
					+ "<p>Tarjeta: **********" + number.substring(Math.max(0, number.length() - 4)) + "</p>"
					+ p("Importe", t.currency + " " + amount(t.amount)) + p("Plan", t.plan + ", cuotas: " + t.quota)
					+ p("Cliente", r.getClientName()) + p("RUT", r.getRUT()) + p("Dirección", r.getAddress())
					+ "<p>" + (r.getIsCopyForClient() ? "COPIA CLIENTE" : "COPIA COMERCIO") + "</p></body></html>");
		}
		log("getHTMLTransactionTicket " + r.getTrxId() + " -> " + res.getResponseCode());
		return res;
	}

	public static synchronized CloseBatchTicketResponse getHTMLCloseBatchTicket(CloseBatchTicketRequest r) {
		CloseBatchTicketResponse res = new CloseBatchTicketResponse();
		if (terminal(r.getSystemId(), terminal -> true, res) != null && !closes.containsKey(r.getTrxId())) res.setResponseCode(110);
		if (res.getResponseCode() == 0) {
			StringBuilder html = new StringBuilder("<html><body><h3>Cierre de lote " + r.getTrxId() + "</h3><table>");
			long total = 0;
			for (Trx t : closes.get(r.getTrxId())) {
				long signed = t.type.equals("C") ? t.amount : -t.amount;
				total += signed;
				html.append("<tr><td>" + t.ticket + "</td><td>" + new Pos2000TransactionTypeTable().getTrxTypeByCode(t.type).getDescription() + "</td><td>" + t.currency + "</td><td>" + amount(signed) + "</td></tr>");
			}
			res.setTicket(html + "</table><p>Transacciones: " + closes.get(r.getTrxId()).size() + "</p><p>Total: " + amount(total) + "</p></body></html>");
		}
		log("getHTMLCloseBatchTicket " + r.getTrxId() + " -> " + res.getResponseCode());
		return res;
	}

}
