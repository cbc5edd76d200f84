/*
 * Loads three sale documents into the sales collection before every test, then has ReportUtils
 * build query or group pipelines from the shared ReportData, runs them on that collection and
 * compares the rows, or the text ReportUtils makes of them, with fixed strings. Each test sets the
 * report's columns, filters or aggregation on top of what seed leaves, which is page 1 and no
 * filters. The group helper turns grouped rows into a sorted map of JSON strings, so a whole
 * result can be compared as one string. The last test checks that date formatting and filter
 * building give the same text on four threads at once.
 */
package uy.com.tornenia.geopos3.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bson.Document;
import org.junit.Before;
import org.junit.Test;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;

import uy.com.tornenia.geopos3.report.data.AggregationData;
import uy.com.tornenia.geopos3.report.data.BasicData;
import uy.com.tornenia.geopos3.report.data.ColumnData;
import uy.com.tornenia.geopos3.report.data.FilterData;
import uy.com.tornenia.geopos3.report.data.OperationData;
import uy.com.tornenia.geopos3.report.data.ReportData;
import uy.com.tornenia.geopos3.report.enums.FilterType;
import uy.com.tornenia.geopos3.report.enums.OperationType;
import uy.com.tornenia.geopos3.report.enums.ValueType;
import uy.com.tornenia.geopos3.report.util.ReportUtils;
import uy.com.tornenia.geopos3.util.AbstractMongoT;

/** ReportUtils' pipelines on the stand-in Mongo, and the values the report rows show: issue 5's jobs 1 and 2. */
public class ReportPipelineTest extends AbstractMongoT {

	/**
	 * Opened in seed and closed in afterEach, so each test method uses its own connection to the
	 * server on port 1234.
	 */
	private MongoClient client;
	private MongoCollection<Document> sales;
	/**
	 * JUnit builds a new test instance per method, so each test gets a fresh report; seed sets its
	 * page and filters, and each test adds its columns or aggregation.
	 */
	private ReportData report = new ReportData();

	/**
	 * Builds a column whose id is also its name. With no list arguments the list stays null; the
	 * tests pass the array a column lies under, as "items" for "items.name", and the query and
	 * group tests expect such columns to be unwound.
	 */
	static ColumnData col(String id, ValueType valueType, String... list) {
		ColumnData c = new ColumnData();
		c.setId(id);
		c.setName(id);
		c.setValueType(valueType);
		c.setList(list.length == 0 ? null : list);
		return c;
	}

	/**
	 * Builds a filter with its bounds given as text, such as "05/03/2024" for a date or "2" for a
	 * number, and wraps each value as a BasicData name, as the CONTAINS and NOT_CONTAINS cases use
	 * them; with no values the array is empty, not null.
	 */
	static FilterData filter(ColumnData column, FilterType type, String initial, String last, String... values) {
		FilterData f = new FilterData();
		f.setColumn(column);
		f.setFilterType(type);
		f.setInitialValue(initial);
		f.setFinalValue(last);
		BasicData[] names = new BasicData[values.length];
		for (int i = 0; i < values.length; i++) {
			names[i] = new BasicData();
			names[i].setName(values[i]);
		}
		f.setValues(names);
		return f;
	}

	/**
	 * One entry of a sale's items array; the tests read only its name, and the sums use the sale's
	 * total, not this price.
	 */
	static Document item(String name, double price) {
		return new Document("name", name).append("price", price);
	}

