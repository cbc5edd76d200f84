/*
 * Looks up the acquirer response entry that matches a response code.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

public interface Pos2000AcquirerResponseCodeDataSource {

	public Pos2000AcquirerResponseCodeEntry getResponseByCode(
			String responseCode);

}
