/*
 * Plain holder for a stamped code, store and expedition-point codes, a sequential number range,
 * three dates and a list of DocumentType values; it has accessors only and checks nothing.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Stampeds {

	private String stamped;

	private String storeCode;

	private String expeditionPointCode;

	/**
	 * The bounds are Strings, so comparing them as text puts "9" after "10"; they must be parsed
	 * as numbers for any range check.
	 */
	private String minSequencialNumber;

	private String maxSequencialNumber;

	/**
	 * Nothing checks that the start date falls before the end date or that either is set.
	 */
	private Date startStampedDate;

	private Date endStampedDate;

	private Date emissionStampedDate;

	/**
	 * Starts as an empty list, so the getter returns non-null unless setDocumentsType is given
	 * null.
	 */
	private List<DocumentType> documentsType = new ArrayList<DocumentType>();

	public String getStamped() {
		return stamped;
	}

	public void setStamped(String stamped) {
		this.stamped = stamped;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getExpeditionPointCode() {
		return expeditionPointCode;
	}

	public void setExpeditionPointCode(String expeditionPointCode) {
		this.expeditionPointCode = expeditionPointCode;
	}

	public String getMinSequencialNumber() {
		return minSequencialNumber;
	}

	public void setMinSequencialNumber(String minSequencialNumber) {
		this.minSequencialNumber = minSequencialNumber;
	}

	public Date getStartStampedDate() {
		return startStampedDate;
	}

	public void setStartStampedDate(Date startStampedDate) {
		this.startStampedDate = startStampedDate;
	}

	public Date getEndStampedDate() {
		return endStampedDate;
	}

	public void setEndStampedDate(Date endStampedDate) {
		this.endStampedDate = endStampedDate;
	}

	public Date getEmissionStampedDate() {
		return emissionStampedDate;
	}

	public void setEmissionStampedDate(Date emissionStampedDate) {
		this.emissionStampedDate = emissionStampedDate;
	}

	public List<DocumentType> getDocumentsType() {
		return documentsType;
	}

	public void setDocumentsType(List<DocumentType> documentsType) {
		this.documentsType = documentsType;
	}

	public String getMaxSequencialNumber() {
		return maxSequencialNumber;
	}

	public void setMaxSequencialNumber(String maxSequencialNumber) {
		this.maxSequencialNumber = maxSequencialNumber;
	}

}
