/*
 * Exercises the currency, payment mode and issuer plan admin endpoints on the running program,
 * together with the audit events their writes put on the audit queue. It also covers Redis caching
 * of reads, the quoter's conversion and rounding, the concurrent-operation check, and payment mode
 * data source lookups with and without Redis. Request bodies are built by small string helpers,
 * and answers are read back with a regex helper. Quotations and some currencies are inserted
 * straight into Mongo to reach states the endpoints would not create. Every test starts with an
 * empty audit queue.
 */
package uy.com.tornenia.geopos3.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.data.mongodb.core.query.Criteria.where;
import static org.springframework.data.mongodb.core.query.Query.query;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bson.Document;
import org.junit.Before;
import org.junit.Test;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;

import uy.com.tornenia.geopos3.ProgramTestBase;
import uy.com.tornenia.geopos3.SimpleCompanyHolder;
import uy.com.tornenia.geopos3.audit.interceptors.AuditEventCreator;
import uy.com.tornenia.geopos3.foodservice.currency.Currency;
import uy.com.tornenia.geopos3.foodservice.currency.CurrencyRounder;
import uy.com.tornenia.geopos3.foodservice.currency.Quoter;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;
import uy.com.tornenia.geopos3.foodservice.payment.db.PaymentModeDataSource;
import uy.com.tornenia.geopos3.foodservice.payment.db.PaymentModeDataSourceImpl;
import uy.com.tornenia.geopos3.util.resource.CompanyConfigurationHolder;
import uy.com.tornenia.geopos3.util.service.ServiceUtil;

/** Currencies, payment modes, issuer plans and their audit, through the running program: issue 4. */
public class PaymentAdministrationTest extends ProgramTestBase {

	private final RabbitTemplate rabbit = bean("rabbitTemplate");

	@Before
	public void emptyAuditQueue() {
		// receive without a timeout returns null as soon as the queue is empty, so this loop
		// removes events left from earlier tests.
		while (rabbit.receive(AuditEventCreator.AUDIT_QUEUE) != null)
			;
	}

	private static String send(String method, String path, String json, int status) throws Exception {
		Answer a = call(method, path, json);
		// Fails with the answer body as the message when the status differs.
		assertEquals(a.text(), status, a.status);
		return a.text();
	}

	/**
	 * extra goes after salePrice, so a non-empty extra must start with a comma. Buy 40 and sale 41
	 * are fixed for every currency built here.
	 */
	private static String currency(String entityId, String id, String name, String iso, String extra) {
		return "{\"entityId\":\"" + entityId + "\",\"companyId\":\"1\",\"currencyId\":\"" + id + "\",\"name\":\"" + name
				+ "\",\"isoCode\":\"" + iso + "\",\"buyPrice\":40,\"salePrice\":41" + extra + "}";
	}

	private static String paymentMode(String id, String description, String currencyId) {
		// The entity id is pm followed by the mode id, so the PUT and DELETE paths use pm1, pm10
		// and so on.
		return "{\"entityId\":\"pm" + id + "\",\"companyId\":\"1\",\"paymentModeId\":\"" + id + "\",\"description\":\""
				+ description + "\",\"paymentModeCurrencies\":[{\"currencyId\":\"" + currencyId + "\"}]}";
	}

	/**
	 * One SALE plan with code 3. Only the acquirer field changes between calls.
	 */
	private static String issuerPlan(String aquirer) {
		return "{\"entityId\":\"ip1\",\"companyId\":\"1\",\"issuerId\":\"VISA\",\"code\":\"V1\",\"aquirer\":\"" + aquirer
				+ "\",\"plans\":{\"SALE\":[{\"code\":\"3\",\"description\":\"3 cuotas\"}]}}";
	}

	private static String queryPath(String field, String value) {
		return URLEncoder.encode("{\"filters\":[{\"propName\":\"" + field + "\",\"wholeWord\":true,\"values\":[\"" + value
				+ "\"]}]}", StandardCharsets.UTF_8);
	}

	private static List<String> all(String regex, String text) {
		// Returns capture group 1 of each match in text order, so every regex passed in needs that
		// group.
		List<String> found = new ArrayList<>();
		for (Matcher m = Pattern.compile(regex).matcher(text); m.find();)
			found.add(m.group(1));
		return found;
	}

