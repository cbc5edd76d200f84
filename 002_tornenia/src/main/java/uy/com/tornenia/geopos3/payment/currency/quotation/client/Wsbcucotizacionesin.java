/*
 * Carries the request of the quotation SOAP call as a plain bean. The no-argument constructor and
 * the getter and setter for each field let Axis's bean serializer build it from XML and write it
 * out. The four-argument constructor fills it in one step.
 */
package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import java.util.Date;

/**
 * Request of the quotation service: the currency codes asked, the day range (both ends included)
 * and the group.
 */
public class Wsbcucotizacionesin {

	/**
	 * The array is stored as passed, not copied, so later changes by the caller show in the
	 * request.
	 */
	private short[] currencyCodes;

	private Date from;

	private Date to;

	private byte group;

	public Wsbcucotizacionesin() {
	}

	public Wsbcucotizacionesin(short[] currencyCodes, Date from, Date to, byte group) {
		this.currencyCodes = currencyCodes;
		this.from = from;
		this.to = to;
		this.group = group;
	}

	public short[] getCurrencyCodes() {
		return currencyCodes;
	}

	public void setCurrencyCodes(short[] currencyCodes) {
		this.currencyCodes = currencyCodes;
	}

	public Date getFrom() {
		return from;
	}

	public void setFrom(Date from) {
		this.from = from;
	}

	public Date getTo() {
		return to;
	}

	public void setTo(Date to) {
		this.to = to;
	}

	public byte getGroup() {
		return group;
	}

	public void setGroup(byte group) {
		this.group = group;
	}
}
