package uy.com.tornenia.geopos3.foodservice.terminal;

/**
 * Document kinds a store issues: invoice (factura), ticket and delivery note (remito).
 * StoreDocument.document holds one of these names.
 */
public enum DocumentType {
	INVOICE,
	TICKET,
	DELIVERY_NOTE
}
