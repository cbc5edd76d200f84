/*
 * Describes one query condition: a property name, its candidate values and flags for whole-word or
 * range matching. When wholeWord is false, getValues escapes dots and parentheses in each value.
 * Existing ".*" wildcards and already-escaped sequences are left alone.
 */
package uy.com.tornenia.geopos3.util.rest.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RestQueryFilter {

	private String propName;
	private boolean wholeWord;
	private List<String> values = new ArrayList<String>();
	private boolean rangeNumber;
	private boolean rangeDate;
	private boolean rangeText;
	private String type;

	public RestQueryFilter() {

	}

	public RestQueryFilter(String propName, boolean wholeWord,
			List<String> values) {
		this.propName = propName;
		this.wholeWord = wholeWord;
		this.values = values;
	}

	public RestQueryFilter(String propName, boolean wholeWord, String value) {
		this.propName = propName;
		this.wholeWord = wholeWord;
		// Arrays.asList gives a fixed-size list, so adding to it throws, unless a non-whole-word
		// getValues call has already swapped in an ArrayList.
		this.values = Arrays.asList(value);
	}

	public List<String> getValues() {
		// The escaped list replaces the field, so later calls escape it again. Protecting "\." and
		// "\(" keeps that from doubling: "a.b" becomes "a\.b" on the first call and stays so on
		// the second. A null entry stays null.
		if (wholeWord == false && values != null) {
			List<String> result = new ArrayList<String>();
			for (String v : values) {
				v = escapeString(v, ".",
						"\\.", new String[] {".*", "\\."});
				v = escapeString(v, "(", "\\(",new String[] {"\\("});
				v = escapeString(v, ")", "\\)",new String[] {"\\)"});
				result.add(v);
			}
			values = result;
		}
		return this.values;
	}

	/**
	 * Hides each exclusion behind an indexed placeholder, replaces param, then restores the
	 * exclusions. For example, ".*x." becomes "IGNOREEXCL0x.", then "IGNOREEXCL0x\.", then
	 * ".*x\.".
	 */
	private String escapeString(String text, String param, String replace, String[] exclusions ) {
		for(int i = 0 ; i < exclusions.length ; i++) {
			text = StringUtils.replace(text, exclusions[i], "IGNOREEXCL" + i);			
		}
		text = StringUtils.replace(text, param, replace);
		for(int i = 0 ; i < exclusions.length ; i++) {
			text = StringUtils.replace(text, "IGNOREEXCL" + i, exclusions[i]);			
		}
		return text;
		
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	public boolean isWholeWord() {
		return wholeWord;
	}

	public void setWholeWord(boolean wholeWord) {
		this.wholeWord = wholeWord;
	}

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public boolean isRangeNumber() {
		return rangeNumber;
	}

	public void setRangeNumber(boolean rangeNumber) {
		this.rangeNumber = rangeNumber;
	}

	public boolean isRangeDate() {
		return rangeDate;
	}

	public void setRangeDate(boolean rangeDate) {
		this.rangeDate = rangeDate;
	}

	public boolean isRangeText() {
		return rangeText;
	}

	public void setRangeText(boolean rangeText) {
		this.rangeText = rangeText;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public enum Type {

		INTEGER("integer");

		private String value;

		private Type(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

	}

}
