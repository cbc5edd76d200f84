/*
 * Encodes a string-to-string map as one string: each pair is joined with '//', the pairs are
 * sorted ignoring case and separated by '##', and '.' is written as '&/&'; fromString reverses
 * this. Equality and hashing use that string, so two keys match when their maps encode alike,
 * ignoring case.
 */
package uy.com.tornenia.geopos3.foodservice.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MongoMapEntryKey implements Cloneable {

	private Map<String, String> parameters = new HashMap<String, String>();

	private static final transient String VALUE_SEPARATOR = "//";
	private static final transient String FIELD_SEPARATOR = "##";

	public MongoMapEntryKey clone() {
		MongoMapEntryKey entry = new MongoMapEntryKey();
		for (String key : this.parameters.keySet()) {
			entry.getParameters().put(key, this.parameters.get(key));
		}
		return entry;
	}

	@Override
	public boolean equals(Object obj) {
		return this.toString().equalsIgnoreCase(obj.toString());
	}

	@Override
	public int hashCode() {
		return this.toString().toUpperCase().hashCode();
	}

	public static MongoMapEntryKey fromString(String key) {
		try {
			key = key.replace("&/&", ".");
			// Split treats each separator character as a delimiter and merges runs of them, so
			// keys and values must not contain '#' or '/'; an empty string yields a key with no
			// parameters.
			String[] fields = StringUtils.split(key, FIELD_SEPARATOR);
			MongoMapEntryKey entry = new MongoMapEntryKey();
			for (String field : fields) {
				String[] values = StringUtils.split(field, VALUE_SEPARATOR);
				// A null or empty value is joined as "a//", which splits to the single element
				// "a", so both {a=null} and {a=""} parse back as {a=null}.
				if(values.length > 1)
					entry.getParameters().put(values[0], values[1]);
				else
					entry.getParameters().put(values[0], null);
			}
			return entry;
		} catch (RuntimeException e) {
			throw e;
		}
	}

	@Override
	public String toString() {
		List<String> values = new ArrayList<String>();
		for (String key : this.parameters.keySet()) {
			values.add(StringUtils.join(new String[] { key.toString(),
					this.parameters.get(key) }, VALUE_SEPARATOR));
		}
		Collections.sort(values, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o1.toUpperCase().compareTo(o2.toUpperCase());
			}
		});
		return StringUtils.join(values.toArray(new String[values.size()]),
				FIELD_SEPARATOR).replace(".", "&/&");
	}

	public Map<String, String> getParameters() {
		return this.parameters;
	}

	public void setParameters(Map<String, String> parameters) {
		this.parameters = parameters;
	}
}
