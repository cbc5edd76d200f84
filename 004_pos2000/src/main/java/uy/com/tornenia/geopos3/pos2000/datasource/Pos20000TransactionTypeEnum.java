/*
 * Names the kinds of operation a transaction here can be tagged with.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

public enum Pos20000TransactionTypeEnum {

	SALE,
	VOID,
	REFUND,
	SALE_ADVANCE,
	INITIALIZATION,
	CLOSE_BATCH,
	ECHO_TEST,
	ERROR,
	CARD_QUERY;
	
}
