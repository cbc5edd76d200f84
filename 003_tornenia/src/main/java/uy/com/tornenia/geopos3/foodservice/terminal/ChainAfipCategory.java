/*
 * Three fixed category constants; each ordinal follows declaration order.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

public enum ChainAfipCategory{
	MONOTRIBUTO,EXENTO,RESPONSABLEINSCRIPTO;
}
