/*
 * Serves payment modes, currencies, currency quotations and issuer plans from MongoDB, filtered to
 * the companies the company holder returns. When a RedisTemplate is set, a Redis read-through
 * cache sits in front of most lookups. Each cached lookup builds a key from a type prefix, the
 * lookup value and the Gson JSON of the company list. It reads Redis first, and on a miss it
 * queries MongoDB and stores any non-null result for twenty minutes. Every save, update, remove
 * and removeById passes to the parent data source and then drops all five key families, not only
 * the entries the write touched. Payment mode lists are sorted by id before they are returned.
 */
package uy.com.tornenia.geopos3.foodservice.payment.db;

import static org.springframework.data.mongodb.core.query.Criteria.where;
import static org.springframework.data.mongodb.core.query.Query.query;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.redis.core.RedisTemplate;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.audit.client.AuditTranslator;
import uy.com.tornenia.geopos3.currency.exception.CurrencyInUseException;
import uy.com.tornenia.geopos3.foodservice.currency.Currency;
import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;
import uy.com.tornenia.geopos3.foodservice.payment.CurrencyQuotation;
import uy.com.tornenia.geopos3.foodservice.payment.IssuerPlanData;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentModeCurrency;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentNavigation;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryFilter;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public class PaymentModeDataSourceImpl extends MongoDBDataSource implements PaymentModeDataSource {
	
    /**
     * Supplies the company list that filters most queries here and forms part of almost every
     * cache key, so it must be set before any lookup runs.
     */
    private CompanyHolder companyHolder;	
    
    /**
     * Currency lookups by id, name, isoName and isoCode, and the by-parent-company lookup, all
     * share this prefix, so one pattern in cleanCache clears them all.
     */
    private static final String CURRENCY_NAME_PREFIX		= "curency.name:";
    private static final String ISSUER_PLAN_PREFIX 			= "issuerPlan.issuer:";
	private static final String PAYMENT_NAME_PREFIX 		= "paymentMode.name:";
	private static final String ALL_CURRENCY_PREFIX 		= "curency.all:";
	private static final String ALL_PAYMENT_PREFIX 			= "paymentMode.all:";
	public static final String ADVANCE_PAYMENT_PM_ID 	 	= "ADVANCE_PAYMENT";
	private AuditTranslator			  auditTranslator;

	/**
	 * Time to live in seconds for every cached entry: 1200 s is 20 minutes. After a write through
	 * this class, cleanCache removes entries sooner.
	 */
	private static final long EXPIRE_TTL					= 1200L;
	
	/**
	 * While null, every lookup goes straight to MongoDB and cleanCache does nothing.
	 */
	private RedisTemplate<String, Object> redisTemplate; 	

	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}

	/**
	 * Uses KEYS pattern matching to delete every entry under each prefix, for every company list,
	 * because the cached lists and records cannot be told apart by which document changed.
	 */
	private void cleanCache(){
		if(redisTemplate != null) {
	        Set<String> keys = redisTemplate.keys(CURRENCY_NAME_PREFIX + "*");
	        redisTemplate.delete(keys);
	        keys = redisTemplate.keys(PAYMENT_NAME_PREFIX + "*");
	        redisTemplate.delete(keys);
			keys = redisTemplate.keys(ALL_CURRENCY_PREFIX + "*");
	        redisTemplate.delete(keys);
	        keys = redisTemplate.keys(ALL_PAYMENT_PREFIX + "*");
	        redisTemplate.delete(keys);
	        keys = redisTemplate.keys(ISSUER_PLAN_PREFIX + "*");
            redisTemplate.delete(keys);
		}
	}

	public void init(){
	}

	/**
	 * Only Currency and PaymentMode lists are cached; any other class falls through to the
	 * uncached load at the end.
	 */
	@Override
	public <T> List<T> loadAllByCompanies(List<String> companies, Class<T> entityClass){
		if (entityClass == Currency.class ){
			if(redisTemplate != null) {
				// The key includes the JSON form of the list, so order matters: ["A","B"] gives
				// "curency.all:[\"A\",\"B\"]", and ["B","A"] is a separate entry.
				List<T> value = (List<T>) redisTemplate.opsForValue().get(ALL_CURRENCY_PREFIX + (new Gson()).toJson(companies));
		        if(value == null) {
					List<T> res = sortCollection(entityClass, super.loadAllByCompanies(companies, entityClass));
					// Null results are not stored, so a miss that finds nothing queries MongoDB
					// again on the next call.
					if (res != null) {
						redisTemplate.opsForValue().set(ALL_CURRENCY_PREFIX + (new Gson()).toJson(companies), res, EXPIRE_TTL, TimeUnit.SECONDS);
					}
					return res;
		        }
		        return value;
			}
		} else if (entityClass == PaymentMode.class){
			if(redisTemplate != null) {
				List<T> value = (List<T>) redisTemplate.opsForValue().get(ALL_PAYMENT_PREFIX + (new Gson()).toJson(companies));
		        if(value == null) {
					List<T> res = sortCollection(entityClass, super.loadAllByCompanies(companies, entityClass));
					if (res != null) {
						redisTemplate.opsForValue().set(ALL_PAYMENT_PREFIX + (new Gson()).toJson(companies), res, EXPIRE_TTL, TimeUnit.SECONDS);
					}
					return res;
		        }
		        return value;
			}
		}
		return sortCollection(entityClass, super.loadAllByCompanies(companies, entityClass));
	}

	/**
	 * Sorts the given list in place only when the class is PaymentMode and returns the same list;
	 * other classes come back in the order the parent returned. The sort compares ids as strings,
	 * so "1", "10", "2" stay in that order rather than numeric order.
	 */
	private <T> List<T> sortCollection(Class<T> entityClass, List<T> res) {
		if (entityClass == PaymentMode.class) {
			Collections.sort((List<PaymentMode>) res, new Comparator<PaymentMode>() {
				@Override
				public int compare(PaymentMode o1, PaymentMode o2) {
					return o1.getPaymentModeId().compareTo(o2.getPaymentModeId());
				}
			});
		}
		return res;
	}

	/**
	 * Sorting happens per call, so with paging each page is sorted on its own, not across pages.
	 */
	@Override
	public <T> List<T> doQuery(RestQueryRequest query, Class<T> entityClass){
		return sortCollection(entityClass, super.doQuery(query, entityClass));
	}

	/**
	 * Goes through loadAllByCompanies, so it shares that method's cache and sorting.
	 */
	public <T> List<T> loadAll(Class<T> entityClass){
		return loadAllByCompanies(companyHolder.getCompanies(), entityClass);
	}

	@Override
	public PaymentMode getDefaultPaymentMode(){
		// The default is whichever payment mode has id "1" among the current companies; it can be
		// null if none exists.
		return getPaymentMode("1");
	}

	/**
	 * The id must not be null, because equals is called on it before any lookup.
	 */
	@Override
	public PaymentMode getPaymentMode(String paymentModeId){
		// Advance payment is the default payment mode under its own id and translated description
		if (paymentModeId.equals(ADVANCE_PAYMENT_PM_ID)){
			PaymentMode pm = getDefaultPaymentMode();
			pm.setDescription(auditTranslator.translate(paymentModeId));
			pm.setPaymentModeId(paymentModeId);
			return pm;
		}
		if(redisTemplate != null) {
			PaymentMode value = (PaymentMode) redisTemplate.opsForValue().get(PAYMENT_NAME_PREFIX + paymentModeId + 
					(new Gson()).toJson(companyHolder.getCompanies()));
	        if(value == null) {
	        	// findOne returns a single match even if several of the current companies hold a
	        	// mode with this id.
	        	PaymentMode res = mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("paymentModeId").is(paymentModeId)), PaymentMode.class);
	        	if (res != null) {
					redisTemplate.opsForValue().set(PAYMENT_NAME_PREFIX + paymentModeId + 
							(new Gson()).toJson(companyHolder.getCompanies()), res, EXPIRE_TTL, TimeUnit.SECONDS);
	        	}
	        	return res;
	        }
	        return value;
		}
		return mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("paymentModeId").is(paymentModeId)), PaymentMode.class);
	}

	/**
	 * Key example: currency id "X" for companies ["A"] gives "curency.name:id:X[\"A\"]".
	 */
	@Override
	public Currency getCurrencyById(String currencyId) {
		if(redisTemplate != null) {
			Currency value = (Currency) redisTemplate.opsForValue().get(CURRENCY_NAME_PREFIX + "id:" + currencyId + 
					(new Gson()).toJson(companyHolder.getCompanies()));
	        if(value == null) {
	        	Currency res = mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("currencyId").is(currencyId)), Currency.class);
	        	if (res != null) {
					redisTemplate.opsForValue().set(CURRENCY_NAME_PREFIX + "id:" + currencyId + 
							(new Gson()).toJson(companyHolder.getCompanies()), res, EXPIRE_TTL, TimeUnit.SECONDS);
	        	}
	        	return res;
	        }
	        return value;
		}
		return mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("currencyId").is(currencyId)), Currency.class);

	}

	@Override
	public Currency getCurrencyByName(String currencyName) {
		if(redisTemplate != null) {
			Currency value = (Currency) redisTemplate.opsForValue().get(CURRENCY_NAME_PREFIX + "name:" + currencyName + 
					(new Gson()).toJson(companyHolder.getCompanies()));
	        if(value == null) {
	        	Currency res = mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("name").is(currencyName)), Currency.class);
	        	if (res != null) {
					redisTemplate.opsForValue().set(CURRENCY_NAME_PREFIX + "name:" + currencyName + 
							(new Gson()).toJson(companyHolder.getCompanies()), res, EXPIRE_TTL, TimeUnit.SECONDS);
	        	}
	        	return res;
	        }
	        return value;
		}
		return mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("name").is(currencyName)), Currency.class);
	}

	/**
	 * Pattern.quote makes regex characters in the name match literally, and the anchors with the
	 * "i" option force a whole-name, case-insensitive match. A null name becomes the text "null".
	 * This lookup bypasses the cache.
	 */
	@Override
	public Currency getCurrencyByNameInsensitive(String currencyName) {
		return mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("name").regex("^" + Pattern.quote(String.valueOf(currencyName)) + "$", "i")), Currency.class);
	}

	@Override
	public Currency getCurrencyByIsoName(String currencyIsoName) {
		if(redisTemplate != null) {
			Currency value = (Currency) redisTemplate.opsForValue().get(CURRENCY_NAME_PREFIX + "isoName:" + currencyIsoName + 
					(new Gson()).toJson(companyHolder.getCompanies()));
	        if(value == null) {
	        	Currency res = mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("isoName").is(currencyIsoName)), Currency.class);
	        	if (res != null) {
					redisTemplate.opsForValue().set(CURRENCY_NAME_PREFIX + "isoName:" + currencyIsoName + 
							(new Gson()).toJson(companyHolder.getCompanies()), res, EXPIRE_TTL, TimeUnit.SECONDS);
	        	}
	        	return res;
	        }
	        return value;
		}
		return mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("isoName").is(currencyIsoName)), Currency.class);
	}

	@Override
	public Currency getCurrencyByIsoCode(String isoCode) {
		if(redisTemplate != null) {
			Currency value = (Currency) redisTemplate.opsForValue().get(CURRENCY_NAME_PREFIX + "isoCode:" + isoCode + 
					(new Gson()).toJson(companyHolder.getCompanies()));
	        if(value == null) {
	        	Currency res = mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("isoCode").is(isoCode)), Currency.class);
	        	if (res != null) {
					redisTemplate.opsForValue().set(CURRENCY_NAME_PREFIX + "isoCode:" + isoCode + 
							(new Gson()).toJson(companyHolder.getCompanies()), res, EXPIRE_TTL, TimeUnit.SECONDS);
	        	}
	        	return res;
	        }
	        return value;
		}
		return mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("isoCode").is(isoCode)), Currency.class);
	}

	/**
	 * Loads the currency by its document id, then checks its currencyId against every currency of
	 * every payment mode. It throws CurrencyInUseException before anything is removed if any mode
	 * uses it.
	 */
	@Override
	public void deleteCurrency(String id) throws Exception {
		Currency currency = mongoTemplate.findById(id, Currency.class);
		List<PaymentMode> paymentModes = getPaymentModes();
		for (PaymentMode pm : paymentModes){
			for (PaymentModeCurrency pmCurrency : pm.getPaymentModeCurrencies()){
				if (pmCurrency.getCurrencyId().equals(currency.getCurrencyId()) ){
					throw new CurrencyInUseException();
				}
			}
		}
		// The overridden removeById deletes the document and clears the cache.
		removeById(Currency.class, id);
        cleanCache();
	}

	/**
	 * Collects every payment mode of the current companies by paging through doQuery 50 at a time.
	 */
	private List<PaymentMode> getPaymentModes() {
		List<PaymentMode> result = new LinkedList<PaymentMode>();
    	int pageSize = 50;
    	int currentPageSize = 0;
    	int currentPageIndex = 0;
    	RestQueryRequest query = new RestQueryRequest();
		query.getFilters().add(new RestQueryFilter("companyId", true, companyHolder.getCompanies()));
    	do {
    		// The index advances after use, so offsets run 0, 50, 100 and so on.
    		query.setPageOffset(pageSize*currentPageIndex++);
        	query.setPageSize(pageSize);
        	List<PaymentMode> currentCol = doQuery(query, PaymentMode.class);
        	currentPageSize = currentCol.size();
        	result.addAll(currentCol);
    	} while ( currentPageSize == pageSize );
		return result;
	}
	
	/**
	 * This and the three following write methods delegate first and clear the cache afterwards, so
	 * a failing write throws before the cache is touched.
	 */
	@Override
	public void remove(Object object) {
		super.remove(object);
        cleanCache();
	}
	
	@Override
	public <T> void removeById(Class<T> entityClass, Serializable id) {
		super.removeById(entityClass, id);
        cleanCache();
	}
	
	@Override
	public void save(Object object) {
		super.save(object);
        cleanCache();
	}

	@Override
	public void update(Object object) {
		super.update(object);
        cleanCache();
	}

    @Override
    public List<Currency> getCurrencies() {
        return loadAllByCompanies(companyHolder.getCompanies(), Currency.class);
    }

    /**
     * Lists the payment modes whose navigation field equals the given value, for the current
     * companies only, without caching.
     */
    @Override
    public List<PaymentMode> getPaymentModeByNavigation(PaymentNavigation navigation) {
        return mongoTemplate.find(new Query(where("companyId").in(companyHolder.getCompanies())
                .and("navigation").is(navigation)), PaymentMode.class);
    }
    
    /**
     * Matches on reference currency ISO code alone; quotations are not filtered by company and are
     * not cached.
     */
    @Override
    public List<CurrencyQuotation> getCurrencyQuotations(String referenceCurrencyIsoCode){
    	return  mongoTemplate.find(query(where("referenceCurrencyIsoCode").is(referenceCurrencyIsoCode) ), CurrencyQuotation.class);
    }
    
    @Override
	public CurrencyQuotation getCurrencyQuotation(String referenceCurrencyIsoCode, String isoCode){
    	return  mongoTemplate.findOne(query(where("referenceCurrencyIsoCode").is(referenceCurrencyIsoCode).and("isoCode").is(isoCode)), CurrencyQuotation.class);
	}

	public void setRedisTemplate(RedisTemplate<String, Object> redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	public void setAuditTranslator(AuditTranslator auditTranslator) {
		this.auditTranslator = auditTranslator;
	}

	/**
	 * Same read-through pattern as the currency lookups, under the issuer plan prefix, keyed by
	 * code plus the company list JSON.
	 */
	@Override
	public IssuerPlanData getPlansByIssuerCode(String code) {
		if(redisTemplate != null) {
			IssuerPlanData value = (IssuerPlanData) redisTemplate.opsForValue().get(ISSUER_PLAN_PREFIX + code + 
					(new Gson()).toJson(companyHolder.getCompanies()));
	        if(value == null) {
	        	IssuerPlanData res = mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("code").is(code)), IssuerPlanData.class);
	        	if (res != null) {
					redisTemplate.opsForValue().set(ISSUER_PLAN_PREFIX + code + 
							(new Gson()).toJson(companyHolder.getCompanies()), res, EXPIRE_TTL, TimeUnit.SECONDS);
	        	}
	        	return res;
	        }
	        return value;
		}
		return mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompanies()).and("code").is(code)), IssuerPlanData.class);
	}

	/**
	 * Checks MongoDB directly, so it can see a plan that a cached getPlansByIssuerCode miss has
	 * not yet stored.
	 */
	@Override
	public boolean issuerPlanExistsByCode(String code) {
		return mongoTemplate.exists(new Query(where("companyId").in(companyHolder.getCompanies()).and("code").is(code)), IssuerPlanData.class);
	}

	/**
	 * Searches the given company together with the fixed company id "DEFAULT_CURRENCY", without
	 * using the company holder or the cache. The query sets no order for the case where both hold
	 * a currency with this name.
	 */
	@Override
	public Currency getCurrencyByNameCompany(String currencyName,String companyId) {
		List<String> companies = new ArrayList<String>();
		companies.add(companyId);	
		companies.add("DEFAULT_CURRENCY");	
		
		return mongoTemplate.findOne(new Query(where("companyId").in(companies).and("name").is(currencyName)), Currency.class);
	}
	
	/**
	 * Matches the given name against the description field, within the given company plus the
	 * fixed id "DEFAULT_PAYMENT", without caching.
	 */
	@Override 
	public PaymentMode getPaymentModeByNameCompany(String paymentName,String companyId) {
		List<String> companies = new ArrayList<String>();
		companies.add(companyId);	
		companies.add("DEFAULT_PAYMENT");	
		
		return mongoTemplate.findOne(new Query(where("companyId").in(companies).and("description").is(paymentName)), PaymentMode.class);

	}

	/**
	 * This key has no "id:" segment, and it uses the JSON of one company id, such as
	 * "curency.name:X\"C1\"". It is therefore separate from getCurrencyById's keys. On a miss the
	 * parent company list is fetched up to three times.
	 */
	@Override
	public Currency getCurrencyByIdByCompanyId(String currencyId,String companyId) {
		if(redisTemplate != null) {
			// Key and lookup both use the first entry of the parent's company list, so that list
			// must be non-empty or get(0) throws.
			Currency value = (Currency) redisTemplate.opsForValue().get(CURRENCY_NAME_PREFIX + currencyId + 
					(new Gson()).toJson(companyHolder.getCompaniesByParent(companyId).get(0)));
	        if(value == null) {
	        	Currency res = mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompaniesByParent(companyId).get(0)).and("currencyId").is(currencyId)), Currency.class);
	        	if (res != null) {
					redisTemplate.opsForValue().set(CURRENCY_NAME_PREFIX + currencyId + 
							(new Gson()).toJson(companyHolder.getCompaniesByParent(companyId).get(0)), res, EXPIRE_TTL, TimeUnit.SECONDS);
	        	}
	        	return res;
	        }
	        return value;
		}
		return mongoTemplate.findOne(new Query(where("companyId").in(companyHolder.getCompaniesByParent(companyId).get(0)).and("currencyId").is(currencyId)), Currency.class);

	}


}
