/*
 * Encodes a map from PriceChartHeader to value as one sorted string, which drives equality,
 * hashing and the round trip through fromString. It overrides clone, equals, hashCode and toString
 * and hides fromString, working on its own fields map rather than the inherited parameters.
 */
package uy.com.tornenia.geopos3.foodservice.item.price;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import uy.com.tornenia.geopos3.foodservice.util.MongoMapEntryKey;

public class PriceChartEntryKey extends MongoMapEntryKey {
	
	private Map<PriceChartHeader, String> fields = new HashMap<PriceChartHeader, String>();
	
	private static final transient String VALUE_SEPARATOR = "//";
	private static final transient String FIELD_SEPARATOR = "##";
	
	public Map<PriceChartHeader, String> getFields() {
		return fields;
	}
	public void setFields(Map<PriceChartHeader, String> fields) {
		this.fields = fields;
	}

	/**
	 * Copies the pairs into a fresh map, so changing the clone's fields leaves this key's map
	 * untouched.
	 */
	public PriceChartEntryKey clone()
	{
		PriceChartEntryKey entry = new PriceChartEntryKey();
		for(PriceChartHeader key : this.fields.keySet())
		{
			entry.getFields().put(key, this.fields.get(key));
		}
		return entry;
	}
	
	/**
	 * Compares encoded strings ignoring case, so any object whose toString matches counts as
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return this.toString().equalsIgnoreCase(obj.toString());
	}
	
	/**
	 * Uppercasing gives keys that differ only in letter case the same hash, consistent with
	 * equals.
	 */
	@Override
	public int hashCode() {
		return this.toString().toUpperCase().hashCode();
	}
	
	/**
	 * StringUtils.split treats each separator character as a delimiter, so values must not contain
	 * '#' or '/'. Each field also needs a value and a valid constant name; otherwise values[1] or
	 * valueOf throws.
	 */
	public static PriceChartEntryKey fromString(String key)
	{
		key = key.replace("&/&",".");
		String[] fields = StringUtils.split(key,FIELD_SEPARATOR);
		PriceChartEntryKey entry = new PriceChartEntryKey();
		for(String field : fields) {
			String[] values = StringUtils.split(field,VALUE_SEPARATOR);
			entry.getFields().put(PriceChartHeader.valueOf(values[0]), values[1]);
		}
		return entry;		
	}

	@Override
	public String toString()
	{
		List<String> values = new ArrayList<String>();
		for(PriceChartHeader key : this.fields.keySet())
		{
			values.add(StringUtils.join(new String[]{key.toString(), this.fields.get(key)},VALUE_SEPARATOR));
		}
		// Sorting makes the string independent of HashMap iteration order, so equal maps always
		// encode identically.
		Collections.sort(values, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o1.toUpperCase().compareTo(o2.toUpperCase());
			}
		});
		return StringUtils.join(values.toArray(new String[values.size()]),FIELD_SEPARATOR).replace(".","&/&");
	}
	

}