	private String nextEvent() {
		Message m = rabbit.receive(AuditEventCreator.AUDIT_QUEUE, 5000);
		// Answers null when no event arrives within 5 s.
		return m == null ? null : new String(m.getBody(), StandardCharsets.UTF_8);
	}

	private static void quotation(String reference, String iso, double interBank) {
		// Stores a rate for iso against the reference currency, as the quotation reads expect it.
		mongo().getCollection("currencyQuotations").insertOne(
				new Document("referenceCurrencyIsoCode", reference).append("isoCode", iso).append("interBankPrice", interBank));
	}

	@Test
	public void currenciesCrudDefaultAndQuotations() throws Exception {
		send("POST", "/admin/currencies", currency("c1", "1", "Peso", "UYU", ""), 200);
		send("POST", "/admin/currencies", currency("c2", "2", "Dollar", "USD", ""), 200);
		send("POST", "/admin/currencies", currency("c3", "3", "Real", "BRL", ""), 200);
		// Currencies are listed in the order they were saved.
		assertEquals(Arrays.asList("Peso", "Dollar", "Real"), all("\"name\":\"(\\w+)\"", send("GET", "/currencies", null, 200)));
		assertEquals(Arrays.asList("Dollar"), all("\"name\":\"(\\w+)\"", send("GET", "/currencies/" + queryPath("isoCode", "USD"), null, 200)));
		String search = "{\"filters\":[{\"propName\":\"name\",\"values\":[\"rea\"]}]}";
		// The lowercase fragment rea finds Real, so this search matches part of a name and ignores
		// case.
		assertEquals(Arrays.asList("Real"), all("\"name\":\"(\\w+)\"", send("POST", "/admin/currencies/search", search, 200)));
		send("GET", "/currencies/exists/" + queryPath("isoCode", "USD"), null, 200);
		// An unknown ISO code answers 204.
		send("GET", "/currencies/exists/" + queryPath("isoCode", "EUR"), null, 204);
		send("PUT", "/admin/currencies/c2", currency("c2", "2", "Dolar", "USD", ""), 200);
		assertTrue(send("GET", "/admin/currencies", null, 200).contains("\"Dolar\""));
		// The default currency is the one with id 1.
		assertTrue(send("GET", "/admin/currencies/getDefaultCurrency/", null, 200).matches(".*\"success\":true.*\"currencyId\":\"1\".*"));

		// a payment mode that lists the currency keeps it from being deleted
		send("POST", "/admin/paymentModes", paymentMode("1", "Cash", "2"), 200);
		// The Cash mode lists currency 2, so deleting it answers 409.
		assertTrue(send("DELETE", "/admin/currencies/c2", null, 409).contains("Currency is in use by payment modes"));
		send("DELETE", "/admin/currencies/c3", null, 200);
		assertEquals(Arrays.asList("Peso", "Dolar"), all("\"name\":\"(\\w+)\"", send("GET", "/currencies", null, 200)));

		quotation("UYU", "USD", 40.5);
		quotation("USD", "EUR", 0.9);
		// Only the quotation referenced to UYU is listed; the one referenced to USD is not.
		assertEquals(Arrays.asList("USD"), all("\"isoCode\":\"(\\w+)\"", send("GET", "/admin/currencies/getQuotations", null, 200)));
		// Each row holds a strategy, its rate fields, the expected buy price and the expected sale
		// price. Interbank rate 40.5: at 102 and 98 percent, 41.31 gives 41.3 and 39.69 gives
		// 39.7; plus 0.5 and minus 0.5 give 41.0 and 40.0.
		String[][] strategies = { { "INTER_BANK", "", "40.5", "40.5" },
				{ "PERCENTAGE_OVER_INTER", ",\"quotationRateBuyValue\":102,\"quotationRateSaleValue\":98", "41.3", "39.7" },
				{ "PLUS_MINUS_OVER_INTER_BANK", ",\"quotationRateBuyValue\":0.5,\"quotationRateSaleValue\":-0.5", "41.0", "40.0" } };
		for (String[] s : strategies) {
			String quoted = send("POST", "/admin/currencies/calculateQuotation",
					currency("c2", "2", "Dolar", "USD", ",\"quotationStrategy\":\"" + s[0] + "\"" + s[1]), 200);
			// The answer lists the sale price before the buy price, and this exact text depends on
			// that order.
			assertTrue(quoted, quoted.contains("\"salePrice\":" + s[3] + ",\"buyPrice\":" + s[2] + ","));
		}
	}

