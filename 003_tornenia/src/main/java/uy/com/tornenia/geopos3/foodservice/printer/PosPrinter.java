/*
 * Another GeoposPrinter subtype with no fields of its own, also mapped to the printers collection.
 */
package uy.com.tornenia.geopos3.foodservice.printer;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "printers")
public class PosPrinter extends GeoposPrinter implements Serializable {

	private static final long serialVersionUID = 1L;

}
