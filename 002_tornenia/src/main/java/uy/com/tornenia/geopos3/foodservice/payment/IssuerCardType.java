/*
 * Lists the two card kinds an issuer can be tagged with, stored as IssuerPlanData's type.
 */
package uy.com.tornenia.geopos3.foodservice.payment;

public enum IssuerCardType {
	Credito, Debito
}
