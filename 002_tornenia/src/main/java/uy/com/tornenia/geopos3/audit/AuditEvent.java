package uy.com.tornenia.geopos3.audit;

import com.mongodb.BasicDBObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uy.com.tornenia.geopos3.audit.client.FSAuditAppName;

/**
 * One audited operation as it goes to the audit queue: which application did what, for which
 * company and when, with its level, tags and description.
 */
public class AuditEvent {

	private FSAuditAppName appName;
	private String eventName;
	private String companyId;
	private Date date;
	private AuditLevel level;
	private String auditObjectType;
	private BasicDBObject eventDescription;
	private String shortDescription;
	// JSON text of the objects involved, e.g. the object before and after an update.
	private String auditObject;
	private long operationTime;
	private List<AuditQueryTag> tags = new ArrayList<AuditQueryTag>();

	public AuditEvent(FSAuditAppName appName, String eventName, String companyId, Date date) {
		this.appName = appName;
		this.eventName = eventName;
		this.companyId = companyId;
		this.date = date;
	}

	public List<AuditQueryTag> getTags() {
		return tags;
	}

	public BasicDBObject getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(BasicDBObject eventDescription) {
		this.eventDescription = eventDescription;
	}

	public void setLevel(AuditLevel level) {
		this.level = level;
	}

	public void setAuditObjectType(String auditObjectType) {
		this.auditObjectType = auditObjectType;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setAuditObject(String auditObject) {
		this.auditObject = auditObject;
	}

	public void setOperationTime(long operationTime) {
		this.operationTime = operationTime;
	}
}
