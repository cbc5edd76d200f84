/*
 * Payment flows a PaymentMode can route to; the data source filters modes by them.
 */
package uy.com.tornenia.geopos3.foodservice.payment;

public enum PaymentNavigation {
	CASH, POS_2000, VERIFONE, CHECK, CACCOUNT, DATAPHONE_CREDIBANCO, DATAPHONE_REDEBAN, DELIVERY, GEOPAY, MELI, MANUAL_CARD, TARJETA_ECOMMERCE, CLOVER
}
