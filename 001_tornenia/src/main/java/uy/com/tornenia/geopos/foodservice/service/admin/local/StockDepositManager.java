package uy.com.tornenia.geopos.foodservice.service.admin.local;

import uy.com.tornenia.geopos3.foodservice.terminal.StockDeposit;

/**
 * Removes stock deposits; callers pass the owning node with each deposit.
 */
public interface StockDepositManager {

	/**
	 * Remove a deposit.
	 * @param deposit The deposit to remove.
	 * @param node The node the deposit belongs to.
	 */
	public void removeDeposit(StockDeposit deposit, String node);

}
