/*
 * Wraps a request and its response in a Pos2000Message stamped with the current time, then
 * attaches it to a Pos2000Trx, either appended to its message list or set as its single reverse
 * message.
 */
package uy.com.tornenia.geopos3.pos2000.trx;

import java.util.Date;

import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000Trx;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.Request;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.Response;

public class Pos2000MessageBuilder {

	
	
	public Pos2000Message build(Pos2000Trx trx,Request request , Response response){
		Pos2000Message message= buildMsg(request,response);
		message.setSendDate(new Date());
		// Pos2000TrxSender reads the new message back with
		// getMessages().get(getLastMessageIndex()), so this counter must stay in step with the
		// message's position in the list.
		trx.setLastMessageIndex(trx.getLastMessageIndex()+1);
		trx.getMessages().add(message);
		return message;
	}

	/**
	 * Replaces any earlier reverse message; the message list and its index are left untouched.
	 */
	public Pos2000Message buildReverse(Pos2000Trx trx,Request request , Response response) {
		Pos2000Message message= buildMsg(request,response);
		trx.setReverse(message);
		return message;
		
	}
	
	
	private Pos2000Message buildMsg(Request request,Response response){
		Pos2000Message message=new Pos2000Message();
		message.setRequest(request);
		message.setResponse(response);
		message.setSendDate(new Date());
		return message;
	}
	
}
