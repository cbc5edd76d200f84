package uy.com.tornenia.geopos.foodservice.service.admin.labor;

import java.util.Date;

/**
 * Gives services the date, key and stock policy of the current store.
 */
public interface StoreInfoProvider {

	/**
	 * The date of the store we are working with.
	 */
	public Date getStoreDate();
	
	/**
	 * This is the key of the store we are working with.
	 */
	public String getStoreKey();
	
	/**
	 * Whether the store may sell without stock.
	 */
	public Boolean getSellWithoutStock();
}
