package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse;

/**
 * An empty type with no fields that does not extend Response.
 */
public class QueryLastNCloseResponse {

	public QueryLastNCloseResponse() {
	}
}
