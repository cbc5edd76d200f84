/*
 * Implements StockDepositManager by printing "removeDeposit" to standard output; no deposit or
 * store is changed.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.local;

import uy.com.tornenia.geopos3.foodservice.terminal.StockDeposit;

public class DummyStockDepositManager implements StockDepositManager {
	@Override
	public void removeDeposit(StockDeposit stockDeposit, String storeKey) {
		System.out.println("removeDeposit");
	}
}
