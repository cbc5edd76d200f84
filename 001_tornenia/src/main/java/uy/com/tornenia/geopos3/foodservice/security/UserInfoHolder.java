/*
 * Exposes user and supervisor ids and names, plus extra session data as a BSON Document.
 */
package uy.com.tornenia.geopos3.foodservice.security;

import org.bson.Document;

public interface UserInfoHolder {

	public String getUserId();
	public String getSupervisorId();
	public String getUserName();
	public String getSupervisorName();
	public Document getSessionAdditionalData();
}
