package uy.com.tornenia.geopos3.ecommerce;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;

/**
 * Adds ecommerce lookups to DataSource: the default configuration and the company id for a url.
 */
public interface EcommerceConfigurationDataSource extends DataSource{
	
	// Return the default configuration for this datasource.
	public EcommerceConfiguration getConfig();

	// Return the companyId associated with the url for this node and datasource
	public String getCompanyIdForUrl(String url); 
}
