/*
 * Declares the remote POS service as a java.rmi.Remote interface. Each operation takes one request
 * object and returns its matching response type. The exceptions are echoTest, which takes no
 * argument, and the two ticket stream methods, which take plain values and return bytes. Every
 * method declares RemoteException, as RMI requires for remote interfaces, and Pos2000TrxSender
 * passes that exception on to its own callers.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.CancelPurchaseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.CardQueryRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.CloseBatchTicketRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.ConfirmPurchaseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.EchoTransactionRquest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.OfflinePurchaseRefundRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.OfflinePurchaseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.OfflinePurchaseVoidRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PrintDocumentRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseQueryRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseRefundRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseVoidRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.QueryCloseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.QueryLastNCloseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.QueryRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.QueryTransactionsCurrentBatchRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.ReverseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.TransactionTicketRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CancelPurchaseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CardQueryResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CloseBatchTicketResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.ConfirmPurchaseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.EchoResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.EchoTransactionResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.OfflinePurchaseRefundResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.OfflinePurchaseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.OfflinePurchaseVoidResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PrintDocumentResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseQueryResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseRefundResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseVoidResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.QueryCloseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.QueryLastNCloseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.QueryResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.QueryTransactionsCurrentBatchResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.ReverseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.TransactionTicketResponse;

public interface IPOSInterfaceService extends Remote{
	
	/**
	 * Online purchase; the offline variant below takes a separate request type, so the two cannot
	 * be swapped.
	 */
	public PurchaseResponse processFinancialPurchase(PurchaseRequest request) throws RemoteException;
	
	/**
	 * Offline counterpart of processFinancialPurchase, with its own request and response types.
	 */
	public OfflinePurchaseResponse processOfflineFinancialPurchase(OfflinePurchaseRequest request) throws RemoteException;
	
	/**
	 * Purchase confirmation, taking its own ConfirmPurchaseRequest rather than the original
	 * PurchaseRequest.
	 */
	public ConfirmPurchaseResponse processConfirmFinancialPurchase(ConfirmPurchaseRequest request) throws RemoteException;
	
	/**
	 * Pos2000TrxSender.reverseTrx calls this only after the trx is saved as SENDED, then stores
	 * the result on the trx's reverse message.
	 */
	public ReverseResponse processFinancialReverse(ReverseRequest request) throws RemoteException;
	
	/**
	 * Purchase cancellation, named without the process prefix that the other purchase operations
	 * use.
	 */
	public CancelPurchaseResponse cancelFinancialPurchase(CancelPurchaseRequest request) throws RemoteException;
	
	/**
	 * Online void by ticket; the offline form follows it.
	 */
	public PurchaseVoidResponse processFinancialPurchaseVoidByTicket(PurchaseVoidRequest request) throws RemoteException;
	
	/**
	 * Offline void by ticket, with request and response types kept separate from those of the
	 * online void.
	 */
	public OfflinePurchaseVoidResponse processOfflineFinancialPurchaseVoidByTicket(OfflinePurchaseVoidRequest request) throws RemoteException;
	
	/**
	 * Online refund of a purchase.
	 */
	public PurchaseRefundResponse processFinancialPurchaseRefund(PurchaseRefundRequest request) throws RemoteException;
	
	/**
	 * Offline refund, paired with processFinancialPurchaseRefund in the same way as the other
	 * offline operations.
	 */
	public OfflinePurchaseRefundResponse processOfflineFinancialPurchaseRefund(OfflinePurchaseRefundRequest request) throws RemoteException;
	
	/**
	 * Query about a purchase, separate from the general processQuery and from the card query.
	 */
	public PurchaseQueryResponse processFinancialPurchaseQuery(PurchaseQueryRequest request) throws RemoteException;
	
	/**
	 * Card query, with its own request and response types.
	 */
	public CardQueryResponse processCardQuery(CardQueryRequest request) throws RemoteException;
	
	/**
	 * General query operation.
	 */
	public QueryResponse processQuery(QueryRequest request) throws RemoteException;
	
	/**
	 * Close query; processQueryLastNClose below uses a request type of its own.
	 */
	public QueryCloseResponse processCloseQuery(QueryCloseRequest request) throws RemoteException;
	
	/**
	 * Echo check that takes no arguments, unlike echoTestTransaction, which sends a request.
	 */
	public EchoResponse echoTest() throws RemoteException;
	
	/**
	 * Query of the transactions in the current batch.
	 */
	public QueryTransactionsCurrentBatchResponse processCurrentTransactionsBatchQuery(QueryTransactionsCurrentBatchRequest request) throws RemoteException;
	
	/**
	 * Query of the last N closes; N travels inside QueryLastNCloseRequest.
	 */
	public QueryLastNCloseResponse processQueryLastNClose(QueryLastNCloseRequest request) throws RemoteException;
	
	/**
	 * Echo check that sends an EchoTransactionRquest and returns an EchoTransactionResponse.
	 */
	public EchoTransactionResponse echoTestTransaction(EchoTransactionRquest request) throws RemoteException;
	
	/**
	 * Document print request.
	 */
	public PrintDocumentResponse printDocument(PrintDocumentRequest request) throws RemoteException;
	
	/**
	 * Returns a transaction ticket wrapped in a response object; getHTMLTransactionTicketStream
	 * returns it as raw bytes instead.
	 */
	public TransactionTicketResponse getHTMLTransactionTicket(TransactionTicketRequest request) throws RemoteException;
	
	/**
	 * Raw-bytes form of the transaction ticket, with branch, trxId, isGlossy, posID, systemId and
	 * userId passed as separate values instead of a request object; the boxed Long and Boolean
	 * allow null to be passed.
	 */
	public byte[] getHTMLTransactionTicketStream(String branch,Long trxId,Boolean isGlossy,String posID,String systemId,String userId) throws RemoteException;
	
	/**
	 * Close-batch ticket wrapped in a response object.
	 */
	public CloseBatchTicketResponse getHTMLCloseBatchTicket(CloseBatchTicketRequest request) throws RemoteException;
	
	/**
	 * Raw-bytes form of the close-batch ticket, keyed by batchId, with the same branch, posID,
	 * systemId and userId values as the transaction ticket stream but no isGlossy flag.
	 */
	public byte[] getHTMLCloseBatchTicketStream(String branch,Long batchId,String posID,String systemId,String userId)throws RemoteException ;
	
}
