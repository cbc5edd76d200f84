/*
 * Serializable pair naming the printer a store document goes to: printerKey identifies it and name
 * is its readable text, both stored as set.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

/**
 * Printer that a store document is printed on.
 */
public class StoreDocumentPrinter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String printerKey;
	private String name;

	public String getPrinterKey() {
		return printerKey;
	}

	public void setPrinterKey(String printerKey) {
		this.printerKey = printerKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
