package uy.com.tornenia.geopos3.foodservice.printer.template;

import java.io.Serializable;

/**
 * A document of a GeoposPrinterTemplate, stored inside it.
 */
public class GeoposPrinterTemplateDocument implements Serializable {

	private static final long serialVersionUID = 1L;

}