	@Test
	public void paymentModesCrudInIdOrderAndAdvancePayment() throws Exception {
		send("POST", "/admin/paymentModes", paymentMode("2", "Card", "1"), 200);
		send("POST", "/admin/paymentModes", paymentMode("10", "Check", "1"), 200);
		send("POST", "/admin/paymentModes", paymentMode("1", "Cash", "1"), 200);
		// Ids come back in string order, so 10 sorts before 2.
		assertEquals(Arrays.asList("1", "10", "2"), all("\"paymentModeId\":\"(\\w+)\"", send("GET", "/paymentModes", null, 200)));
		send("PUT", "/admin/paymentModes/pm10", paymentMode("10", "Cheque", "1"), 200);
		send("DELETE", "/admin/paymentModes/pm2", null, 200);
		assertEquals(Arrays.asList("Cash", "Cheque"), all("\"description\":\"(\\w+)\"", send("GET", "/admin/paymentModes", null, 200)));

		PaymentModeDataSource dataSource = bean("payment.mode.data.source");
		// The ADVANCE_PAYMENT mode carries the entity id pm1 of the Cash mode saved above.
		PaymentMode advance = dataSource.getPaymentMode("ADVANCE_PAYMENT");
		assertEquals("ADVANCE_PAYMENT", advance.getPaymentModeId());
		assertEquals("Pago anticipado", advance.getDescription());
		assertEquals("pm1", advance.getEntityId());
		// The default mode is Cash, the one with id 1.
		assertEquals("Cash", dataSource.getDefaultPaymentMode().getDescription());
	}

	@Test
	public void issuerPlansCrudAndIssuerList() throws Exception {
		send("POST", "/admin/issuerPlans", issuerPlan("OCA"), 200);
		assertTrue(send("GET", "/issuerPlan", null, 200).contains("\"SALE\":[{\"code\":\"3\",\"description\":\"3 cuotas\"}]"));
		send("PUT", "/admin/issuerPlans/ip1", issuerPlan("FISERV"), 200);
		assertTrue(send("GET", "/admin/issuerPlans", null, 200).contains("\"aquirer\":\"FISERV\""));
		send("DELETE", "/admin/issuerPlans/ip1", null, 200);
		assertEquals("[]", send("GET", "/issuerPlan", null, 200));

		// Before the company property exists, the list carries only its name. Once the property is
		// saved, its values appear as posibleValues.
		assertTrue(send("GET", "/admin/issuerPlans/getIssuerList", null, 200).contains("\"name\":\"Payment issuers\""));
		((CompanyConfigurationHolder) bean("company.config.holder")).saveProperty("paytmentIssuers", "Issuers", Arrays.asList("VISA", "OCA"));
		assertTrue(send("GET", "/admin/issuerPlans/getIssuerList", null, 200).contains("\"posibleValues\":[\"VISA\",\"OCA\"]"));
	}

