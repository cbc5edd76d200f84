package uy.com.tornenia.geopos3.audit;

/**
 * A key and value pair on an audit event, so audit queries can filter events by it, e.g.
 * CURRENCY = "Dollar".
 */
public class AuditQueryTag {

	private String key;
	private String value;

	public AuditQueryTag(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
