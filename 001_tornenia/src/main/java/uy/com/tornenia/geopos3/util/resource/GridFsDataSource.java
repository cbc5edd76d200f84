/*
 * Stores and reads company files in GridFS. Each FileResource, without its bytes, is kept as the
 * GridFS file's metadata, and its entity id is used as the GridFS filename. Lookups rebuild a
 * FileResource from that metadata through the MongoTemplate converter, so both templates must be
 * set before use. getByName builds a throwaway FileResource from name, path and company only to
 * compute the same entity id.
 */
package uy.com.tornenia.geopos3.util.resource;

import com.mongodb.BasicDBObject;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.gridfs.GridFSFindIterable;
import com.mongodb.client.gridfs.model.GridFSFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsTemplate;

public class GridFsDataSource implements FileResourceDataSource {

	private GridFsTemplate gridFsTemplate;

	protected MongoTemplate mongoTemplate;

	public List<FileResource> getResourceIdsByPath(String path,
			List<String> companies) {

		// Matches only on the metadata written by save. The results carry no bytes, since only the
		// metadata is converted.
		Query query = Query.query(Criteria.where("metadata.companyId")
				.in(companies).and("metadata.path")
				.is(path));
		query.fields().include("metadata");
		 GridFSFindIterable res = gridFsTemplate.find(query);

		List<FileResource> result = new ArrayList<>();
		MongoCursor<GridFSFile> iter = res.iterator();
	while(iter.hasNext()){
		GridFSFile file = iter.next();
		result.add(mongoTemplate.getConverter().read(FileResource.class, file.getMetadata()));
		}

		return result;
	}

	public void save(FileResource fileResource) {
		// Data is nulled before storing so the bytes go in only as file content and are not copied
		// into the metadata. It is restored afterwards so the caller's object is left as it was;
		// if store throws, data stays null.
		byte[] data = fileResource.getData();
		fileResource.setData(null);
		// Elimino el archivo para poder insertar el nuevo siempre con el nuevo
		// id.
		gridFsTemplate
				.delete(Query.query(Criteria.where("filename").is(
						fileResource.getEntityId())));
		// Storing right after the delete leaves one file with this entity id as its filename, so
		// findOne in getByName sees the latest one.
		gridFsTemplate.store(new ByteArrayInputStream(data),
				fileResource.getEntityId(), null, fileResource);
		fileResource.setData(data);
	}

	public GridFSFile getByName(String name, String path, String companyId) {
		Query query = Query.query(Criteria.where("filename").is(
				new FileResource(name, path, companyId).getEntityId()));

		return gridFsTemplate.findOne(query);
	}

	public GridFsTemplate getGridFsTemplate() {
		return gridFsTemplate;
	}

	public void setGridFsTemplate(GridFsTemplate gridFsTemplate) {
		this.gridFsTemplate = gridFsTemplate;
	}

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	/**
	 * The stored FileResource, rebuilt from the file's metadata with the file's bytes as data; null
	 * when no file has that name, path and company.
	 */
	@Override
	public FileResource getResourceByName(String name, String path, String companyId) {
		GridFSFile file = getByName(name, path, companyId);
		if (file == null)
			return null;
		FileResource resource = mongoTemplate.getConverter().read(FileResource.class,
				file.getMetadata());
		try (InputStream in = gridFsTemplate.getResource(file).getInputStream()) {
			resource.setData(in.readAllBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return resource;
	}

	/**
	 * Reads len bytes from initPos, or to the end when len is 0. "len" is the size of the whole
	 * file, as in ResourceDataSourceImpl.
	 */
	@Override
	public BasicDBObject read(String name, String path, String companyId, int initPos, int len)
			throws IOException {
		GridFSFile file = getByName(name, path, companyId);
		if (file == null)
			return null;
		byte[] dest;
		try (InputStream in = gridFsTemplate.getResource(file).getInputStream()) {
			// skipNBytes throws EOFException when initPos is past the end. Near the end,
			// readNBytes may return fewer than len bytes.
			in.skipNBytes(initPos);
			dest = len == 0 ? in.readAllBytes() : in.readNBytes(len);
		}
		// Example: a 5000-byte file read from 1000 with len 0 gives 4000 bytes and len 5000.
		// lastModification comes from the converted metadata.
		return new BasicDBObject("bytes", dest).append("len", file.getLength()).append(
				"lastModification", mongoTemplate.getConverter()
						.read(FileResource.class, file.getMetadata()).getLastModification());
	}
}
