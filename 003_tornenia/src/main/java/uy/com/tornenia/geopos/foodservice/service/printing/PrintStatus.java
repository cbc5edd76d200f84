/*
 * Lists the states a print job can be in, as matched on its printStatus field.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

public enum PrintStatus {
	PENDING,
	PRINTED,
	ERROR,
	PENDING_TO_SEND
}
