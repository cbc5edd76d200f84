/*
 * Runs integration checks against the program that ProgramTestBase starts once for the class, over
 * HTTP and through its Spring beans. The tests cover an unknown path next to a known one, company
 * configuration entries that are stored or fall back to a default and are cached in Redis, and
 * menu permissions taken from those entries. They also cover how PriceChart maps and BigDecimal
 * values are written to Mongo and read back, and how MongoDBDataSource builds numeric and UTC-day
 * range queries, also from several threads at once. Redis is flushed before each test, but Mongo
 * and the running context are shared.
 */
package uy.com.tornenia.geopos3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bson.Document;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.springframework.data.annotation.Id;

import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;
import uy.com.tornenia.geopos3.foodservice.item.price.PriceChart;
import uy.com.tornenia.geopos3.foodservice.item.price.PriceChartEntryKey;
import uy.com.tornenia.geopos3.foodservice.item.price.PriceChartEntryValue;
import uy.com.tornenia.geopos3.foodservice.item.price.PriceChartHeader;
import uy.com.tornenia.geopos3.util.resource.CompanyConfigurationHolder;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryFilter;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

/** The program's start and its first calls: issue 2's jobs. */
public class ProgramStartTest extends ProgramTestBase {

	/**
	 * Looked up by bean name from the running context on each call, so every test writes to the
	 * same holder the HTTP endpoints read.
	 */
	private CompanyConfigurationHolder holder() {
		return bean("company.config.holder");
	}

	@Test
	public void programStaysUpAndAnswersUnknownPathWith404() throws Exception {
		// Both calls go to the same running server, so the 404 comes from routing and not from a
		// server that is down.
		assertEquals(404, get("/no/such/path").status);
		assertEquals(200, get("/companyConfiguration/paytmentIssuers").status);
	}

	@Test
	public void companyConfigurationAnswersStoredEntryElseDefaultThroughRedis() throws Exception {
		// Stored before the first read, so the entry is not a default.
		holder().saveProperty("theme", "Theme", Arrays.asList("dark"));

		String stored = get("/companyConfiguration/theme").text();
		assertTrue(stored, stored.contains("\"posibleValues\":[\"dark\"]"));
		// The answer carries company id "1" although saveProperty was given none.
		assertTrue(stored, stored.contains("\"companyId\":\"1\""));
		// After the read, Redis holds the entry under a key made of the entry name and the company
		// id list.
		assertNotNull(redis().opsForValue().get("company.entry.resource:theme[\"1\"]"));

		// No entry named paytmentIssuers was stored, so the answer is the built-in default with
		// the name "Payment issuers".
		String fallback = get("/companyConfiguration/paytmentIssuers").text();
		assertTrue(fallback, fallback.contains("\"name\":\"Payment issuers\""));

		// a write clears the cached entry, so the next read sees it
		holder().saveProperty("theme", "Theme", Arrays.asList("light"));
		// If the save did not evict the cached entry, this read would still return "dark".
		assertTrue(get("/companyConfiguration/theme").text().contains("[\"light\"]"));
	}

	@Test
	public void menuPermissionForbidsMenusConfiguredFalse() throws Exception {
		// A stored list with "false" ahead of "true" still yields 403.
		holder().saveProperty("/reports", "Reports", Arrays.asList("false", "true"));
		holder().saveProperty("/sales", "Sales", Collections.singletonList("true"));

		assertEquals(403, get("/menuPermission/reports").status);
		assertEquals(200, get("/menuPermission/sales").status);
		// A menu with no stored entry is allowed, not forbidden.
		assertEquals(200, get("/menuPermission/unconfigured").status);
	}

	static class PricedItem {
		@Id
		String id;
		BigDecimal price;
		PriceChart priceChart = new PriceChart();
	}

	@Test
	public void registeredConvertersStorePriceChartsAndDecimals() {
		PricedItem item = new PricedItem();
		item.id = "pizza";
		item.price = new BigDecimal("12.5");
		PriceChartEntryKey key = new PriceChartEntryKey();
		key.getFields().put(PriceChartHeader.SIZE, "L");
		key.getFields().put(PriceChartHeader.CRUST, "thin.crisp");
		PriceChartEntryValue value = new PriceChartEntryValue();
		value.setValue(new BigDecimal("3.25"));
		item.priceChart.getChart().put(key, value);
		// Written through the context's template, so its registered converters handle BigDecimal
		// and the chart keys.
		mongo().save(item, "items");

		Document raw = mongo().getCollection("items").find().first();
		// The BigDecimal 12.5 is stored as the double 12.5, not as a string.
		assertEquals(12.5, raw.get("price"));
		// The key is flattened to one string: each field as NAME//value, fields joined by ##, and
		// the dot in the value written as &/&, because Mongo field names cannot hold dots. CRUST
		// comes first although SIZE was put first, so for SIZE=L and CRUST=thin.crisp the key is
		// CRUST//thin&/&crisp##SIZE//L.
		assertTrue(raw.toJson(), ((Document) ((Document) raw.get("priceChart")).get("chart"))
				.containsKey("CRUST//thin&/&crisp##SIZE//L"));

		PricedItem read = mongo().findById("pizza", PricedItem.class, "items");
		assertEquals(0, new BigDecimal("12.5").compareTo(read.price));
		// Lookup with the original key object works, so the decoded key equals it.
		PriceChartEntryValue readValue = read.priceChart.getChart().get(key);
		assertEquals(0, new BigDecimal("3.25").compareTo(readValue.getValue()));
		// The &/& is turned back into a dot on read.
		assertEquals("thin.crisp", read.priceChart.getChart().keySet().iterator().next()
				.getFields().get(PriceChartHeader.CRUST));
	}

