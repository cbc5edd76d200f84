/*
 * Base type holding one Integer response code, which is null until a constructor or setter gives
 * it a value. The one-argument constructors of its subclasses do not pass a code up.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse;

public class Response {

	private Integer responseCode;

	public Response() {
	}

	public Response(Integer responseCode) {
		this.responseCode = responseCode;
	}

	public Integer getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(Integer responseCode) {
		this.responseCode = responseCode;
	}
}
