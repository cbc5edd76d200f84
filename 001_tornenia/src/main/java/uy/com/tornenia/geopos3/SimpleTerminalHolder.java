/*
 * TerminalHolder built around one terminal id string, which also serves as StoreInfoProvider,
 * taking the store date from the current time.
 */
package uy.com.tornenia.geopos3;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

import uy.com.tornenia.geopos.foodservice.service.admin.labor.StoreInfoProvider;

public class SimpleTerminalHolder implements TerminalHolder, StoreInfoProvider{

	private String terminal;

	@Override
	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	
	@Override
	public Date getStoreDate() {
		return (new Date());
	}

	@Override
	public String getStoreKey() {
		// Takes the second '-'-separated token and normalizes it through Long, e.g. "T-007-2"
		// gives "7"; a null terminal, a missing second token or a non-numeric one throws.
		return Long.valueOf(StringUtils.split(terminal, "-")[1]).toString();
	}

	@Override
	public Boolean getSellWithoutStock() {
		throw new RuntimeException(new Exception("Not valid method. Use NodeInfoHolder class"));
	}
}
