/*
 * Read access to files stored by company and path: listing a path, fetching one file by name, and
 * reading a byte range into a BasicDBObject.
 */
package uy.com.tornenia.geopos3.util.resource;

import com.mongodb.BasicDBObject;

import java.io.IOException;
import java.util.List;

public interface FileResourceDataSource {

	List<FileResource> getResourceIdsByPath(String path, List<String> companies);
	
	FileResource getResourceByName(String name, String path, String companyId);

	BasicDBObject read(String name, String path, String companyId, int initPos,
			int len) throws IOException;
}
