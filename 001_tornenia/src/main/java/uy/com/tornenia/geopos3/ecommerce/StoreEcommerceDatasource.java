package uy.com.tornenia.geopos3.ecommerce;

import java.util.List;

/**
 * Hold the companyId associated to a foodservice node, which in
 * turn can be called for a datasource to retrieve the data needed
 * for the ecommerce.
 * 
 */
public interface StoreEcommerceDatasource {

	// Returns a list of every companyId that should have data exported
	// to the ecommerce service.
	public List<String> getEcommerceStoresKeys();
	
}