	@Test
	public void adminWritesAndFailuresPutOneAuditEventEach() throws Exception {
		send("POST", "/admin/currencies", currency("c2", "2", "Dollar", "USD", ""), 200);
		String event = nextEvent();
		// The whole SAVE event is matched with a fixed field order, and only the date and
		// operation time may be any number.
		assertTrue(event, event.matches("\\{\"appName\":\"ADMINISTRATION\",\"eventName\":\"SAVE Currency\",\"companyId\":\"1\",\"date\":\\d+,"
				+ "\"level\":\"INFO\",\"auditObjectType\":\"MESSAGE\",\"eventDescription\":\\{\"message\":\"Currency added\"\\},"
				+ "\"shortDescription\":\"2 Dollar\",\"operationTime\":\\d+,\"tags\":\\[\\{\"key\":\"CURRENCY\",\"value\":\"Dollar\"\\}\\]\\}"));
		send("PUT", "/admin/currencies/c2", currency("c2", "2", "Dolar", "USD", ""), 200);
		event = nextEvent();
		// An update puts an ADM_JSON event with a readable diff of the name and the escaped before
		// object.
		assertTrue(event, event.contains("\"eventName\":\"UPDATE Currency\"") && event.contains("\"level\":\"INFO\",\"auditObjectType\":\"ADM_JSON\"")
				&& event.contains("{\"message\":\"name: \\\"Dollar\\\" -> \\\"Dolar\\\"") && event.contains("\\\"beforeObject\\\""));

		send("POST", "/admin/paymentModes", paymentMode("1", "Cash", "2"), 200);
		event = nextEvent();
		assertTrue(event, event.contains("\"SAVE PaymentMode\"") && event.contains("\"tags\":[{\"key\":\"PAYMENT\",\"value\":\"Cash\"}]"));
		// The refused delete is audited too, with the error body as its message.
		send("DELETE", "/admin/currencies/c2", null, 409);
		event = nextEvent();
		assertTrue(event, event.contains("\"DELETE Currency\"") && event.contains("\"level\":\"ERROR\"")
				&& event.contains("{\"message\":{\"errorDesc\":\"Currency is in use by payment modes\"}}"));
		send("DELETE", "/admin/paymentModes/pm1", null, 200);
		assertTrue(nextEvent().contains("\"eventName\":\"DELETE PaymentMode\",\"companyId\":\"1\",\"date\""));

		send("POST", "/admin/issuerPlans", issuerPlan("OCA"), 200);
		assertTrue(nextEvent().contains("\"tags\":[{\"key\":\"ISSUER\",\"value\":\"VISA\"}]"));
		send("DELETE", "/admin/issuerPlans/ip1", null, 200);
		assertTrue(nextEvent().contains("{\"message\":\"IssuerPlanData WITH NAME VISA, deleted\"}"));
		Answer unknown = call("DELETE", "/admin/issuerPlans/ip1", null);
		event = nextEvent();
		// Only requires a status below 500 for the unknown plan, plus an ERROR event.
		assertTrue(unknown.status + " " + event, unknown.status < 500 && event.contains("\"DELETE IssuerPlanData\"") && event.contains("\"level\":\"ERROR\""));

		// reads put nothing on the queue; a failed default currency read puts an ERROR event
		send("GET", "/admin/currencies/getDefaultCurrency/", null, 200);
		send("GET", "/admin/paymentModes", null, 200);
		// A currency with id 1 and an unknown quotation strategy makes the default read fail with
		// the enum's No enum constant error. It still answers 200, with success false.
		mongo().getCollection("currencies").insertOne(new Document("companyId", "1").append("currencyId", "1").append("quotationStrategy", "NONE"));
		assertTrue(send("GET", "/admin/currencies/getDefaultCurrency/", null, 200).contains("\"success\":false"));
		event = nextEvent();
		assertTrue(event, event.contains("\"appName\":\"POS\",\"eventName\":\"getDefaultCurrency\"") && event.contains("\"level\":\"ERROR\"")
				&& event.contains("No enum constant"));
		// Nothing else is queued, so the two earlier reads put no events.
		assertNull(rabbit.receive(AuditEventCreator.AUDIT_QUEUE));
	}

	@Test
	public void redisServesReadsUntilAWriteClearsIt() throws Exception {
		send("POST", "/admin/paymentModes", paymentMode("1", "Cash", "1"), 200);
		send("POST", "/admin/currencies", currency("c1", "1", "Peso", "UYU", ""), 200);
		// These reads fill the cache.
		assertTrue(send("GET", "/paymentModes", null, 200).contains("\"Cash\""));
		assertTrue(send("GET", "/admin/currencies/getDefaultCurrency/", null, 200).contains("\"Peso\""));

		// changed behind the program's back: the cached reads still answer the old values
		mongo().updateFirst(query(where("paymentModeId").is("1")), Update.update("description", "Behind"), PaymentMode.class);
		mongo().updateFirst(query(where("currencyId").is("1")), Update.update("name", "Behind"), Currency.class);
		assertTrue(send("GET", "/paymentModes", null, 200).contains("\"Cash\""));
		assertTrue(send("GET", "/admin/currencies/getDefaultCurrency/", null, 200).contains("\"Peso\""));

		// This payment mode write clears the cache. The default currency read that follows shows
		// the name changed directly in Mongo, so its cached value was cleared as well.
		send("PUT", "/admin/paymentModes/pm1", paymentMode("1", "Efectivo", "1"), 200);
		assertTrue(send("GET", "/paymentModes", null, 200).contains("\"Efectivo\""));
		assertTrue(send("GET", "/admin/currencies/getDefaultCurrency/", null, 200).contains("\"Behind\""));
	}