	/**
	 * Inserts three sales: 1 (ana, 10.0, qty 2, open, 5 Mar 2024, note "Cash paid", two items,
	 * tags promo and vip), 2 (bob, 20.0, qty 5, not open, 10 Apr 2024, empty note, no items or
	 * tags) and 3 (ana, 30.5, qty 1, 10 Apr 2025, one item, tag vip, with neither open nor note).
	 * Each day is taken at 12:00 in the default time zone, once as a Date in date and once as
	 * epoch milliseconds in ts, so filters on both value types can be checked against the same
	 * days.
	 */
	@Before
	public void seed() throws Exception {
		client = new MongoClient("localhost", 1234);
		sales = client.getDatabase("embedded").getCollection("sales");
		SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// Fields of each row, in order: _id, waiter, total, qty, open, day, note, items, tags.
		Object[][] rows = { { 1, "ana", 10.0, 2, true, "05/03/2024", "Cash paid", Arrays.asList(item("cola", 3), item("fries", 7)), Arrays.asList("promo", "vip") },
				{ 2, "bob", 20.0, 5, false, "10/04/2024", "", Arrays.asList(), Arrays.asList() },
				{ 3, "ana", 30.5, 1, null, "10/04/2025", null, Arrays.asList(item("cola", 30.5)), Arrays.asList("vip") } };
		for (Object[] r : rows) {
			Document d = new Document("_id", r[0]).append("waiter", r[1]).append("total", r[2]).append("qty", r[3])
					.append("date", day.parse(r[5] + " 12:00")).append("ts", day.parse(r[5] + " 12:00").getTime())
					.append("items", r[7]).append("tags", r[8]);
			// A null open or note leaves the field out, so sale 3 has neither field, while sale
			// 2's note is present but empty.
			if (r[4] != null)
				d.append("open", r[4]);
			if (r[6] != null)
				d.append("note", r[6]);
			sales.insertOne(d);
		}
		// Every test starts on page 1 with an empty filter list, which the tests that set no
		// filter rely on.
		report.setCurrentPage(1);
		report.setFilters(new ArrayList<>());
	}

	/**
	 * Runs the base class's teardown first, then closes the client that seed opened.
	 */
	@Override
	public void afterEach() throws Exception {
		super.afterEach();
		client.close();
	}

	/**
	 * Runs a pipeline on the sales collection and gathers every resulting document into a list.
	 */
	private List<Document> rows(List<Document> pipeline) {
		return sales.aggregate(pipeline).into(new ArrayList<>());
	}

	/**
	 * Joins the given properties of a row with "/", each read through ReportUtils' dotted-path
	 * lookup; a missing one shows as "null", since StringBuilder appends null that way, as in
	 * "bob/null".
	 */
	private String show(Document row, String... props) {
		StringBuilder sb = new StringBuilder();
		for (String p : props)
			sb.append(sb.length() > 0 ? "/" : "").append(ReportUtils.getPropertyFromDocument(row, p));
		return sb.toString();
	}

	/**
	 * Runs one filter at a time and compares the ids that come back, in order, with the expected
	 * list. The date cases show the bounds reaching over whole days: GREATER_THAN 05/03/2024 drops
	 * sale 1 at noon that day, BETWEEN up to 10/04/2025 keeps sale 3 at noon on the last day, and
	 * LESS_THAN 10/04/2024 on ts drops sale 2 at noon that day. LIKE "cash" finds "Cash paid", so
	 * case is ignored, and EQUALS true on open skips sale 3, which has no open field.
	 */
	@Test
	public void eachFilterTypeSelectsItsRows() throws Exception {
		ColumnData qty = col("qty", ValueType.INTEGER), total = col("total", ValueType.DOUBLE), note = col("note", ValueType.STRING),
				date = col("date", ValueType.DATETIME), ts = col("ts", ValueType.TIMESTAMP), tags = col("tags", ValueType.COLLECTION);
		Object[][] cases = {
				{ filter(col("open", ValueType.BOOLEAN), FilterType.EQUALS, "true", null), "[1]" },
				{ filter(col("waiter", ValueType.STRING), FilterType.EQUALS, "bob", null), "[2]" },
				{ filter(qty, FilterType.GREATER_THAN_EQUALS, "2", null), "[1, 2]" },
				// a date bound covers its whole day
				{ filter(date, FilterType.GREATER_THAN, "05/03/2024", null), "[2, 3]" },
				{ filter(date, FilterType.BETWEEN, "10/04/2024", "10/04/2025"), "[2, 3]" },
				{ filter(ts, FilterType.LESS_THAN, "10/04/2024", null), "[1]" },
				{ filter(total, FilterType.LESS_THAN_EQUALS, "20", null), "[1, 2]" },
				{ filter(qty, FilterType.NOT_EQUALS, "5", null), "[1, 3]" },
				{ filter(tags, FilterType.CONTAINS, null, null, "promo"), "[1]" },
				{ filter(tags, FilterType.NOT_CONTAINS, null, null, "vip"), "[2]" },
				{ filter(note, FilterType.EXIST, null, null), "[1]" },
				// empty and missing alike
				{ filter(note, FilterType.NOT_EXIST, null, null), "[2, 3]" },
				{ filter(note, FilterType.LIKE, "cash", null), "[1]" } };
		// Only _id is a column, so each row gives just its id.
		report.setColumns(Arrays.asList(col("_id", ValueType.INTEGER)));
		for (Object[] c : cases) {
			FilterData f = (FilterData) c[0];
			report.setFilters(Arrays.asList(f));
			List<Object> ids = new ArrayList<>();
			for (Document row : rows(ReportUtils.buildQueryPipeline(report, 0)))
				ids.add(row.get("_id"));
			// The message names the filter type and column, so a failure points at its case.
			assertEquals(f.getFilterType() + " " + f.getColumn().getId(), c[1], ids.toString());
		}
	}

