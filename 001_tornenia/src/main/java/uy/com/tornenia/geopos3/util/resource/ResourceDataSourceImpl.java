/*
 * MongoDB implementation, using the inherited mongoTemplate. Each FileResource, bytes included, is
 * kept as one document whose id is the FileResource entity id. EntityResource documents are
 * queried by companyId, collectionName, code and posibleValues.
 */
package uy.com.tornenia.geopos3.util.resource;

import com.mongodb.BasicDBObject;

import java.io.IOException;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;

public class ResourceDataSourceImpl extends MongoDBDataSource implements
		ResourceDataSource {

	@Override
	public FileResource getResourceByName(String name, String path,
			String companyId) {
		return mongoTemplate.findById(new FileResource(name, path, companyId)
				.getEntityId(), FileResource.class);
	}

	@Override
	public List<FileResource> getResourceIdsByPath(String path,
			List<String> companies) {
		Query query = new Query(Criteria.where("companyId").in(companies).and("path").is(path));
		// The data field is left out, so the listed resources carry no bytes.
		query.fields().exclude("data");

		return mongoTemplate.find(query, FileResource.class);
	}
	
	@Override
	public List<EntityResource> getResourcesByCode(String code) {
		return mongoTemplate.find(
				new Query(Criteria.where("code").is(code)),
				EntityResource.class);
	}
	
	@Override
	public FileResource getResourceByCollectionId(String id) {
		return mongoTemplate.findOne(
				new Query(Criteria.where("_id").is(id)),
				FileResource.class);
	}

	@Override
	public List<EntityResource> getResourceByCollection(String collectionName, List<String> companies) {
		return mongoTemplate.find(new Query(Criteria.where("companyId").in(companies).and("collectionName")
				.is(collectionName)), EntityResource.class);
	}

	@Override
	public List<EntityResource> getEntityResource(String companyId,
			String code, String value) {
		// Equality on the posibleValues array matches documents whose list contains value.
		return mongoTemplate.find(
				new Query(Criteria.where("companyId").is(companyId).and("code")
						.is(code).and("posibleValues").is(value)),
				EntityResource.class);
	}
	
	@Override
	public EntityResource getEntityResource(String collectionName, List<String> companies,
			String code) {
		// When several companies match, findOne returns the first document the query hits; no sort
		// is given.
		return mongoTemplate.findOne(
				new Query(Criteria.where("companyId").in(companies).and("collectionName")
						.is(collectionName).and("code")
						.is(code)),
				EntityResource.class);
	}

	@Override
	public BasicDBObject read(String name, String path, String companyId,
			int initPos, int len) throws IOException {
		FileResource file = getResourceByName(name, path, companyId);

		if (file == null)
			return null;
		// len 0 means up to the end: a 5000-byte file read from 1000 copies 4000 bytes. A range
		// past the array makes arraycopy throw IndexOutOfBoundsException, and a negative computed
		// len makes new byte[] throw NegativeArraySizeException.
		if (len == 0)
			len = file.getData().length - initPos;
		byte[] dest = new byte[len];
		System.arraycopy(file.getData(), initPos, dest, 0, dest.length);
		return new BasicDBObject("bytes", dest).append("len",
				file.getData().length).append("lastModification",
				file.getLastModification());
	}

}
