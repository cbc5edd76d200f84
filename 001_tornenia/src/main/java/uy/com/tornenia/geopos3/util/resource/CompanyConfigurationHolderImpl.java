/*
 * Reads and writes per-company configuration entries, stored as EntityResource documents in the
 * "company-configuration" collection, with an optional Redis cache in front. A read first tries
 * Redis under a key built from the code plus the JSON of the company list. On a miss it goes to
 * the data source, then to the injected default map, and caches the result for one day. A save
 * writes the database and deletes that same key. When no list is passed, companyHolder supplies
 * it, so saves and one-argument reads share cache keys.
 */
package uy.com.tornenia.geopos3.util.resource;

import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.springframework.data.redis.core.RedisTemplate;

import uy.com.tornenia.geopos3.CompanyHolder;

public class CompanyConfigurationHolderImpl implements
		CompanyConfigurationHolder {
	private ResourceDataSource resourceDataSource;

	private CompanyHolder companyHolder;

	private Map<String, EntityResource> defaultConfiguration;

	private static final String COLLECTION_NAME = "company-configuration";
	
	private RedisTemplate<String, Object> redisTemplate;

	/**
	 * Cache key example: code "theme" with companies ["a","b"] gives
	 * company.entry.resource:theme["a","b"]. The same companies in another order get a separate
	 * entry.
	 */
	private static final String COMPANY_CONFIGURATION_PREFIX = "company.entry.resource:";

	private Gson gson = new Gson();

	public CompanyHolder getCompanyHolder() {
		return companyHolder;
	}

	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}

	private static final Logger logger = Logger
			.getLogger(CompanyConfigurationHolderImpl.class);

	@Override
	public EntityResource getProperty(String code, List<String> companies) {
		try {
			if (redisTemplate != null) {
				EntityResource res = (EntityResource) redisTemplate
						.opsForValue().get(
								COMPANY_CONFIGURATION_PREFIX + code
										+ gson.toJson(companies));
				if (res == null) {
					res = getPropertyFromDB(code, companies);
					// A miss is cached as an empty EntityResource with a null code, so later reads
					// skip the database until the entry expires. The return below turns it back
					// into null.
					if (res == null)
						res = new EntityResource();

					else
						res.setCode(code);

					redisTemplate.opsForValue().set(
							COMPANY_CONFIGURATION_PREFIX + code
									+ gson.toJson(companies), res, 1,
							TimeUnit.DAYS);
				}
				return res.getCode() == null ? null : res;
			}
		} catch (Exception e) {
			logger.error("Error getting company configuration,", e);
		}
		// Reached when Redis is not configured or a cache call threw; the database and the
		// defaults are then read directly.
		return getPropertyFromDB(code, companies);
	}

	@Override
	public List<EntityResource> getPropertiesByCode(String code) {
		return resourceDataSource.getResourcesByCode(code);
	}

	private EntityResource getPropertyFromDB(String code, List<String> companies) {
		EntityResource res = resourceDataSource.getEntityResource(
				COLLECTION_NAME, companies, code);
		if (res == null)
			return defaultConfiguration.get(code);
		return res;

	}

	@Override
	public EntityResource getProperty(String code) {
		return getProperty(code, companyHolder.getCompanies());
	}

	public ResourceDataSource getResourceDataSource() {
		return resourceDataSource;
	}

	public void setResourceDataSource(ResourceDataSource resourceDataSource) {
		this.resourceDataSource = resourceDataSource;
	}

	public void setDefaultConfiguration(
			Map<String, EntityResource> defaultConfiguration) {
		this.defaultConfiguration = defaultConfiguration;
	}

	@Override
	public EntityResource saveProperty(String code, String name,
			List<String> posibleValues) {
		EntityResource resource = resourceDataSource.getEntityResource(
				COLLECTION_NAME, companyHolder.getCompanies(), code);
		if (resource == null) {
			resource = new EntityResource();
			resource.setCode(code);
			resource.setCollectionName(COLLECTION_NAME);
			// A new entry belongs to the first company in the holder's list, while the lookup
			// above matched any of them.
			resource.setCompanyId(companyHolder.getCompanies().get(0));
			resource.setName(name);
			resource.setPosibleValues(posibleValues);
			resource.setUpdated(new Date());
			resourceDataSource.save(resource);
		} else {
			resource.setPosibleValues(posibleValues);
			resource.setUpdated(new Date());
			resourceDataSource.update(resource);
		}
		
		try {
			if (redisTemplate != null) {

				// Deletes the key for the holder's company list, which is the key a one-argument
				// getProperty fills, so the next read reloads it.
				redisTemplate.delete(COMPANY_CONFIGURATION_PREFIX + code
						+ gson.toJson(companyHolder.getCompanies()));
			}
		} catch (Exception e) {
			logger.error("Error on saveProperty company configuration,", e);
		}
		
		return resource;
	}
	
	public void setRedisTemplate(RedisTemplate<String, Object> redisTemplate) {
		this.redisTemplate = redisTemplate;
	}
}
