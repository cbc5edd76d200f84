/*
 * Request header holding a timestamp, net identifiers, an audit number, a version and a digital
 * signature, all kept as text.
 */
package uy.com.tornenia.geopos3.ecommerce.rest.dto;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("serial")
public class GeoPayRestRequestHeader {

	private String dateTime;
	private String netId;
	private String netDescription;
	private String auditNumber;
	private String version;
	private String digitalSign;
	
	public GeoPayRestRequestHeader() {
		// Every new header starts with this version preset, and setVersion replaces it.
		this.version = "1.11";
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(Date dateTime) {
		// A fresh formatter on each call avoids sharing a SimpleDateFormat between threads. It
		// uses the JVM's default time zone and a 24-hour clock. format is called with no null
		// check before it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.dateTime = sdf.format(dateTime);
	}

	public String getNetId() {
		return netId;
	}

	public void setNetId(String netId) {
		this.netId = netId;
	}

	public String getNetDescription() {
		return netDescription;
	}

	public void setNetDescription(String netDescription) {
		this.netDescription = netDescription;
	}

	public String getAuditNumber() {
		return auditNumber;
	}

	public void setAuditNumber(String auditNumber) {
		this.auditNumber = auditNumber;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDigitalSign() {
		return digitalSign;
	}

	public void setDigitalSign(String digitalSign) {
		this.digitalSign = digitalSign;
	}
	
}