	private static CurrencyRounder rounder(int precision, String delta) {
		CurrencyRounder rounder = new CurrencyRounder();
		rounder.setPrecision(precision);
		rounder.setDelta(new BigDecimal(delta));
		return rounder;
	}

	/**
	 * Saves a currency straight to Mongo with its prices and both rounders, bypassing the
	 * endpoints.
	 */
	private static Currency stored(String id, String buy, String sale, CurrencyRounder payment, CurrencyRounder total) {
		Currency c = new Currency();
		c.setCompanyId("1");
		c.setCurrencyId(id);
		c.setBuyPrice(new BigDecimal(buy));
		c.setSalePrice(new BigDecimal(sale));
		c.setPaymentRounder(payment);
		c.setTotalRounder(total);
		mongo().save(c);
		return c;
	}

	@Test
	public void quoterConvertsAndRoundsToTheCurrencyDelta() {
		// Peso rounds payments to precision 0 with delta 10, and totals to precision 2 with delta
		// 0.50. Dollar uses 0.01 and 0.05.
		Currency peso = stored("1", "1", "1", rounder(0, "10"), rounder(2, "0.50"));
		Currency dollar = stored("2", "40", "41", rounder(2, "0.01"), rounder(2, "0.05"));
		Quoter quoter = bean("quoter");

		// 10 dollars at buy price 40 give 400.
		assertEquals(0, new BigDecimal("400").compareTo(quoter.getNationalAmount(BigDecimal.TEN, "2")));
		// 400 divided by 40 gives 10, at scale 9.
		assertEquals(new BigDecimal("10.000000000"), quoter.getQuotedNationalAmount(new BigDecimal("400"), "2"));
		// 100 at the dollar's buy price 40 gives 4000.
		assertEquals(0, new BigDecimal("4000").compareTo(quoter.getNationalAmountForPurchaseInvoice(new BigDecimal("100"), dollar, peso)));
		// With dollar delta 0.05, 12.33 and 12.37 both round to the nearest step, 12.35.
		assertEquals(new BigDecimal("12.35"), quoter.getTotalRoundedAmount(new BigDecimal("12.33"), "2"));
		assertEquals(new BigDecimal("12.35"), quoter.getTotalRoundedAmount(new BigDecimal("12.37"), "2"));
		// Negative amounts round to the nearest step as well: -12.31 gives -12.30 and -12.37 gives
		// -12.35.
		assertEquals(new BigDecimal("-12.30"), quoter.getTotalRoundedAmount(new BigDecimal("-12.31"), "2"));
		assertEquals(new BigDecimal("-12.35"), quoter.getTotalRoundedAmount(new BigDecimal("-12.37"), "2"));
		// The national methods use currency 1's rounders: with its delta of 10, 1236 gives 1240
		// and -1234 gives -1230.
		assertEquals(new BigDecimal("1240"), quoter.getPaymentRoundedAmountNational(new BigDecimal("1236")));
		assertEquals(new BigDecimal("-1230"), quoter.getPaymentRoundedAmountNational(new BigDecimal("-1234")));
		// With the national total delta 0.50, 12.26 is nearer 12.50 than 12.00.
		assertEquals(new BigDecimal("12.50"), quoter.getTotalRoundedAmountNational(new BigDecimal("12.26")));
		// 100 divided by the sale price 41 gives 2.439, which becomes 2.44 at precision 2.
		assertEquals(new BigDecimal("2.44"), quoter.getArticleOriginalCurrencyPrice("2", new BigDecimal("100")));
		// The article price uses the sale price: 10 times 41 gives 410.
		assertEquals(0, new BigDecimal("410").compareTo(quoter.getArticlePrice(dollar, BigDecimal.TEN)));
	}

