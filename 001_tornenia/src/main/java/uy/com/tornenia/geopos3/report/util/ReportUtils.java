/*
 * Builds MongoDB aggregation pipelines for configurable reports and formats the values read back
 * from their results. A report's columns, filters and aggregation settings become stages in a
 * fixed order: an optional early $match, a projection that keeps empty arrays from dropping
 * documents, one $unwind per list path, the $match again, the column projection, an optional
 * $group, and $skip/$limit paging. Filter values arrive as strings and are converted by the
 * column's value type before they become query operators. All methods are static, and the two date
 * formats are the only shared state.
 */
package uy.com.tornenia.geopos3.report.util;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.bson.Document;

import uy.com.tornenia.geopos3.report.data.AggregationData;
import uy.com.tornenia.geopos3.report.data.ColumnData;
import uy.com.tornenia.geopos3.report.data.FilterData;
import uy.com.tornenia.geopos3.report.data.OperationData;
import uy.com.tornenia.geopos3.report.data.ReportData;
import uy.com.tornenia.geopos3.report.enums.OperationType;
import uy.com.tornenia.geopos3.report.enums.ValueType;

public class ReportUtils {

	// Thread-safe, as reports are built and formatted on several threads at once.
	private static final FastDateFormat DATE_FORMAT = FastDateFormat.getInstance("dd/MM/yyyy");
	/**
	 * Used only to parse filter dates, after a time of day has been appended to them.
	 */
	private static final FastDateFormat DATETIME_FORMAT = FastDateFormat.getInstance("dd/MM/yyyy HH:mm:ss");
	
	/**
	 * Walks a dotted path such as "customer.address.city" through nested documents. It returns the
	 * first non-document value it meets, and returns null when a key is missing or when the path
	 * ends on a sub-document.
	 */
	public static Object getPropertyFromDocument(Document doc, String prop) {
		String values[] = StringUtils.split(prop, ".");
		for (String key : values) {
			if (!doc.containsKey(key)) {
				return null;
			}
			
			if (!(doc.get(key) instanceof Document)) {
				return doc.get(key);
			}
			
			doc = (Document) doc.get(key);
		}
		
		return null;
	}
	
