package uy.com.tornenia.geopos3.audit;

/**
 * Keys of the query tags shared by the food-service audit interceptors.
 */
public enum FSAuditQueryTag {
	CHAIN, STORE, PAYMENT
}