	/**
	 * The total filter keeps sales 1 and 2. Sale 1's two items unwind into two rows, and sale 2's
	 * empty items array still gives one row without items.name, so three rows come out: with a
	 * page size of 2, page 1 holds ana's cola and fries and page 2 only bob's row.
	 */
	@Test
	public void queryUnwindsArrayColumnsKeepsEmptyArraysAndPages() throws Exception {
		report.setColumns(Arrays.asList(col("waiter", ValueType.STRING), col("items.name", ValueType.STRING, "items")));
		// total is no column: the $match after $unwind still sees it
		report.setFilters(Arrays.asList(filter(col("total", ValueType.DOUBLE), FilterType.LESS_THAN, "25", null)));

		List<Document> page1 = rows(ReportUtils.buildQueryPipeline(report, 2));
		// The same report built again for page 2 must start after the first two rows.
		report.setCurrentPage(2);
		List<Document> page2 = rows(ReportUtils.buildQueryPipeline(report, 2));

		assertEquals("ana/cola", show(page1.get(0), "waiter", "items.name"));
		assertEquals("ana/fries", show(page1.get(1), "waiter", "items.name"));
		assertEquals(1, page2.size());
		assertEquals("bob/null", show(page2.get(0), "waiter", "items.name"));
	}

	/**
	 * Sets the report's aggregation to group by the given columns with one operation per type,
	 * each on the same operand and with the type's name as id, which the rows then use as keys
	 * such as "Sum". Rows are keyed by their _id document as JSON in a TreeMap, so the map prints
	 * sorted by text, not by number.
	 */
	private TreeMap<String, String> group(List<ColumnData> group, ColumnData operand, OperationType... types) throws Exception {
		AggregationData aggregation = new AggregationData();
		aggregation.setGroup(group);
		List<OperationData> operations = new ArrayList<>();
		for (OperationType type : types) {
			OperationData od = new OperationData();
			od.setId(type.getName());
			od.setOperationType(type);
			od.setColumn(operand);
			operations.add(od);
		}
		aggregation.setOperations(operations);
		report.setAggregation(aggregation);
		TreeMap<String, String> result = new TreeMap<>();
		for (Document row : rows(ReportUtils.buildGroupPipeline(report, 0, "sales"))) {
			Document values = new Document(row);
			values.remove("_id");
			result.put(((Document) row.get("_id")).toJson(), values.toJson());
		}
		return result;
	}

	/**
	 * In these assertions ops 2 groups dates by month, 1 by day of month and 3 by year. By month,
	 * sale 1 (March) stands alone with 10.0, while sales 2 and 3 (April) give Sum 20.0 + 30.5 =
	 * 50.5, Avg 25.25, Count 2, and Concat lists both totals.
	 */
	@Test
	public void groupPipelineGroupsDatesAndRunsOperations() throws Exception {
		ColumnData date = col("date", ValueType.DATETIME);
		ColumnData total = col("total", ValueType.DOUBLE);
		date.setOps(2);
		assertEquals("{{\"date\": 3}={\"Sum\": 10.0, \"Avg\": 10.0, \"Count\": 1, \"Concat\": [10.0]}, "
				+ "{\"date\": 4}={\"Sum\": 50.5, \"Avg\": 25.25, \"Count\": 2, \"Concat\": [20.0, 30.5]}}",
				group(Arrays.asList(date), total, OperationType.SUM, OperationType.AVG, OperationType.COUNT, OperationType.CONCAT).toString());
		date.setOps(1);
		// Days 5 and 10 are sorted as text, so "10" comes before "5" because '1' precedes '5'.
		assertEquals("[{\"date\": 10}, {\"date\": 5}]", group(Arrays.asList(date), total, OperationType.COUNT).keySet().toString());
		date.setOps(3);
		// Grouping by year and waiter gives three keys: 2024 holds ana's sale 1 and bob's sale 2,
		// and 2025 ana's sale 3.
		assertEquals("[{\"date\": 2024, \"waiter\": \"ana\"}, {\"date\": 2024, \"waiter\": \"bob\"}, {\"date\": 2025, \"waiter\": \"ana\"}]",
				group(Arrays.asList(date, col("waiter", ValueType.STRING)), total, OperationType.COUNT).keySet().toString());
	}

