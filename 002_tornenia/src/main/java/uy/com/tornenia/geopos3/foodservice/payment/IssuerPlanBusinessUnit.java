/*
 * Three business units that serve as keys of the plan map in IssuerPlanData.
 */
package uy.com.tornenia.geopos3.foodservice.payment;

public enum IssuerPlanBusinessUnit {
	SALE, GAS_STATION, DELIVERY
}
