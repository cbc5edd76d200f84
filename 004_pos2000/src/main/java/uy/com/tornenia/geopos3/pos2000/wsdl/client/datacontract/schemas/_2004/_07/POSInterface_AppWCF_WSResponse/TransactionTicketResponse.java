/*
 * Extends Response with one ticket held as text.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse;

public class TransactionTicketResponse extends Response {

	private String ticket;

	public TransactionTicketResponse() {
	}

	/**
	 * Sets only ticket, so the inherited responseCode stays null until setResponseCode is called.
	 */
	public TransactionTicketResponse(String ticket) {
		this.ticket = ticket;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
}
