package uy.com.tornenia.geopos3.audit;

/**
 * Severity of an audit event: INFO for a call that succeeded, ERROR for one that failed.
 */
public enum AuditLevel {
	INFO, ERROR
}
