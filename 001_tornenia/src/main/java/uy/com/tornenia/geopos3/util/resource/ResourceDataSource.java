/*
 * Adds queries for EntityResource documents by collection, company, code and value, plus a
 * FileResource lookup by document id, to the generic DataSource operations and file reading.
 */
package uy.com.tornenia.geopos3.util.resource;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;

public interface ResourceDataSource extends DataSource, FileResourceDataSource{

	List<EntityResource> getResourceByCollection(String collectionName, List<String> companies);

	EntityResource getEntityResource(String collection, List<String> companies,  String code);

	List<EntityResource> getEntityResource(String companyId, String code,
			String value);

	List<EntityResource> getResourcesByCode(String code);

	FileResource getResourceByCollectionId(String id);

}
