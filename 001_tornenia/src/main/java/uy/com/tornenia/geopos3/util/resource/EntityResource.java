/*
 * Mongo document in the entity-resources collection. The company id, the _id and the update date
 * come from MultyCompanyEntity. The remaining fields have plain getters and setters.
 */
package uy.com.tornenia.geopos3.util.resource;

import java.util.List;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

/**
 * A configuration entry of a company: a code, its name and its possible values, grouped by
 * collection name.
 */
@Document(collection = "entity-resources")
public class EntityResource extends MultyCompanyEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Entries that share this value form one group.
	 */
	private String collectionName;

	private String code;

	private String name;

	/**
	 * Under Spring Data's default mapping the stored key is this field name as spelt. Renaming the
	 * field changes the key that existing documents are read from.
	 */
	private List<String> posibleValues;

	public String getCollectionName() {
		return collectionName;
	}

	public void setCollectionName(String collectionName) {
		this.collectionName = collectionName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getPosibleValues() {
		return posibleValues;
	}

	public void setPosibleValues(List<String> posibleValues) {
		this.posibleValues = posibleValues;
	}
}
