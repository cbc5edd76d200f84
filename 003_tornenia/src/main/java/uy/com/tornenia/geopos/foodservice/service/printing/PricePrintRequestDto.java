/*
 * Carries one price printing request: the target pricer printer id, the terminal id and the price
 * entries to print.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import java.util.ArrayList;
import java.util.List;

public class PricePrintRequestDto {

	private String pricerPrinterId;
	private String terminalId;
	/**
	 * Starts as an empty list. The getter returns this live list, so a caller that adds to it
	 * changes the request itself.
	 */
	private List<PricePrintRequestEntryDto> prices = new ArrayList<PricePrintRequestEntryDto>();

	public String getPricerPrinterId() {
		return pricerPrinterId;
	}

	public void setPricerPrinterId(String pricerPrinterId) {
		this.pricerPrinterId = pricerPrinterId;
	}

	public List<PricePrintRequestEntryDto> getPrices() {
		return prices;
	}

	public void setPrices(List<PricePrintRequestEntryDto> prices) {
		this.prices = prices;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

}
