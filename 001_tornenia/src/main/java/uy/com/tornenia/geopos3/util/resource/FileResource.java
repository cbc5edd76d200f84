package uy.com.tornenia.geopos3.util.resource;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

/**
 * A stored file of a company. Its entity id is derived from company, path and name, as
 * "<path>/<company>/<name>", so the same file saved again replaces the stored one.
 */
@Document(collection = "file-resources")
public class FileResource extends MultyCompanyEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	private String path;

	private byte[] data;

	private long lastModification;

	public FileResource() {
	}

	public FileResource(String name, String path, String companyId) {
		this.name = name;
		this.path = path;
		setCompanyId(companyId);
		setEntityId(path + "/" + companyId + "/" + name);
	}

	public FileResource(String name, String path, byte[] data, long lastModification,
			String companyId) {
		this(name, path, companyId);
		this.data = data;
		this.lastModification = lastModification;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public long getLastModification() {
		return lastModification;
	}
}
