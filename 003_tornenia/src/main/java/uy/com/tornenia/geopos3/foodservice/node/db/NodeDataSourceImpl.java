/*
 * Reads ServiceNode documents in MongoDB through the injected CompanyHolder: getNode looks in the
 * first listed company only, while loadAll spans all listed companies.
 */
package uy.com.tornenia.geopos3.foodservice.node.db;

import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;

public class NodeDataSourceImpl extends MongoDBDataSource implements NodeDataSource {
	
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
	public <T> List<T> loadAllByCompany(String companyId, Class<T> entityClass) {
		// Overrides the inherited per-company load with a plain match on companyId in the entity
		// class's collection.
		return mongoTemplate.find(new Query(Criteria.where("companyId").is(companyId)), entityClass);
	}

	@Override
	public ServiceNode getNode(String nodeId) {
		// Needs at least one company in the holder, as get(0) on an empty list throws.
		return mongoTemplate.findOne(new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))
				.and("nodeId").is(nodeId)), ServiceNode.class);
	}
}
