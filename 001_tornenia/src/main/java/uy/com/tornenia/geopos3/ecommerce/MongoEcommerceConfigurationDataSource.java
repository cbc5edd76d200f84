package uy.com.tornenia.geopos3.ecommerce;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;

/**
 * Ecommerce configurations stored in MongoDB, one per company.
 */
public class MongoEcommerceConfigurationDataSource extends MongoDBDataSource implements EcommerceConfigurationDataSource {

	private CompanyHolder companyHolder;

	/**
	 * The configuration of the holder's first company, null when it has none.
	 */
	@Override
	public EcommerceConfiguration getConfig() {
		return mongoTemplate.findOne(new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))), EcommerceConfiguration.class);
	}

	/**
	 * The company of the configuration served on this url, null when none is.
	 */
	@Override
	public String getCompanyIdForUrl(String url) {
		EcommerceConfiguration config = mongoTemplate.findOne(new Query(Criteria.where("ecommerceUrl").is(url)), EcommerceConfiguration.class);
		return config == null ? null : config.getCompanyId();
	}

	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}
}
