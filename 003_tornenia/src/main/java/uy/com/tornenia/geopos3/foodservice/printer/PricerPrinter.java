/*
 * GeoposPrinter subtype with no added fields, kept apart in the pricerPrinters collection rather
 * than printers.
 */
package uy.com.tornenia.geopos3.foodservice.printer;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "pricerPrinters")
public class PricerPrinter extends GeoposPrinter implements Serializable {

	private static final long serialVersionUID = 1L;

}
