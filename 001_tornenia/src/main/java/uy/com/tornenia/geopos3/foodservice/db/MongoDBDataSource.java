/*
 * Implements DataSource on a MongoTemplate, which must be given through the constructor or
 * setMongoTemplate before any call. Every write path that stores whole objects stamps
 * MultyCompanyEntity instances with the current time before passing them to the template. Queries
 * flow doQuery to createQuery to createQueryCriteria, which turns each RestQueryFilter into one
 * Criteria (price range, date range, or buildDefaultCriteria), ANDs them, then applies the
 * request's offset and page size before the DataSourceQueryCallback runs the result. The shared
 * static SDF reads date-range bounds, and the writeConcern setting picks between per-object saves
 * and one bulk batch in updateMultiplesObjects.
 */
package uy.com.tornenia.geopos3.foodservice.db;

import com.mongodb.BasicDBObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.commons.lang3.math.NumberUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.springframework.data.mongodb.core.BulkOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.ProjectionOperation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Update;

import uy.com.tornenia.geopos3.util.rest.dto.RestQueryFilter;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public class MongoDBDataSource implements DataSource {

    protected MongoTemplate mongoTemplate;
    /**
     * The trailing Z is matched as literal text, not read as a zone, so the time in the string
     * counts as UTC only because of the zone set on this formatter.
     */
    public static SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        SDF.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public MongoDBDataSource(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
        SDF.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Only "NORMAL", in any letter case, selects per-object saves in updateMultiplesObjects; null
     * or any other value selects the unordered bulk batch.
     */
    private String writeConcern;

    /**
     * Leaves mongoTemplate null, so setMongoTemplate must run before any data method.
     */
    public MongoDBDataSource() {

    }

    /**
     * Start-up hook, called as the bean's init-method; subclasses that prepare data override it.
     */
    public void init() {
    }

    @Override
    public void updateMultiplesObjects(List<Object> objects, Class entityClass) {
        if (objects == null || objects.size() == 0) {
            return;
        }
        if (writeConcern != null && writeConcern.toUpperCase().equals("NORMAL")) {
// save not bulk operation

            for (Object object : objects) {
                // Each save is its own round trip and replaces the stored document by _id,
                // inserting it when absent; an exception stops the loop with earlier objects
                // already written.
                if (object instanceof MultyCompanyEntity) {
                    ((MultyCompanyEntity) object).setUpdated(new Date());

                    mongoTemplate.save(object);
                }
            }
        } else {

            // Unordered mode lets the server apply the queued writes in any order and continue
            // past one that fails; nothing is sent until execute below.
            BulkOperations ops = mongoTemplate.bulkOps(BulkOperations.BulkMode.UNORDERED, entityClass);
            for (Object object : objects) {
                if (object instanceof MultyCompanyEntity) {
                    ((MultyCompanyEntity) object).setUpdated(new Date());
                    BasicDBObject dbObject = new BasicDBObject();
                    // Converting with the template's own converter gives _id and field names as
                    // they are stored, so the _id filter below matches the stored document.
                    mongoTemplate.getConverter().write(object, dbObject);
                    if (dbObject.get("_id") != null) {
                        // Upsert with $set of the converted fields: fields the converter writes
                        // overwrite stored ones, other stored fields stay, and no match on _id
                        // inserts a new document.
                        ops.upsert(new org.springframework.data.mongodb.core.query.Query(org.springframework.data.mongodb.core.query.Criteria.where("_id").is(dbObject.get("_id"))), Update.fromDocument(new org.bson.Document("$set", dbObject)));
                    } else {
                        // Objects without an id are queued as plain inserts.
                        ops.insert(object);
                    }

                }

            }
            ops.execute();

        }
    }

    @Override
    public void save(Object object) {
        if (object instanceof MultyCompanyEntity) {
            ((MultyCompanyEntity) object).setUpdated(new Date());
        }
        mongoTemplate.insert(object);
    }

    @Override
    public <T> void saveAll(List<T> objects) {
        for (Object object : objects) {
            if (object instanceof MultyCompanyEntity) {
                ((MultyCompanyEntity) object).setUpdated(new Date());
            }
        }
        mongoTemplate.insertAll(objects);
    }

    @Override
    public void remove(Object object) {
        mongoTemplate.remove(object);
    }

    @Override
    public void update(Object object) {
        if (object instanceof MultyCompanyEntity) {
            ((MultyCompanyEntity) object).setUpdated(new Date());
        }
        mongoTemplate.save(object);
    }

    /* helper para obtener la cantidad de registros
     * de una determinada tabla.*/
    @Override
    public long getObjectQuantity(String objectName) {
        // A missing collection yields 0 without a count query; otherwise the empty Query counts
        // every document in the named collection.
        if (!mongoTemplate.collectionExists(objectName)) {
            return 0;
        }
        return mongoTemplate.count(new org.springframework.data.mongodb.core.query.Query(), objectName);
    }

    @Override
    public <T> T get(Class<T> entityClass, Serializable id) {
        // findById returns null when no document has this id.
        return mongoTemplate.findById(id, entityClass);
    }

    @Override
    public <T> List<T> loadAllByCompany(String company, Class<T> entityClass) {
        // Exact match on companyId.
        return mongoTemplate.find(new org.springframework.data.mongodb.core.query.Query(org.springframework.data.mongodb.core.query.Criteria.where("companyId").is(company)), entityClass);
    }

    @Override
    public <T> List<T> loadAllByCompanies(List<String> companies, Class<T> entityClass) {
        // Matches documents whose companyId is any entry of the list; an empty list matches
        // nothing.
        return mongoTemplate.find(new org.springframework.data.mongodb.core.query.Query(org.springframework.data.mongodb.core.query.Criteria.where("companyId").in(companies)), entityClass);
    }

    @Override
    public <T> List<T> loadAll(Class<T> entityClass) {
        // Loads the whole collection, with no paging.
        return mongoTemplate.findAll(entityClass);
    }

    @Override
    public void saveOrUpdate(Object object) {
        if (object instanceof MultyCompanyEntity) {
            ((MultyCompanyEntity) object).setUpdated(new Date());
        }
        mongoTemplate.save(object);
    }

    public void setMongoTemplate(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    @Override
    public <T> void removeById(Class<T> entityClass, Serializable id) {
        // The entity is loaded first and then removed as an object, costing two round trips.
        T elem = get(entityClass, id);
        // An id with no document removes nothing.
        if (elem != null) {
            mongoTemplate.remove(elem);
        }
    }

    @Override
    public <T> void updateFieldOfACollection(org.springframework.data.mongodb.core.query.Query q, String field, Object value, Class<T> entityClass, boolean multi) {
        Update u = new Update();
        u.set(field, value);
        if (multi) {
            mongoTemplate.updateMulti(q, u, entityClass);
        } else {
            mongoTemplate.updateFirst(q, u, entityClass);
        }
    }

    @Override
    public <T> List<T> loadAllAndOnlyIncludeFields(List<String> fields, Class<T> entityClass) {
        // The empty Query matches every document, so this projects the whole collection.
        return onlyIncludeFields(new org.springframework.data.mongodb.core.query.Query(), fields, entityClass);
    }

    @Override
    public <T> List<T> findAndOnlyIncludeFields(org.springframework.data.mongodb.core.query.Query query, List<String> fields, Class<T> entityClass) {
        return onlyIncludeFields(query, fields, entityClass);
    }

    private <T> List<T> onlyIncludeFields(org.springframework.data.mongodb.core.query.Query query, List<String> fields, Class<T> entityClass) {
        // Includes are added to the Query passed in, so it keeps the projection after the call; an
        // empty field list adds none and whole documents come back.
        org.springframework.data.mongodb.core.query.Field fieldsQuery = query.fields();
        for (String field : fields) {
            fieldsQuery = fieldsQuery.include(field);
        }
        return mongoTemplate.find(query, entityClass);
    }

    @Override
    public <T> List<T> doQuery(RestQueryRequest query, Class<T> entityClass) {
        // Builds the default callback over this template and data source, so only the request's
        // filters, paging and field list decide the result.
        return doQuery(query, entityClass, new DataSourceQueryCallback(mongoTemplate, this));
    }

    @Override
    public <T> List<T> doQuery(RestQueryRequest query, Class<T> entityClass, DataSourceQueryCallback<T> callback) {
        org.springframework.data.mongodb.core.query.Query q = createQuery(query);
        return callback.find(query, entityClass, q);
    }

    /**
     * Precondition: getFilters() is non-null. The given criteria, if any, is ANDed with one
     * criterion per filter. Returns null when nothing applies, the single criterion unchanged when
     * there is one, and an $and of all otherwise; e.g. a companyId criteria plus one text filter
     * on name becomes {$and:[{companyId:…},{name:/…/i}]}.
     */
    protected org.springframework.data.mongodb.core.query.Criteria createQueryCriteria(RestQueryRequest query, org.springframework.data.mongodb.core.query.Criteria criteria) {

        List<org.springframework.data.mongodb.core.query.Criteria> andCriterias = new ArrayList<>();
        Criteria criteriaAux;
        if (criteria != null) {
            andCriterias.add(criteria);
        }
        for (RestQueryFilter filter : query.getFilters()) {
            criteriaAux = null;
            // A numeric range tests price inside the prices array whatever the filter's property
            // name; values[0] is the minimum, values[1] the maximum, and the list must hold both
            // entries. A non-numeric bound is skipped, so ["10",""] yields only price >= 10.
            if (filter.isRangeNumber()) {
                //Si es mayor al min de rango
                if (NumberUtils.isNumber(filter.getValues().get(0))) {
                    criteriaAux = org.springframework.data.mongodb.core.query.Criteria.where("prices").elemMatch(org.springframework.data.mongodb.core.query.Criteria.where("price").gte(new BigDecimal(filter.getValues().get(0))));
                    andCriterias.add(criteriaAux);
                }

                //si es menor al maximo
                if (NumberUtils.isNumber(filter.getValues().get(1))) {
                    criteriaAux = org.springframework.data.mongodb.core.query.Criteria.where("prices").elemMatch(org.springframework.data.mongodb.core.query.Criteria.where("price").lte(new BigDecimal(filter.getValues().get(1))));
                    andCriterias.add(criteriaAux);
                }

            } else if (filter.isRangeDate()) {
                // A date range covers whole days, from 00:00:00 of the first date to 23:59:59 of
                // the second, in UTC as the bounds are read. An unparsable bound leaves that side open.
                criteriaAux = org.springframework.data.mongodb.core.query.Criteria.where(filter.getPropName());
                // Each call parses with its own copy, as SimpleDateFormat is not thread-safe.
                SimpleDateFormat sdf = (SimpleDateFormat) SDF.clone();
                try {
                    // Each bound has its own try, so one unparsable bound does not drop the other.
                    criteriaAux.gte(new DateTime(sdf.parse(filter.getValues().get(0)), DateTimeZone.UTC).withSecondOfMinute(0).withMinuteOfHour(0).withHourOfDay(0).toDate());//set to 0:0:00
                } catch (ParseException e) {

                }
                try {
                    criteriaAux.lte(new DateTime(sdf.parse(filter.getValues().get(1)), DateTimeZone.UTC).withSecondOfMinute(59).withMinuteOfHour(59).withHourOfDay(23).toDate());//set to 23:59:59
                } catch (ParseException e) {

                }

                // With neither bound parsed the criterion has no operator and is left out.
                if (!criteriaAux.getCriteriaObject().get(filter.getPropName(), org.bson.Document.class).isEmpty()) {
                    andCriterias.add(criteriaAux);
                }
            } else {
                // A filter with no values yields null and adds no condition.
                criteriaAux = buildDefaultCriteria(filter);
                if (criteriaAux != null) {
                    andCriterias.add(criteriaAux);
                }
            }

        }

        if (!andCriterias.isEmpty()) {
            // andOperator on a fresh Criteria yields a document holding only $and over every
            // collected criterion.
            if (andCriterias.size() > 1) {
                criteria = new org.springframework.data.mongodb.core.query.Criteria();
                criteria = criteria.andOperator(andCriterias.toArray(new org.springframework.data.mongodb.core.query.Criteria[andCriterias.size()]));
            } else {
                criteria = andCriterias.get(0);
            }

        }
        return criteria;
    }

    /**
     * Single value: with wholeWord, "true" or "false" match as booleans before the type is
     * checked, an INTEGER type parses with Integer.valueOf (a non-integer throws
     * NumberFormatException), and anything else matches as an exact string. Without wholeWord the
     * value is quoted and matched as a case-insensitive regex, i.e. a literal substring: "a.b"
     * matches "xa.by" but not "axb".
     */
    protected Criteria buildDefaultCriteria(RestQueryFilter filter) {
        if (filter.getValues().size() > 0) {
            if (filter.getValues().size() == 1) {
                if (filter.isWholeWord()) {
                    if (filter.getValues().get(0).equals("true") || filter.getValues().get(0).equals("false")) {
                        return buildCriteria(null, filter.getPropName()).is(Boolean.valueOf(filter.getValues().get(0)));
                    } else if (RestQueryFilter.Type.INTEGER.getValue().equals(filter.getType())) {
                        return buildCriteria(null, filter.getPropName()).is(Integer.valueOf(filter.getValues().get(0)));
                    } else {
                        return buildCriteria(null, filter.getPropName()).is(filter.getValues().get(0));
                    }
                } else {
                    return buildCriteria(null, filter.getPropName()).regex(Pattern.quote(filter.getValues().get(0)), "i");
                }
            } else {
                // Several values: companyId matches any of them through $in; any other field must
                // be an array holding all of them through $all, e.g. tags ["x","y"] needs both.
                if (filter.getPropName().equals("companyId")) {

                    return buildCriteria(null, filter.getPropName()).in(filter.getValues());
                } else {

                    return buildCriteria(null, filter.getPropName()).all(filter.getValues());
                }

            }
        }
        return null;
    }

    protected org.springframework.data.mongodb.core.query.Query createQuery(RestQueryRequest query, Criteria criteria) {
        org.springframework.data.mongodb.core.query.Query q;
        criteria = createQueryCriteria(query, criteria);
        if (criteria == null) {
            q = new org.springframework.data.mongodb.core.query.Query();
        } else {
            q = new org.springframework.data.mongodb.core.query.Query(criteria);
        }

        // Skip counts documents, not pages: offset 20 with size 10 returns documents 21 to 30. A
        // page size of 0 sets no limit.
        q.skip(Long.valueOf(query.getPageOffset()));
        q.limit(query.getPageSize());
        return q;
    }

    protected org.springframework.data.mongodb.core.query.Query createQuery(RestQueryRequest query) {
        return createQuery(query, null);
    }

    /**
     * Every call in this class passes null, so each filter starts its own where clause.
     */
    private Criteria buildCriteria(Criteria criteria, String field) {

        if (criteria == null) {
            criteria = Criteria.where(field);
        } else {
            criteria = criteria.and(field);
        }
        return criteria;
    }

    @Override
    public <T> T doQueryWithOneResult(RestQueryRequest query, Class<T> entityClass) {
        // Same filters and paging as doQuery; returns the first match after the offset is skipped,
        // or null when none.
        return mongoTemplate.findOne(createQuery(query), entityClass);

    }

    @Override
    public <T> boolean exists(RestQueryRequest query, Class<T> entityClass) {
        // True when at least one document matches the request's filters.
        return mongoTemplate.exists(createQuery(query), entityClass);
    }

    protected ProjectionOperation buildProjectOperation(String[] fields) {
        // Keeps each listed field under its own name, so output documents hold only those fields
        // plus _id.
        ProjectionOperation projectOp = new ProjectionOperation();

        for (String name : fields) {
            projectOp = projectOp.and(name).as(name);
        }
        return projectOp;
    }

    public void setWriteConcern(String writeConcern) {
        // Read only by updateMultiplesObjects; see the field for the value that matters.
        this.writeConcern = writeConcern;
    }

}
