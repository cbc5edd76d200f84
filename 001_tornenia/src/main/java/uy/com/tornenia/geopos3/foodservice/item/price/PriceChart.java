/*
 * Maps combinations of header values to prices, with each combination held as a PriceChartEntryKey
 * and matched through its encoded string. The header list is stored apart from the map, and
 * nothing here keeps it in step with the headers used inside the keys.
 */
package uy.com.tornenia.geopos3.foodservice.item.price;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PriceChart {

	private List<PriceChartHeader> priceHeaders = new ArrayList<PriceChartHeader>();
	
	private Map<PriceChartEntryKey, PriceChartEntryValue> chart = new HashMap<PriceChartEntryKey, PriceChartEntryValue>();

	public List<PriceChartHeader> getPriceHeaders() {
		return priceHeaders;
	}

	public void setPriceHeaders(List<PriceChartHeader> priceHeaders) {
		this.priceHeaders = priceHeaders;
	}

	/**
	 * Collects the distinct values that keys hold for this header, skipping keys without it; the
	 * set is empty when no key has the header.
	 */
	public Set<String> getValuesForHeader(PriceChartHeader header) {
		HashSet<String> res = new HashSet<String>();
		for(PriceChartEntryKey key : chart.keySet()) {
			if(key.getFields().containsKey(header)) {
				res.add(key.getFields().get(header));
			}
		}
		return res;
	}

	/**
	 * Returns the value whose key encodes to exactly the same string as the caller's map, or null
	 * if none does; {SIZE=L, CRUST=Thin} encodes as CRUST//Thin##SIZE//L in any map order. This
	 * string match is case-sensitive, unlike PriceChartEntryKey.equals.
	 */
	public PriceChartEntryValue getChartValueForHeaders(
			Map<PriceChartHeader, String> chartHeaders) {
		PriceChartEntryValue res = null;
		for(PriceChartEntryKey key : chart.keySet()) {
			PriceChartEntryKey dummyEntryKey = new PriceChartEntryKey();
			dummyEntryKey.setFields(chartHeaders);
			if(dummyEntryKey.toString().equals(key.toString())) {
				res = chart.get(key);
				break;
			}
		}
		return res;
	}

	/**
	 * Keeps the entries whose key lacks the header or holds a different value, then swaps in the
	 * new map, so a map fetched earlier through getChart still holds the removed entries.
	 */
	public void removeFields(PriceChartHeader header, String value) {
		Map<PriceChartEntryKey, PriceChartEntryValue> newFields = new HashMap<PriceChartEntryKey, PriceChartEntryValue>();
		for(PriceChartEntryKey key : chart.keySet()) {
			if(!key.getFields().containsKey(header)
					||
					!key.getFields().get(header).equals(value)) {
				newFields.put(key, chart.get(key));
			}
		}
		this.chart = newFields;
	}

	public Map<PriceChartEntryKey, PriceChartEntryValue> getChart() {
		return chart;
	}

	public void setChart(
			Map<PriceChartEntryKey, PriceChartEntryValue> chart) {
		this.chart = chart;
	}
	
}
