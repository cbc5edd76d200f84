/*
 * Callback through which Pos2000TrxSender lets each transaction kind fill in its own trx details
 * and make its own remote call.
 */
package uy.com.tornenia.geopos3.pos2000.trx;

import java.rmi.RemoteException;

import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000Trx;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.Request;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.Response;

public interface Pos2000TrxCallBack<R extends Request,RSP extends Response> {
	
	public void fillTrx(Pos2000Trx trx);
	
	/**
	 * Called after the trx is saved as SENDED; its return value becomes the response of the latest
	 * message.
	 */
	public RSP send(R request,Pos2000Trx trx) throws RemoteException;
	

}
