/*
 * Enum with one constant, PAYMENT_MODE, naming an audit tag.
 */
package uy.com.tornenia.geopos3.payment.audit;

public enum PaymentModeAuditTag {
	PAYMENT_MODE;
}
