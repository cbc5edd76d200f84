package uy.com.tornenia.geopos3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.bson.Document;
import org.junit.Test;
import org.springframework.data.annotation.Id;

import uy.com.tornenia.geopos3.foodservice.item.price.PriceChart;
import uy.com.tornenia.geopos3.foodservice.item.price.PriceChartEntryKey;
import uy.com.tornenia.geopos3.foodservice.item.price.PriceChartEntryValue;
import uy.com.tornenia.geopos3.foodservice.item.price.PriceChartHeader;
import uy.com.tornenia.geopos3.util.resource.CompanyConfigurationHolder;

/** The program's start and its first calls: issue 2's jobs. */
public class ProgramStartTest extends ProgramTestBase {

	private CompanyConfigurationHolder holder() {
		return bean("company.config.holder");
	}

	@Test
	public void programStaysUpAndAnswersUnknownPathWith404() throws Exception {
		assertEquals(404, get("/no/such/path").status);
		assertEquals(200, get("/companyConfiguration/paytmentIssuers").status);
	}

	@Test
	public void companyConfigurationAnswersStoredEntryElseDefaultThroughRedis() throws Exception {
		holder().saveProperty("theme", "Theme", Arrays.asList("dark"));

		String stored = get("/companyConfiguration/theme").text();
		assertTrue(stored, stored.contains("\"posibleValues\":[\"dark\"]"));
		assertTrue(stored, stored.contains("\"companyId\":\"1\""));
		assertNotNull(redis().opsForValue().get("company.entry.resource:theme[\"1\"]"));

		String fallback = get("/companyConfiguration/paytmentIssuers").text();
		assertTrue(fallback, fallback.contains("\"name\":\"Payment issuers\""));

		// a write clears the cached entry, so the next read sees it
		holder().saveProperty("theme", "Theme", Arrays.asList("light"));
		assertTrue(get("/companyConfiguration/theme").text().contains("[\"light\"]"));
	}

	@Test
	public void menuPermissionForbidsMenusConfiguredFalse() throws Exception {
		holder().saveProperty("/reports", "Reports", Arrays.asList("false", "true"));
		holder().saveProperty("/sales", "Sales", Collections.singletonList("true"));

		assertEquals(403, get("/menuPermission/reports").status);
		assertEquals(200, get("/menuPermission/sales").status);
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
		mongo().save(item, "items");

		Document raw = mongo().getCollection("items").find().first();
		assertEquals(12.5, raw.get("price"));
		assertTrue(raw.toJson(), ((Document) ((Document) raw.get("priceChart")).get("chart"))
				.containsKey("CRUST//thin&/&crisp##SIZE//L"));

		PricedItem read = mongo().findById("pizza", PricedItem.class, "items");
		assertEquals(0, new BigDecimal("12.5").compareTo(read.price));
		PriceChartEntryValue readValue = read.priceChart.getChart().get(key);
		assertEquals(0, new BigDecimal("3.25").compareTo(readValue.getValue()));
		assertEquals("thin.crisp", read.priceChart.getChart().keySet().iterator().next()
				.getFields().get(PriceChartHeader.CRUST));
	}
}
