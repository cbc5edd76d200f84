/*
 * Response body that carries a list of terminals, a single terminal or both, plus the client
 * version handed to the FoodServiceBaseResponse constructor.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.terminal.Terminal;

/**
 * Marks the class as a JAXB root element, so the fields below are written as its content.
 */
@XmlRootElement
public class TerminalListResponse extends FoodServiceBaseResponse {

	public TerminalListResponse(String clientVersion) {
		super(clientVersion);
	}

	private List<Terminal> terminals;

	private Terminal terminal;

	public List<Terminal> getTerminals() {
		return terminals;
	}

	public void setTerminals(List<Terminal> terminals) {
		this.terminals = terminals;
	}

	public Terminal getTerminal() {
		return terminal;
	}

	public void setTerminal(Terminal terminal) {
		this.terminal = terminal;
	}
}
