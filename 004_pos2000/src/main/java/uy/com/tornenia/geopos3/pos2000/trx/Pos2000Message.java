/*
 * Records one exchange with the authorizer: the request sent, the response received and the time
 * it was sent. All three are set one by one, and of the three only the response can be read back
 * through this class.
 */
package uy.com.tornenia.geopos3.pos2000.trx;

import java.util.Date;

import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.Request;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.Response;

/**
 * One request sent to the authorizer and its answer, stored inside its Pos2000Trx.
 */
public class Pos2000Message {

	private Request request;
	private Response response;
	private Date sendDate;

	public void setRequest(Request request) {
		this.request = request;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

}
