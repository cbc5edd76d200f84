/*
 * Holds one acquirer response: its category, its raw code and its text. The three-argument
 * constructor sets all of them and nothing changes them afterwards, since there are no setters;
 * the empty constructor leaves all three null.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000AcquirerResponseCodeDataSourceImpl.POS2000AcquirerResponseCode;

/**
 * An acquirer response code with its category and text. Stored inside Pos2000Trx.
 */
public class Pos2000AcquirerResponseCodeEntry {

	private POS2000AcquirerResponseCode response;
	private String code;
	private String desc;

	public Pos2000AcquirerResponseCodeEntry() {
	}

	public Pos2000AcquirerResponseCodeEntry(POS2000AcquirerResponseCode response, String code, String desc) {
		this.response = response;
		this.code = code;
		this.desc = desc;
	}

	public POS2000AcquirerResponseCode getResponse() {
		return response;
	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

}
