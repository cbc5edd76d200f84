/*
 * Queries Store documents in MongoDB for the first company listed by the injected CompanyHolder,
 * while loadAll covers every company it holds. getStoreKeysForEcommerce builds the e-commerce
 * store query, optionally narrowed to a point, and getEcommerceStoresKeys reuses it with both
 * coordinates at zero to list the keys of all eligible stores.
 */
package uy.com.tornenia.geopos3.foodservice.local.db;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.ecommerce.StoreEcommerceDatasource;
import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;

public class LocalDataSourceImpl extends MongoDBDataSource implements LocalDataSource, StoreEcommerceDatasource {

	private CompanyHolder companyHolder;
	
	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}
	
	@Override
	public void init() {		
	}
	
	@Override
	public <T> List<T> loadAll(Class<T> entity) {
		return loadAllByCompanies(companyHolder.getCompanies(), entity);
	}		
	
	@Override
	public Store getLocal(String localId) {
		return mongoTemplate.findOne(new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))
				.and("storeData.storeId").is(localId)), Store.class);
	}
	
	@Override
	public List<Store> getLocalByKey(List<String> keys) {
		return mongoTemplate.find(new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))
				.and("storeData.key").in(keys)), Store.class);
	}
	
	@Override
	public List<Store> getLocalById(List<String> storeIds) {
		return mongoTemplate.find(new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))
				.and("storeData.storeId").in(storeIds)), Store.class);
	}

	public List<Store> getStoreKeysForEcommerce(double lon, double lat) {
		// Eligible stores have e-commerce enabled on their coverage area and a non-empty nodes
		// array, since nodes.0 exists only when the array has a first element.
		Criteria criteria = Criteria.where("companyId").is(companyHolder.getCompanies().get(0))
				.and("coverageArea.ecommerceEnabled").is(true).and("nodes.0").exists(true);

		// Both coordinates at 0 means no location filter
		if ((lon != 0) && (lat != 0)) {
			// Reached only when both values are nonzero, so a latitude of 0 with any longitude
			// also skips the filter.
			BasicDBList coordinates = new BasicDBList();
			// GeoJSON points list longitude before latitude.
			coordinates.add(lon);
			coordinates.add(lat);
			criteria.and("coverageArea.geometry").is(new BasicDBObject("$geoIntersects", new BasicDBObject("$geometry",
					new BasicDBObject("type", "Point").append("coordinates", coordinates))));
			// $near also sorts the matches by distance from the point, nearest first.
			criteria.and("coverageArea.location").is(new BasicDBObject("$near", new BasicDBObject("$geometry",
					new BasicDBObject("type", "Point").append("coordinates", coordinates))));
		}
		Query query = new Query(criteria);
		// Only storeData and coverageArea, plus _id, are fetched, so other Store fields come back
		// unset.
		query.fields().include("storeData");
		query.fields().include("coverageArea");
		return mongoTemplate.find(query, Store.class);
	}

	@Override
	public List<String> getEcommerceStoresKeys() {
		List<Store> stores = getStoreKeysForEcommerce(0, 0);
		List<String> keys = new ArrayList<String>();
		for (Store store : stores) {
			keys.add(store.getStoreData().getKey());
		}
		return keys;
	}

}
