/*
 * Links a GeoposPrinter to a terminal id along with settings for that link, persisted in its own
 * collection.
 */
package uy.com.tornenia.geopos3.foodservice.printer;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

@Document(collection = "temrinalPrinters")
public class TerminalPrinter extends MultyCompanyEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private GeoposPrinter printer;
	private boolean sendCopy;
	/**
	 * Left at 0 unless set, as int fields default to zero.
	 */
	private int index;
	private String terminalId;
	/**
	 * Kept separately from the printer's own localPrintAllowed flag; nothing here keeps the two in
	 * step.
	 */
	private boolean localPrintAllowed;

	public boolean isSendCopy() {
		return sendCopy;
	}

	public int getIndex() {
		return index;
	}

	public void setSendCopy(boolean sendCopy) {
		this.sendCopy = sendCopy;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public GeoposPrinter getPrinter() {
		return printer;
	}

	public void setPrinter(GeoposPrinter printer) {
		this.printer = printer;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public boolean isLocalPrintAllowed() {
		return localPrintAllowed;
	}

	public void setLocalPrintAllowed(boolean localPrintAllowed) {
		this.localPrintAllowed = localPrintAllowed;
	}
}
