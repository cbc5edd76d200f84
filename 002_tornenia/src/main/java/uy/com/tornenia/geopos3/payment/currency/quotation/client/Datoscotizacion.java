/*
 * Holds one quotation row as a plain bean. The no-argument constructor and the getter and setter
 * for each field are the shape Axis's bean serializer uses to read it from the quotation SOAP
 * answer and write it back.
 */
package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import java.util.Date;

/**
 * One quotation row: the rate of a currency in a group on a day.
 */
public class Datoscotizacion {

	/**
	 * Same short type as the codes asked in a Wsbcucotizacionesin request.
	 */
	private short currencyCode;

	private byte group;

	private Date date;

	private double rate;

	public Datoscotizacion() {
	}

	public Datoscotizacion(short currencyCode, byte group, Date date, double rate) {
		this.currencyCode = currencyCode;
		this.group = group;
		this.date = date;
		this.rate = rate;
	}

	public short getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(short currencyCode) {
		this.currencyCode = currencyCode;
	}

	public byte getGroup() {
		return group;
	}

	public void setGroup(byte group) {
		this.group = group;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}
}
