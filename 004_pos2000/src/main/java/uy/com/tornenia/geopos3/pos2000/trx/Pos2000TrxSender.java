/*
 * Sends a transaction to the remote POS service after first reversing older pending transactions,
 * and saves the trx state at each step. sendTrx creates or reuses the trx, reverses pendings by
 * terminal group or by terminal, records the request as a message, saves the trx as SENDED, lets
 * the callback make the call and stores its response. reverseTrx follows the same save-then-call
 * order through processFinancialReverse.
 */
package uy.com.tornenia.geopos3.pos2000.trx;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import uy.com.tornenia.geopos3.pos2000.Pos2000TerminalHelper;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos20000TransactionTypeEnum;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000Trx;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000TrxDataSource;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000TrxSendState;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.IPOSInterfaceService;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.Request;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.ReverseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.Response;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.ReverseResponse;

public class Pos2000TrxSender<R extends Request,RSP extends Response> {
	
	private Pos2000TrxDataSource dataSource;
	private Pos2000MessageBuilder messageBuilder;
	/**
	 * Formats the request time of each reverse request as 17 digits, from year through
	 * millisecond; one instance is shared by all calls on this sender.
	 */
	private SimpleDateFormat sdf =new SimpleDateFormat("yyyyMMddHHmmssSSS");
	private IPOSInterfaceService wsdlService;
	private static final Logger logger=Logger.getLogger(Pos2000TrxSender.class);
	/**
	 * Reverses each pending trx of this terminal in the order the data source returns them; a
	 * RemoteException ends the loop, so the remaining ones are not tried.
	 */
	public void sendTerminalPendings(final String branch,final String posId,final String systemId,final List<Long> excludedPendings) throws RemoteException{
		List<Pos2000Trx> pending=dataSource.getReversePendings(branch, posId, systemId,excludedPendings);
		
		for (Pos2000Trx trx : pending) {
			reverseTrx(trx);
		}
	}
	
	/**
	 * Same as sendTerminalPendings, but the pendings are looked up by terminal group and init
	 * question.
	 */
	private void sendGroupPendings(final String branch,final String terminalGroup,final String initQuestion,final String systemId,final List<Long> excludedPendings) throws RemoteException{
		List<Pos2000Trx> pending=dataSource.getReversePendings(branch, terminalGroup, initQuestion, systemId,excludedPendings);
		for (Pos2000Trx trx : pending) {
			reverseTrx(trx);
		}
	}

	public Pos2000TrxSender(final Pos2000TrxDataSource dataSource,final Pos2000MessageBuilder messageBuilder,final IPOSInterfaceService wsdlService) {
		this.dataSource=dataSource;
		this.messageBuilder=messageBuilder;
		this.wsdlService=wsdlService;
	}
	
	public Pos2000Trx reverseTrx(final Pos2000Trx trx) throws RemoteException{
	
		// Without a trxId there is nothing to reverse, so the trx is marked NEVER_SENDED and
		// stored with no remote call.
		if(trx.getTrxId()==null){
			logger.warn("Trx never send : "+trx.getId());
			trx.setSendState(Pos2000TrxSendState.NEVER_SENDED);
			dataSource.update(trx);
			return trx;
		}
		
		ReverseRequest request=new ReverseRequest(
				trx.getBranch(), 
				trx.getClientAppId(), 
				trx.getPosId(), 
				trx.getSystemId(), 
				sdf.format(new Date()), 
				trx.getUserId(),
				trx.getTrxId());
	
		messageBuilder.buildReverse(trx, request, null);
		
		// Saved as SENDED before the remote call, so if processFinancialReverse throws, the trx
		// stays stored in that state with its reverse request but no response.
		trx.setSendState(Pos2000TrxSendState.SENDED);
		dataSource.saveOrUpdate(trx);
		
		//wsdl service
		ReverseResponse response=wsdlService.processFinancialReverse(request);
		trx.setSendState(Pos2000TrxSendState.RESPONSED);
		trx.getReverse().setResponse(response);
		trx.setReversed(true);
		dataSource.update(trx);
		return trx;
	}
	
	public Pos2000Trx sendTrx(final Pos2000TerminalHelper terminalHelper,final Pos2000Trx trx,final Pos2000TrxCallBack<R,RSP> callBack,final R request,final Pos20000TransactionTypeEnum trxType) throws RemoteException{
		Pos2000Trx ret=trx;
		final List<Long> excludedPendings=new ArrayList<Long>();
		// A null trx means a new one, built from the terminal's data and completed by the
		// callback; an existing trx has its trxId put on the exclusion list handed to the pending
		// queries.
		if(ret==null){
			ret=new Pos2000Trx();
			ret.setDate(new Date());
			ret.setPosId(terminalHelper.getPosID());
			ret.setSystemId(terminalHelper.getSystemId());
			ret.setUserId(terminalHelper.getUserId());
			ret.setClientAppId(terminalHelper.getClientAppId());
			ret.setBranch(terminalHelper.getBranch());
			ret.setCompanyId(terminalHelper.getCompanyId());
			ret.setType(trxType);
			//********************* hasta aca trx general
			callBack.fillTrx(ret);
			//********************* desde aca a la implementacion el detalle
		}else{		
			excludedPendings.add(ret.getTrxId());
		}
		
		//primero si tiene pending groups
		if(ret.getInitQuestion()!=null){
			// A trx with an init question causes the pendings of its terminal group to be
			// reversed; otherwise the terminal's own pendings are reversed.
			sendGroupPendings(
					terminalHelper.getBranch(), 
					ret.getTerminalGroup(), 
					ret.getInitQuestion(), 
					terminalHelper.getSystemId(),
					excludedPendings);
		}else{
			sendTerminalPendings(terminalHelper.getBranch(), terminalHelper.getPosID(), terminalHelper.getSystemId(),excludedPendings);
		}
				
		//construir el mensaje
		Pos2000Message message=messageBuilder.build(ret, request, null);
		//actualizar la trx
		ret.setSendState(Pos2000TrxSendState.SENDED);
		// Stored before the callback's remote call, so a RemoteException leaves the trx saved as
		// SENDED with the request message but no response.
		dataSource.saveOrUpdate(ret);
		//send msg
		message=ret.getMessages().get(ret.getLastMessageIndex());
		
		message.setResponse(callBack.send(request, ret));		
		//return trx
		dataSource.update(ret);
		
		return ret;
	}
	
	
	
	
}
