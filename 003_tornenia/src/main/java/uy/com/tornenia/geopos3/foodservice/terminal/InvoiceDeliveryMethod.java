package uy.com.tornenia.geopos3.foodservice.terminal;

/**
 * Add new constants at the end so existing ordinals stay unchanged.
 */
public enum  InvoiceDeliveryMethod 
{
	FISCAL_PRINTER, // Impresora fiscal
	ELECTRONIC_INVOICE, // Comprobante Electronico
	MANUAL_INVOICE, // Factura Manual
	
}
