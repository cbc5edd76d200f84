package uy.com.tornenia.geopos3.audit.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the text configured for a key, such as ADVANCE_PAYMENT. A key with no text comes back
 * unchanged.
 */
public class AuditTranslator {

	private Map<String, String> translations = new HashMap<String, String>();

	public String translate(String key) {
		String text = translations.get(key);
		return text != null ? text : key;
	}

	public void setTranslations(Map<String, String> translations) {
		this.translations = translations;
	}
}
