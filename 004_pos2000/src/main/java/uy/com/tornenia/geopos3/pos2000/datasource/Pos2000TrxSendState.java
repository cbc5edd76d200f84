/*
 * Delivery states of a transaction; the pending-reversal queries match SENDED.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

public enum Pos2000TrxSendState {
	SENDED, RESPONSED, NEVER_SENDED
}
