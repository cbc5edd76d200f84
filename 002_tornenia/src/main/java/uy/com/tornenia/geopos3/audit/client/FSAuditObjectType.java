package uy.com.tornenia.geopos3.audit.client;

/**
 * What an audit event carries: a plain message, or the administration JSON of the objects before
 * and after a change.
 */
public enum FSAuditObjectType {
	MESSAGE, ADM_JSON
}
