/*
 * Holds a query's date range, terminal and system values and some reserved slots, as a bean with
 * get and set pairs and no checks. It does not extend Request, so it keeps its own systemId and
 * none of the other terminal values.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

/**
 * The reserved fields stand where the callers pass null or ""; nothing reads them.
 */
public class QueryRequest {

	private String reserved1;
	private String reserved2;
	/**
	 * Both dates are plain Strings; nothing here checks their format or that fromDate comes before
	 * toDate.
	 */
	private String fromDate;
	/**
	 * This is a primitive, so it reads false after the no-argument constructor unless a setter
	 * changes it.
	 */
	private boolean reservedFlag;
	private String terminalId;
	private String systemId;
	private String toDate;
	private String reserved3;

	public QueryRequest() {
	}

	/**
	 * The argument order matches the field order. Seven of the eight parameters are Strings, so
	 * swapping two of them compiles without complaint.
	 */
	public QueryRequest(String reserved1, String reserved2, String fromDate, boolean reservedFlag, String terminalId, String systemId, String toDate, String reserved3) {
		this.reserved1 = reserved1;
		this.reserved2 = reserved2;
		this.fromDate = fromDate;
		this.reservedFlag = reservedFlag;
		this.terminalId = terminalId;
		this.systemId = systemId;
		this.toDate = toDate;
		this.reserved3 = reserved3;
	}

	public String getReserved1() {
		return reserved1;
	}

	public void setReserved1(String reserved1) {
		this.reserved1 = reserved1;
	}

	public String getReserved2() {
		return reserved2;
	}

	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public boolean isReservedFlag() {
		return reservedFlag;
	}

	public void setReservedFlag(boolean reservedFlag) {
		this.reservedFlag = reservedFlag;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getReserved3() {
		return reserved3;
	}

	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}
}
