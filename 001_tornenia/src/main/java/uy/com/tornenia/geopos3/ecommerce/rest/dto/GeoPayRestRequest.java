/*
 * Base request type holding one header, which GeoPayRestPaymentRequest and
 * GeoPayRestEchoTestRequest inherit through these accessors.
 */
package uy.com.tornenia.geopos3.ecommerce.rest.dto;

@SuppressWarnings("serial")
public class GeoPayRestRequest {

	private GeoPayRestRequestHeader requestHeader;
	
	public GeoPayRestRequest() {
	}

	public GeoPayRestRequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(GeoPayRestRequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
