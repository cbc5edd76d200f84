/*
 * Reads and writes Chain documents in MongoDB for the companies in the injected CompanyHolder.
 * Every lookup except getChainByCollectionId filters on the first company in that list, while
 * loadAll spans all of them. save fills in a missing chain key from the chainId before handing the
 * chain to the base class, so getChainsByKey can also find chains saved without a key.
 */
package uy.com.tornenia.geopos3.foodservice.chain.db;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.Chain;

public class ChainDataSourceImpl extends MongoDBDataSource implements ChainDataSource {

	private CompanyHolder companyHolder;

	@Override
	public void save(Object obj) {
		if (obj instanceof Chain) {
			Chain chain = (Chain) obj;
			if (chain.getChainData().getKey() == null) {
				// A missing key becomes the chainId left-padded with zeros to five characters,
				// e.g. "42" gives "00042"; ids of five or more characters are kept as they are.
				chain.getChainData().setKey(StringUtils.leftPad(chain.getChainId(), 5, "0"));
			}
			super.save(chain);
		}
	}

	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}

	@Override
	public void init() {	}

	@Override
	public <T> List<T> loadAll(Class<T> entity) {
		return loadAllByCompanies(companyHolder.getCompanies(), entity);
	}

	@Override
	public Chain getChain(String chainId) {
		return mongoTemplate.findOne(new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))
				.and("chainId").is(chainId)), Chain.class);
	}

	public Chain getMaxChainId() {
		// Only the first company's chains count. chainIds are numbers in digits, so the longer id
		// is the higher one and "10" ranks above "9".
		List<Chain> chains = mongoTemplate.find(new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))
				.and("chainId").ne(null)), Chain.class);
		// Ties on length fall back to string order, e.g. "12" beats "07"; with no matching chains
		// the result is null.
		return chains.stream().max(Comparator.comparing((Chain chain) -> chain.getChainId().length())
				.thenComparing(Chain::getChainId)).orElse(null);
	}
	
	@Override
	public List<Chain> getChainsById(List<String> chainIds) {
		return mongoTemplate.find(new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))
				.and("chainId").in(chainIds)), Chain.class);
	}
	
	@Override
	public List<Chain> getChainsByKey(List<String> chainKeys) {
		return mongoTemplate.find(new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))
				.and("chainData.key").in(chainKeys)), Chain.class);
	}

	@Override
	public Chain getChainByCollectionId(String id) {
		// Matches the MongoDB _id alone, with no company filter.
		return mongoTemplate.findOne(new Query(Criteria.where("_id").is(id)), Chain.class);
	}
}
