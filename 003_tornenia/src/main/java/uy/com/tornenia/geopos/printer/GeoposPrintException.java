package uy.com.tornenia.geopos.printer;

/**
 * Checked exception declared by the printers (PDFPrinter, DevicePrinter) when a print fails.
 */
public class GeoposPrintException extends Exception {

	private static final long serialVersionUID = 1L;

	public GeoposPrintException(String message, Throwable cause) {
		super(message, cause);
	}
}
