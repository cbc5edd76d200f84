/*
 * Supplies the identifying strings of a terminal and its owner through plain getters, with no
 * defaults of its own.
 */
package uy.com.tornenia.geopos3.pos2000;

public interface Pos2000TerminalHelper {

	public abstract String getBranch();

	public abstract String getClientAppId();

	public abstract String getPosID();

	public abstract String getSystemId();

	public abstract String getUserId();

	public abstract String getMerchant();

	public abstract String getCompanyId();

}