	/**
	 * Chooses the text by the value's runtime class, not by valueType. A Date prints as dd/MM/yyyy
	 * with no time, numbers and booleans print plainly, and any other value must already be a
	 * String, so null passes through as null.
	 */
	public static String format(Object value, ValueType valueType) {
		if (value instanceof Date) {
			return DATE_FORMAT.format(value);
		} else if (value instanceof Integer) {
			return String.valueOf(value);	
		} else if (value instanceof Double) {
			// At most two decimals, no grouping: 3.14159 gives "3.14", 2.0 gives "2", and 0.5
			// gives "0.5" (Java's DecimalFormat keeps one integer digit for an all-"#" pattern).
			return new DecimalFormat("########.##").format(value);
		} else if (value instanceof List) {
			// Elements are joined with " - ", so [a, b, c] gives "a - b - c".
			List list = (List) value;
			if (list.isEmpty()) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				Object object = iterator.next();
				sb.append(String.valueOf(object));
				if (iterator.hasNext()) {
					sb.append(" - ");
				}
			}
			return sb.toString();
		} else if (value instanceof Boolean) {
			return String.valueOf(value);
		} else if (value instanceof Long) {
			return String.valueOf(value);
		} else {
			return (String) value;
		}
	}
	
	/**
	 * Null becomes an empty cell; otherwise the operation's column decides the formatting.
	 */
	public static String format(Object value, OperationData od) {
		if (value != null) {
			return format(value, od.getColumn().getValueType());
		} else {
			return "";
		}
	}
	
	/**
	 * Combines every filter not left for the end user into one match document keyed by column id,
	 * such as {price: {$gte: 10, $lte: 20}}. Returns null when the list is empty or every filter
	 * is user-filled, and callers read null as "no $match stage". A second filter on the same
	 * column id replaces the first, because append overwrites the key.
	 */
	public static DBObject buildFiltersDBObject(List<FilterData> filters) throws Exception {
		if (filters.isEmpty()) {
			return null;
		}
		
		BasicDBObject filtersDBObject = null;
		for (FilterData filter : filters) {
			if (!filter.isFillByFinalUser()) {
				if(filtersDBObject == null){
					filtersDBObject = new BasicDBObject(filter.getColumn().getId(), buildFilterDBObject(filter));
				} else {
					filtersDBObject.append(filter.getColumn().getId(), buildFilterDBObject(filter));
				}	
			}
		}
		
		return filtersDBObject;
	}
	
	/**
	 * Maps the filter type to a query operator on the converted values, where values[0] is the
	 * single or lower operand and values[1] the upper one. A filter type with no case yields null.
	 */
	private static Object buildFilterDBObject(FilterData filter) throws Exception {
		Object values[] = getValuesFromFilter(filter);
		switch (filter.getFilterType()) {
			case BETWEEN:
				return new BasicDBObject("$gte", values[0]).append("$lte", values[1]);
				
			case CONTAINS:
				return new BasicDBObject("$in", values[0]);
			
			case NOT_CONTAINS:
				return new BasicDBObject("$nin", values[0]);
				
			case EQUALS:
				return new BasicDBObject("$eq", values[0]);
			
			case NOT_EQUALS:
				return new BasicDBObject("$ne", values[0]);
			
			case GREATER_THAN:
				return new BasicDBObject("$gt", values[0]);
				
			case GREATER_THAN_EQUALS:
				return new BasicDBObject("$gte", values[0]);
				
			case LESS_THAN:
				return new BasicDBObject("$lt", values[0]);
			
			case LESS_THAN_EQUALS:
				return new BasicDBObject("$lte", values[0]);
			
			// EXIST needs the field present and not empty; NOT_EXIST matches a missing, null or
			// empty field.
			case EXIST:
				return new BasicDBObject("$exists", true).append("$ne", "");
			
			case NOT_EXIST:
				return new BasicDBObject("$in", Arrays.asList(null, ""));
			
			case LIKE:
				// The value is placed into the pattern as written and matched case-insensitively
				// anywhere in the field, so "ana" matches "Mariana".
				return new BasicDBObject("$regex", ".*" + values[0] + ".*").append("$options", "i");
				
		}
		
		return null;
	}
	
	/**
	 * Converts the filter's string bounds by the column's value type into a two-slot array
	 * [initial, final], with an empty string becoming null. A parse failure throws out of the
	 * method.
	 */
	private static Object[] getValuesFromFilter(FilterData filter) throws Exception {
		Object values[] = new Object[2];
		
		Object initialValue = null;
		Object finalValue = null;
		
		switch (filter.getColumn().getValueType()) {
		case BOOLEAN:
			// Any text other than "true", in any letter case, becomes false.
			initialValue = Boolean.valueOf(filter.getInitialValue());
			break;
		case DATETIME:
			// Day strings are widened to whole days. BETWEEN days D and E covers D 00:00:00 to E
			// 23:59:59, GREATER_THAN D means after the end of D, and LESS_THAN D means before the
			// start of D. Other filter types leave both values null.
			switch (filter.getFilterType()) {
			case BETWEEN:
				if(!StringUtils.isEmpty(filter.getInitialValue())){
					initialValue = DATETIME_FORMAT.parse(filter.getInitialValue() + " 00:00:00");
				}
				
				if(!StringUtils.isEmpty(filter.getFinalValue())){
					finalValue = DATETIME_FORMAT.parse(filter.getFinalValue() + " 23:59:59");
				}
				break;
			case GREATER_THAN:
				if(!StringUtils.isEmpty(filter.getInitialValue())){
					initialValue = DATETIME_FORMAT.parse(filter.getInitialValue() + " 23:59:59");
				}
				break;
			case LESS_THAN:
				if(!StringUtils.isEmpty(filter.getInitialValue())){
					initialValue = DATETIME_FORMAT.parse(filter.getInitialValue() + " 00:00:00");
				}
				break;
			default:
				break;
			}
			break;
		case DOUBLE:
			initialValue = StringUtils.isEmpty(filter.getInitialValue()) ? null : Double.valueOf(filter.getInitialValue());
			finalValue = StringUtils.isEmpty(filter.getFinalValue()) ? null : Double.valueOf(filter.getFinalValue());
			break;
		case INTEGER:
			initialValue = StringUtils.isEmpty(filter.getInitialValue()) ? null : Integer.valueOf(filter.getInitialValue());
			finalValue = StringUtils.isEmpty(filter.getFinalValue()) ? null : Integer.valueOf(filter.getFinalValue());
			break;
		case STRING:
			initialValue = StringUtils.isEmpty(filter.getInitialValue()) ? null : filter.getInitialValue();
			finalValue = StringUtils.isEmpty(filter.getFinalValue()) ? null : filter.getFinalValue();
			break;
		case TIMESTAMP:
			// Timestamps are compared as epoch milliseconds at midnight of the given day, so both
			// bounds fall at the start of their days.
			initialValue = StringUtils.isEmpty(filter.getInitialValue()) ? null : 
				DATE_FORMAT.parse(filter.getInitialValue()).getTime();
			finalValue = StringUtils.isEmpty(filter.getFinalValue()) ? null : 
				DATE_FORMAT.parse(filter.getFinalValue()).getTime();
			break;
		case COLLECTION:
			// The names of the chosen values form the array that CONTAINS and NOT_CONTAINS pass to
			// $in and $nin.
			Object arr[] = new Object[filter.getValues().length];
			for (int i = 0; i < arr.length; i++) {
				arr[i] = filter.getValues()[i].getName();
			}
			initialValue = arr;
			break;
		}
		
		values[0] = initialValue;
		values[1] = finalValue;
		return values;
	}
	
	/**
	 * Fills two projections from the report columns. keys lists every column id for the final
	 * $project. unwindKeys lists what must survive the projection placed before the $unwind
	 * stages. For a dotted id only its root is kept there, so "items.price" keeps all of "items";
	 * list paths themselves are added later by buildProjectionUnwindDBObject.
	 */
	public static void buildProjectionColumnsDBObject(List<ColumnData> columns, BasicDBObject keys, BasicDBObject unwindKeys) throws Exception {
		for(ColumnData column : columns) {
			//Keys
			String id = column.getId();
			keys.append(id, 1);
			
			if (column.getList() == null || column.getList().length == 0) {
				if (column.getId().indexOf(".") < 0) {//Consider if id has dots (is object)
					unwindKeys.append(id, 1);
				} else {
					unwindKeys.append(StringUtils.split(id, ".")[0], 1);
				}
			} else if (id.indexOf(".") > 0) {
				unwindKeys.append(StringUtils.split(id, ".")[0], 1);
			}
		}
		
		// companyId always survives the unwind projection, whether or not any column asks for it.
		unwindKeys.append("companyId", 1);
	}
	
	/**
	 * Emits one $project that keeps unwindKeys and rewrites each list path at depth level (level 0
	 * means no dot) as {$cond: {if: {$eq: [path, []]}, then: [null], else: path}}. An empty array
	 * would make $unwind drop the whole document, whereas [null] unwinds to one row with a null
	 * value. Matching paths are removed from unwindSet, so callers pass a copy.
	 */
	public static void buildProjectionUnwindDBObject(LinkedHashSet<String> unwindSet, 
			List<Document> pipeline, BasicDBObject originalUnwindKeys, int level) throws Exception {
		// Copied so the $cond entries do not change the caller's unwindKeys.
		BasicDBObject unwindKeys = new BasicDBObject(originalUnwindKeys);
		Iterator iterator = unwindSet.iterator();
		while(iterator.hasNext()){
			String unwind = (String) iterator.next();
			String[] unwindSplitted = unwind.split("\\.");
			if (unwindSplitted.length == (level + 1)) {

				BasicDBObject cond = new BasicDBObject();
				cond.put("if", new BasicDBObject("$eq", Arrays.asList("$" + unwind, new String[]{})));
				cond.put("then", new String[]{ null });
				cond.put("else", "$" + unwind);
				unwindKeys.put(unwind, new BasicDBObject("$cond", cond));

				iterator.remove();
			}
		}
		// The legacy object is turned into a bson Document through its JSON text, as for every
		// stage below.
		pipeline.add(Document.parse(new BasicDBObject("$project", unwindKeys).toString()));
	}
	
	/**
	 * The $match after $unwind needs the filtered fields, so their roots stay in the unwind
	 * projection.
	 */
	private static void keepFilterColumns(DBObject filterDBObject, BasicDBObject unwindKeys) {
		// A dotted filter id such as "customer.name" keeps its root "customer".
		for (String id : filterDBObject.keySet()) {
			unwindKeys.append(StringUtils.split(id, ".")[0], 1);
		}
	}
	
	/**
	 * Builds the pipeline for a plain listing report. With list columns, a first $match narrows
	 * the documents before unwinding. The same $match runs again after $unwind, so each remaining
	 * row, not just its document, satisfies the filters. The final $project keeps only the report
	 * columns.
	 */
	public static List<Document> buildQueryPipeline(ReportData reportData, int maxResults) throws Exception {

		BasicDBObject keys = new BasicDBObject();
		BasicDBObject unwindKeys = new BasicDBObject();
		buildProjectionColumnsDBObject(reportData.getColumns(), keys, unwindKeys);
		
		List<Document> pipeline = new ArrayList<>();
		
		DBObject filterDBObject = buildFiltersDBObject(reportData.getFilters());

		// A linked set drops repeated list paths and keeps their first-seen column order, which
		// becomes the order of the $unwind stages.
		Set<String> unwindSet = new LinkedHashSet<>();
		String[] unwindArray;
		for (ColumnData col : reportData.getColumns()) {
			unwindArray = col.getList();
			if (unwindArray != null) {
				for (int i = 0; i < unwindArray.length; i++) {
					unwindSet.add(unwindArray[i]);
				}
			}
		}
		
		if (!unwindSet.isEmpty()) {
			if (filterDBObject != null) {
				pipeline.add(Document.parse(new BasicDBObject("$match", filterDBObject).toString()));
				keepFilterColumns(filterDBObject, unwindKeys);
			}
			// A copy is passed because the call removes entries, while unwindSet is still needed
			// for the $unwind stages.
			buildProjectionUnwindDBObject(new LinkedHashSet<>(unwindSet), pipeline, unwindKeys, 0);
			for (String unwind : unwindSet) {
				pipeline.add(Document.parse(new BasicDBObject("$unwind", "$" + unwind).toString()));
			}
		}
		
		if (filterDBObject != null) {
			pipeline.add(Document.parse(new BasicDBObject("$match", filterDBObject).toString()));
		}

		pipeline.add(Document.parse(new BasicDBObject("$project", keys).toString()));
		
		// Pages are 1-based: page 3 with 20 results per page skips 40 rows and limits to 20. A
		// maxResults of zero or less returns every row.
		if (maxResults > 0) {
			//paging query
			pipeline.add(Document.parse(new BasicDBObject("$skip", ((reportData.getCurrentPage() - 1) * maxResults)).toString()));
			pipeline.add(Document.parse(new BasicDBObject("$limit", maxResults).toString()));
		}
		
		return pipeline;
	}

	/**
	 * Places property at the dotted column id inside the $group _id, creating or reusing nested
	 * objects. For example, "customer.name" and "customer.id" together give {customer: {name: ...,
	 * id: ...}}.
	 */
	private static void addPropertyToGroup(ColumnData col, DBObject groupCols, Object property) {
		String[] values = StringUtils.split(col.getId(), ".");
		DBObject parent = groupCols;
		for(int i = 0; i < values.length; i++) {
			String val = values[i];
			if (parent.containsField(val)) {
				parent = (DBObject) parent.get(val);
			} else if (i + 1 == values.length) {
				parent.put(val, property);
			} else {
				parent.put(val, new BasicDBObject());
				parent = (DBObject) parent.get(val);
			}
		}
	}
	
	/**
	 * Builds the pipeline for an aggregated report, using the same early $match, unwind and
	 * projection steps as buildQueryPipeline and then a $group. Group columns form the _id. With
	 * no group columns the _id is null, and all rows fall into one group. Paging then applies to
	 * the groups.
	 */
	public static List<Document> buildGroupPipeline(ReportData reportData, int maxResults, String inputCollectionName) throws Exception {
		
		AggregationData aggregationData = reportData.getAggregation();

		BasicDBObject keys = new BasicDBObject();
		BasicDBObject unwindKeys = new BasicDBObject();
		buildProjectionColumnsDBObject(reportData.getAggregation().getGroup(), keys, unwindKeys);

		Set<String> unwindSet = new LinkedHashSet<>();
		
		DBObject groupCols = null;
		if (!aggregationData.getGroup().isEmpty()) {
			groupCols = new BasicDBObject();
			for(ColumnData col : aggregationData.getGroup()) {
				
				String[] list = col.getList();
				if (list != null) {
					for(int i = 0; i < list.length; i++){
						unwindSet.add(list[i]);
					}
				}
				
				Object property = "$" + col.getId();
				// For DATETIME group columns, ops 1, 2 or 3 group by day of month, month or year;
				// any other ops value groups by the full value.
				if (col.getOps() != null && col.getValueType() == ValueType.DATETIME) {
					if (col.getOps() == 1) {
						property = new BasicDBObject("$dayOfMonth", "$" + col.getId());
					} else if (col.getOps() == 2) {
						property = new BasicDBObject("$month", "$" + col.getId());
					} else if (col.getOps() == 3) {
						property = new BasicDBObject("$year", "$" + col.getId());
					}
				}
				addPropertyToGroup(col, groupCols, property);
			}
		}
		DBObject group = new BasicDBObject("_id", groupCols);
		
		for(OperationData od : aggregationData.getOperations()) {
			// COUNT uses the constant 1 as its operand and needs no column. Other operations need
			// their column in both projections and its list paths unwound.
			if (od.getOperationType() == OperationType.COUNT) {
				group.put(od.getId(), new BasicDBObject("$" + od.getOperationType().getLogicName(), 1));
			} else {
				keys.put(od.getColumn().getId(), 1);
				// Only the root is kept before unwinding, so the nested operand is still present
				// after the $unwind stages.
				unwindKeys.put(StringUtils.split(od.getColumn().getId(), ".")[0], 1);
				
				String[] list = od.getColumn().getList();
				if (list != null) {
					for(int i = 0; i < list.length; i++){
						unwindSet.add(list[i]);
					}
				}
				
				group.put(od.getId(), new BasicDBObject("$" + od.getOperationType().getLogicName(), "$" + od.getColumn().getId()));
			}
		}
		
		List<Document> pipeline = new ArrayList<>();
		
		DBObject filterDBObject = buildFiltersDBObject(reportData.getFilters());
		
		if (!unwindSet.isEmpty()) {
			if (filterDBObject != null) {
				pipeline.add(Document.parse(new BasicDBObject("$match", filterDBObject).toString()));
				keepFilterColumns(filterDBObject, unwindKeys);
			}
			buildProjectionUnwindDBObject(new LinkedHashSet<>(unwindSet), pipeline, unwindKeys, 0);
			for (String unwind : unwindSet) {
				pipeline.add(Document.parse(new BasicDBObject("$unwind", "$" + unwind).toString()));
			}
		}
		
		if (filterDBObject != null) {
			pipeline.add(Document.parse(new BasicDBObject("$match", filterDBObject).toString()));
		}

		pipeline.add(Document.parse(new BasicDBObject("$project", keys).toString()));
		
		// $group follows the column projection, so group keys and operands must be among the
		// projected keys.
		pipeline.add(Document.parse(new BasicDBObject("$group", group).toString()));
		
		if (maxResults > 0) {
			//paging query
			pipeline.add(Document.parse(new BasicDBObject("$skip", ((reportData.getCurrentPage() - 1) * maxResults)).toString()));
			pipeline.add(Document.parse(new BasicDBObject("$limit", maxResults).toString()));
		}
		
		return pipeline;
	}

}
