/*
 * Serializable pair naming the terminal a store document was issued from: terminalId identifies it
 * and description is readable text. Both are stored as set, with no check or derivation.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

/**
 * Terminal that a store document is issued from.
 */
public class StoreDocumentTerminal implements Serializable {

	private static final long serialVersionUID = 1L;

	private String terminalId;
	private String description;

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