	/**
	 * Queried by class, so it maps to the default collection name dish that the test fills by
	 * hand.
	 */
	static class Dish {
		@Id
		String id;
	}

	/**
	 * Builds a request with one filter on field whose two values are the bounds; exactly one of
	 * rangeNumber and rangeDate is set.
	 */
	private static RestQueryRequest range(String field, boolean number, String from, String to) {
		RestQueryFilter filter = new RestQueryFilter(field, true, Arrays.asList(from, to));
		filter.setRangeNumber(number);
		filter.setRangeDate(!number);
		RestQueryRequest request = new RestQueryRequest();
		request.getFilters().add(filter);
		return request;
	}

	@Test
	public void dataSourceRangesFilterPricesAndUtcDays() throws Exception {
		// Parses in UTC so the stored instants do not depend on the machine's zone.
		SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		// soup is at 22:00 UTC on March 4, two hours before steak's day begins in UTC; steak is at
		// noon on March 5.
		mongo().getCollection("dish").insertMany(Arrays.asList(
				new Document("_id", "soup").append("prices", Arrays.asList(new Document("price", 5.0))).append("day", utc.parse("2024-03-04 22:00")),
				new Document("_id", "steak").append("prices", Arrays.asList(new Document("price", 20.0))).append("day", utc.parse("2024-03-05 12:00"))));
		MongoDBDataSource dataSource = new MongoDBDataSource(mongo());
		// Only steak's price of 20.0 lies in 10 to 30; soup's 5.0 does not.
		assertEquals("steak", dataSource.doQuery(range("prices", true, "10", "30"), Dish.class).get(0).id);

		DateTimeZone zone = DateTimeZone.getDefault();
		// Montevideo is three hours behind UTC, so a day taken in local time would run from 03:00
		// UTC on one day to 03:00 UTC on the next.
		DateTimeZone.setDefault(DateTimeZone.forID("America/Montevideo")); // a server not on UTC
		try {
			// Both bounds name March 5, and the range covers that whole UTC day: steak at 12:00
			// matches and soup at 22:00 on March 4 does not. Taken as a Montevideo day, the range
			// would have caught soup instead.
			List<Dish> day = dataSource.doQuery(range("day", false, "2024-03-05T00:00:00.000Z", "2024-03-05T00:00:00.000Z"), Dish.class);
			assertEquals("steak", day.get(0).id);
			assertEquals(1, day.size());
		} finally {
			// Restored in finally because the Joda default zone is global and would leak into
			// later tests.
			DateTimeZone.setDefault(zone);
		}

		// requests on several threads at once each get their own days
		class Criteria extends MongoDBDataSource {
			/**
			 * Exposes the protected createQueryCriteria and renders the criteria as JSON so
			 * results can be compared as strings.
			 */
			String of(RestQueryRequest request) {
				return createQueryCriteria(request, null).getCriteriaObject().toJson();
			}
		}
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Set<String>>> built = new ArrayList<>();
		for (int t = 1; t <= 4; t++) {
			// Each thread gets its own bounds: for t = 1 they are 2024-01-11 and 2024-01-21, and
			// for t = 4 they are 2024-04-14 and 2024-04-24.
			RestQueryRequest request = range("day", false, "2024-0" + t + "-1" + t + "T00:00:00.000Z", "2024-0" + t + "-2" + t + "T00:00:00.000Z");
			built.add(pool.submit(() -> {
				Set<String> criteria = new HashSet<>();
				// 5000 builds of the same request must all give the same JSON. Any mixing of days
				// between threads would add a second string and fail the size check.
				for (int i = 0; i < 5000; i++)
					criteria.add(new Criteria().of(request));
				return criteria;
			}));
		}
		for (Future<Set<String>> criteria : built)
			assertEquals(1, criteria.get().size());
		// Reached only when all four futures have been checked.
		pool.shutdown();
	}
}
