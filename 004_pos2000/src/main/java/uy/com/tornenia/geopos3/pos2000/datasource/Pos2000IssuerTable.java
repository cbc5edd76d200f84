package uy.com.tornenia.geopos3.pos2000.datasource;

import java.util.List;

import uy.com.tornenia.geopos3.pos2000.Pos2000Issuer;

/**
 * getByCode in the Mongo-backed implementation returns null when no issuer matches.
 */
public interface Pos2000IssuerTable {

	/**
	 * Searches an issuer by code.
	 */
	public Pos2000Issuer getByCode(String code);

	/**
	 * Returns all issuers.
	 */
	public List<Pos2000Issuer> getIssuerList();

}
