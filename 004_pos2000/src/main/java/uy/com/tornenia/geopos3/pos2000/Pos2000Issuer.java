/*
 * Mutable holder that pairs an issuer's name and code with its acquirer and card type.
 * MongoPos2000IssuerTableImpl builds these with the no-argument constructor and the setters from
 * issuer plan data. Its getByCode then picks one by comparing the code field.
 */
package uy.com.tornenia.geopos3.pos2000;

import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000AcquirerTable.Pos2000Acquirer;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000CardType;

public class Pos2000Issuer {

	/**
	 * Filled from the plan's issuer id when built by MongoPos2000IssuerTableImpl.
	 */
	private String name;

	/**
	 * Lookup key: getByCode calls equals on this value, so an issuer left with a null code makes
	 * that scan throw NullPointerException.
	 */
	private String code;

	private Pos2000Acquirer acquirer;

	private Pos2000CardType cardType;

	public Pos2000Issuer() {
		super();
	}

	public Pos2000Issuer(String name, String code, Pos2000Acquirer acquirer, Pos2000CardType cardType) {
		this.name = name;
		this.code = code;
		this.acquirer = acquirer;
		this.cardType = cardType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Pos2000Acquirer getAcquirer() {
		return acquirer;
	}

	public void setAcquirer(Pos2000Acquirer acquirer) {
		this.acquirer = acquirer;
	}

	public Pos2000CardType getCardType() {
		return cardType;
	}

	public void setCardType(Pos2000CardType cardType) {
		this.cardType = cardType;
	}

}
