/*
 * Base response type holding one header, which stays null until setResponseHeader is called.
 */
package uy.com.tornenia.geopos3.ecommerce.rest.dto;

@SuppressWarnings("serial")
public class GeoPayRestResponse {

	private GeoPayRestResponseHeader responseHeader;

	public GeoPayRestResponse() {
	}
	
	public GeoPayRestResponseHeader getResponseHeader() {
		return responseHeader;
	}

	public void setResponseHeader(GeoPayRestResponseHeader responseHeader) {
		this.responseHeader = responseHeader;
	}
	
}
