package uy.com.tornenia.geopos3.audit.client;

/**
 * Application an audit event comes from.
 */
public enum FSAuditAppName {
	ADMINISTRATION, POS
}
