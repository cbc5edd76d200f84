/*
 * Two card kinds; MongoPos2000IssuerTableImpl reaches them through valueOf on an upper-cased
 * issuer plan type.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

public enum Pos2000CardType {

	CREDITO, DEBITO;

}