	@Test
	public void concurrentOperationCheckReportsARepeatWithinTwoSeconds() throws Exception {
		ServiceUtil serviceUtil = bean("serviceUtil");
		while (LocalTime.now().getSecond() >= 57) // both calls must fall in the same minute
			Thread.sleep(500);
		// The first call for a key passes, an immediate repeat is reported, and a different key
		// passes.
		assertTrue(serviceUtil.checkConcurrentOperation("sale:T1:42"));
		assertFalse(serviceUtil.checkConcurrentOperation("sale:T1:42"));
		assertTrue(serviceUtil.checkConcurrentOperation("sale:T1:43"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void concurrentOperationCheckCatchesTwoCallsAtOnceAndPassesWithoutRedis() throws Exception {
		// The real value operations of the program's Redis template, which the proxy below
		// delegates to.
		ValueOperations<String, Object> values = redis().opsForValue();
		ServiceUtil slowWrites = new ServiceUtil();
		// A ServiceUtil built by hand, whose template hands out a proxy over the real value
		// operations.
		slowWrites.setRedisTemplate(new RedisTemplate<String, Object>() {
			@Override
			public ValueOperations<String, Object> opsForValue() {
				// each write takes longer than the calls' random wait before their lookup
				return (ValueOperations<String, Object>) Proxy.newProxyInstance(getClass().getClassLoader(),
						new Class<?>[] { ValueOperations.class }, (proxy, method, args) -> {
							if (method.getName().equals("set"))
								Thread.sleep(600);
							// Every call, including the delayed set, goes on to the real
							// operations.
							return method.invoke(values, args);
						});
			}
		});
		while (LocalTime.now().getSecond() >= 57) // both calls must fall in the same minute
			Thread.sleep(500);
		ExecutorService pool = Executors.newFixedThreadPool(2);
		Future<Boolean> first = pool.submit(() -> slowWrites.checkConcurrentOperation("sale:T1:44"));
		Future<Boolean> second = pool.submit(() -> slowWrites.checkConcurrentOperation("sale:T1:44"));
		// XOR: exactly one of the two concurrent calls returns true.
		assertTrue("exactly one of the two passes", first.get() ^ second.get());
		pool.shutdown();

		// A template pointed at local port 1. Even with this failing Redis the check answers true,
		// so the operation is let through.
		JedisConnectionFactory down = new JedisConnectionFactory(new RedisStandaloneConfiguration("127.0.0.1", 1));
		down.afterPropertiesSet();
		RedisTemplate<String, Object> noRedis = new RedisTemplate<>();
		noRedis.setConnectionFactory(down);
		noRedis.afterPropertiesSet();
		ServiceUtil withoutRedis = new ServiceUtil();
		withoutRedis.setRedisTemplate(noRedis);
		assertTrue(withoutRedis.checkConcurrentOperation("sale:T1:45"));
		// Closes the factory's connections to the unused port.
		down.destroy();
	}

	@Test
	public void dataSourceLookupsAgreeWithAndWithoutRedis() {
		mongo().getCollection("currencies").insertOne(new Document("companyId", "1").append("currencyId", "2").append("name", "Dollar"));
		mongo().getCollection("currencies").insertOne(new Document("companyId", "1").append("currencyId", "3").append("isoCode", "Dollar"));
		mongo().getCollection("issuerPlanData").insertOne(new Document("companyId", "1").append("issuerId", "VISA").append("code", "V1"));
		SimpleCompanyHolder companies = new SimpleCompanyHolder();
		companies.setCompanies(Collections.singletonList("1"));
		// Company 1 is listed as its own only parent.
		companies.setParentCompanies(Collections.singletonList(Collections.singletonList("1")));
		// Runs the same lookups first with Mongo alone, then with the Redis template set.
		for (boolean cached : new boolean[] { false, true }) {
			PaymentModeDataSourceImpl dataSource = new PaymentModeDataSourceImpl();
			dataSource.setMongoTemplate(mongo());
			dataSource.setCompanyHolder(companies);
			if (cached)
				dataSource.setRedisTemplate(redis());
			assertEquals("VISA", dataSource.getPlansByIssuerCode("V1").getIssuerId());
			// Asked with company argument 7, the lookup still finds the currency stored for
			// company 1.
			assertEquals("Dollar", dataSource.getCurrencyByIdByCompanyId("2", "7").getName());
			// one currency's name is another's ISO code: each lookup answers its own
			assertEquals("2", dataSource.getCurrencyByName("Dollar").getCurrencyId());
			assertEquals("3", dataSource.getCurrencyByIsoCode("Dollar").getCurrencyId());
		}
	}
}
