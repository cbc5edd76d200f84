/*
 * Four constants; the first three share names with ChainAfipCategory but belong to a separate
 * type.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

public enum ClientCategory{
	MONOTRIBUTO,EXENTO,RESPONSABLEINSCRIPTO, FINALCONSUMER;
}