	/**
	 * The waiter filter keeps sales 1 and 3, whose items unwind to cola and fries for sale 1 and
	 * cola for sale 3. Summing each row's sale total gives cola 10.0 + 30.5 = 40.5 and fries 10.0,
	 * so a column outside the group is still there after the unwind.
	 */
	@Test
	public void groupOnUnwoundColumnSumsAColumnOutsideTheGroup() throws Exception {
		report.setFilters(Arrays.asList(filter(col("waiter", ValueType.STRING), FilterType.EQUALS, "ana", null)));
		assertEquals("{{\"items\": {\"name\": \"cola\"}}={\"Sum\": 40.5}, {\"items\": {\"name\": \"fries\"}}={\"Sum\": 10.0}}",
				group(Arrays.asList(col("items.name", ValueType.STRING, "items")), col("total", ValueType.DOUBLE), OperationType.SUM).toString());
	}

	/**
	 * Reads sale 1 back and checks the shown text: a DATETIME keeps only the day as dd/MM/yyyy, a
	 * collection joins its entries with " - ", and a DOUBLE shows at most two decimals without
	 * trailing zeros (3.14159 as "3.14", 0.5 as "0.5"). A dotted path missing any step gives null,
	 * and a null operation result shows as empty text.
	 */
	@Test
	public void formatAndPropertyGiveTheShownValues() throws Exception {
		Document row = rows(Arrays.asList(Document.parse("{$match: {_id: 1}}"))).get(0);
		assertEquals("05/03/2024", ReportUtils.format(ReportUtils.getPropertyFromDocument(row, "date"), ValueType.DATETIME));
		assertEquals("promo - vip", ReportUtils.format(row.get("tags"), ValueType.COLLECTION));
		assertEquals("0.5", ReportUtils.format(0.5, ValueType.DOUBLE));
		assertEquals("3.14", ReportUtils.format(3.14159, ValueType.DOUBLE));
		Document nested = Document.parse("{a: {b: {c: 'deep'}}, s: 'x'}");
		assertEquals("deep", ReportUtils.getPropertyFromDocument(nested, "a.b.c"));
		assertNull(ReportUtils.getPropertyFromDocument(nested, "a.x.c"));
		OperationData od = new OperationData();
		od.setColumn(col("total", ValueType.DOUBLE));
		assertEquals("", ReportUtils.format(null, od));
	}

	/**
	 * Four tasks each format their own date and build their own BETWEEN filter 5000 times,
	 * collecting the texts; one distinct string per task means concurrent calls gave the same
	 * result each time. For t = 1 the date is 11/01/2024 and the range 01/03/2024 to 21/04/2024.
	 */
	@Test
	public void datesFormatAndParseAlikeOnSeveralThreads() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Set<String>>> shown = new ArrayList<>();
		for (int t = 1; t <= 4; t++) {
			Date day = new SimpleDateFormat("dd/MM/yyyy").parse("1" + t + "/0" + t + "/2024");
			List<FilterData> between = Arrays.asList(filter(col("date", ValueType.DATETIME), FilterType.BETWEEN, "0" + t + "/03/2024", "2" + t + "/04/2024"));
			shown.add(pool.submit(() -> {
				Set<String> texts = new HashSet<>();
				for (int i = 0; i < 5000; i++)
					texts.add(ReportUtils.format(day, ValueType.DATETIME) + ReportUtils.buildFiltersDBObject(between));
				return texts;
			}));
		}
		// Future.get waits for each task and rethrows any exception it raised, which fails the
		// test.
		for (Future<Set<String>> texts : shown)
			assertEquals(1, texts.get().size());
		pool.shutdown();
	}
}
