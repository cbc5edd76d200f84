package uy.com.tornenia.geopos3.foodservice.db;

import java.io.Serializable;
import java.util.Date;

import org.springframework.data.annotation.Id;

/**
 * Base of the entities that belong to one company. The entity id is stored as the Mongo _id.
 */
public class MultyCompanyEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String entityId;

	private String companyId;

	private Date updated;

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}
}
