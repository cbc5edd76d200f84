package uy.com.tornenia.geopos3.foodservice.terminal;

/**
 * One custom header or footer line of a fiscal printer.
 */
public class FiscalPrinterConfigCustomLine {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
