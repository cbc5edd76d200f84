/*
 * Wraps a JAX-RPC stub for the point-of-sale web service behind the same IPOSInterfaceService
 * interface, so callers can use it without handling a locator. A constructor stores the endpoint
 * and timeout, then builds the stub through POSInterfaceServiceLocator. Each service method first
 * re-runs that setup if the stub field is still null, then hands its arguments straight to the
 * stub and returns the stub's result unchanged. The endpoint string and the stub are the shared
 * state: setEndpoint pushes a new address onto an existing stub, while the timeout is read only
 * during setup.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client;

import javax.xml.rpc.ServiceException;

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

public class IPOSInterfaceServiceProxy implements IPOSInterfaceService {
  /**
   * Endpoint address given by the caller or, when none was given, the stub's own default address
   * read back during setup; null until one of these is known.
   */
  private String _endpoint = null;
  /**
   * Stub produced by the locator; null before setup and after a lookup that threw
   * ServiceException, so the next call tries the lookup again.
   */
  private IPOSInterfaceService iPOSInterfaceService = null;
  /**
   * Timeout handed to the locator during setup; stays 0 with the no-argument constructor.
   */
  private int timeout;
  
  /**
   * Builds the stub with timeout 0 and no endpoint, so the stub keeps its default address, which
   * setup then copies into _endpoint.
   */
  public IPOSInterfaceServiceProxy() {
    _initIPOSInterfaceServiceProxy();
  }
  
  /**
   * Both fields are assigned before setup because _initIPOSInterfaceServiceProxy reads them; for
   * example, given an address and 30000, the locator gets 30000 and the stub is pointed at that
   * address.
   */
  public IPOSInterfaceServiceProxy(String endpoint, int timeout) {
	this.timeout = timeout;
	_endpoint = endpoint;
    _initIPOSInterfaceServiceProxy();
  }
  
  /**
   * Creates a fresh locator on every run, so a timeout changed through setTimeout only matters if
   * this runs again.
   */
  private void _initIPOSInterfaceServiceProxy() {
    // A ServiceException from the lookup is swallowed and the stub field keeps its previous value,
    // null in the constructor case; callers see it only as a retry on their next call.
    try {
      POSInterfaceServiceLocator locator = new POSInterfaceServiceLocator();
      locator.setTimeout(timeout);
      // The result is cast to javax.xml.rpc.Stub below, so an object not implementing Stub would
      // fail there with ClassCastException.
      iPOSInterfaceService = locator.getBasicHttpBinding_IPOSInterfaceService();
      // The endpoint is synced in one direction or the other: a known address overrides the
      // stub's, otherwise the stub's address is copied out so getEndpoint reports the one actually
      // in use.
      if (iPOSInterfaceService != null) {
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)iPOSInterfaceService)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)iPOSInterfaceService)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (ServiceException serviceException) {}
  }
  
  /**
   * Returns null only if no address was supplied and setup has not yet read one from the stub.
   */
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * Stores the address and, when a stub exists, applies it at once; with no stub yet it is applied
   * by the next setup, because setup overrides the stub's address whenever _endpoint is set.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (iPOSInterfaceService != null)
      ((javax.xml.rpc.Stub)iPOSInterfaceService)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Exposes the underlying stub, creating it first if still null; a stub returned here carries the
   * endpoint set through this proxy.
   */
  public IPOSInterfaceService getIPOSInterfaceService() {
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService;
  }
  
  /**
   * Every service method below follows this pattern: create the stub lazily if it is null, then
   * forward the request object unchanged; a RemoteException from the stub propagates to the caller
   * untouched.
   */
  public PurchaseResponse processFinancialPurchase(PurchaseRequest purchaseRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processFinancialPurchase(purchaseRequest);
  }
  
  /**
   * Offline variants take their own request and response types but are forwarded exactly like
   * their online counterparts.
   */
  public  OfflinePurchaseResponse processOfflineFinancialPurchase(OfflinePurchaseRequest offlineRequest) throws java.rmi.RemoteException{
	    if (iPOSInterfaceService == null)
	      _initIPOSInterfaceServiceProxy();
	    return iPOSInterfaceService.processOfflineFinancialPurchase(offlineRequest);
  }
  
  public ConfirmPurchaseResponse processConfirmFinancialPurchase(ConfirmPurchaseRequest confirmPurchaseRequest) throws java.rmi.RemoteException {
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processConfirmFinancialPurchase(confirmPurchaseRequest);
  }
  
  public ReverseResponse processFinancialReverse(ReverseRequest reverseRequest) throws java.rmi.RemoteException {
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processFinancialReverse(reverseRequest);
  }
  
  public CancelPurchaseResponse cancelFinancialPurchase(CancelPurchaseRequest cancelPurchaseRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.cancelFinancialPurchase(cancelPurchaseRequest);
  }
  
  public PurchaseVoidResponse processFinancialPurchaseVoidByTicket(PurchaseVoidRequest purchaseVoidRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processFinancialPurchaseVoidByTicket(purchaseVoidRequest);
  }
  
  /**
   * Same lazy-setup-then-forward pattern as the online void; the stub decides how offline and
   * online voids differ.
   */
  public OfflinePurchaseVoidResponse processOfflineFinancialPurchaseVoidByTicket(OfflinePurchaseVoidRequest offlineVoidRequest) throws java.rmi.RemoteException{
	    if (iPOSInterfaceService == null)
	      _initIPOSInterfaceServiceProxy();
	    return iPOSInterfaceService.processOfflineFinancialPurchaseVoidByTicket(offlineVoidRequest);

  }
  
  public PurchaseRefundResponse processFinancialPurchaseRefund(PurchaseRefundRequest purchaseRefundRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processFinancialPurchaseRefund(purchaseRefundRequest);
  }
  
  public OfflinePurchaseRefundResponse processOfflineFinancialPurchaseRefund(OfflinePurchaseRefundRequest offlineRefundRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processOfflineFinancialPurchaseRefund(offlineRefundRequest);
  }
  
  public PurchaseQueryResponse processFinancialPurchaseQuery(PurchaseQueryRequest purchaseQueryRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processFinancialPurchaseQuery(purchaseQueryRequest);
  }
  
  public CardQueryResponse processCardQuery(CardQueryRequest cardQueryRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processCardQuery(cardQueryRequest);
  }
  
  public QueryResponse processQuery(QueryRequest queryRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processQuery(queryRequest);
  }
  
  public QueryCloseResponse processCloseQuery(QueryCloseRequest queryCloseRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processCloseQuery(queryCloseRequest);
  }
  
  /**
   * The only service method without caller data; it forwards a call with no arguments.
   */
  public EchoResponse echoTest() throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.echoTest();
  }
  
  public QueryTransactionsCurrentBatchResponse processCurrentTransactionsBatchQuery(QueryTransactionsCurrentBatchRequest currentBatchRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processCurrentTransactionsBatchQuery(currentBatchRequest);
  }
  
  public QueryLastNCloseResponse processQueryLastNClose(QueryLastNCloseRequest queryLastNCloseRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.processQueryLastNClose(queryLastNCloseRequest);
  }
  
  public EchoTransactionResponse echoTestTransaction(EchoTransactionRquest echoTransactionRquest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.echoTestTransaction(echoTransactionRquest);
  }
  
  public PrintDocumentResponse printDocument(PrintDocumentRequest printDocumentRequest) throws java.rmi.RemoteException{
    if (iPOSInterfaceService == null)
      _initIPOSInterfaceServiceProxy();
    return iPOSInterfaceService.printDocument(printDocumentRequest);
  }
  
  /**
   * Returns the stub's response object as-is; the Stream variant below returns raw bytes instead.
   */
  public TransactionTicketResponse getHTMLTransactionTicket(TransactionTicketRequest transactionTicketRequest) throws java.rmi.RemoteException{
	  if (iPOSInterfaceService == null)
	      _initIPOSInterfaceServiceProxy();
	    return iPOSInterfaceService.getHTMLTransactionTicket(transactionTicketRequest);
  }
 
  /**
   * Unlike the request-object methods, takes the ticket fields as separate arguments and forwards
   * all six in the same order, returning the stub's byte array.
   */
  public byte[] getHTMLTransactionTicketStream(String systemId, Long transactionId, Boolean isCopyForClient, String clientName, String RUT, String address) throws java.rmi.RemoteException{
	  if (iPOSInterfaceService == null)
	      _initIPOSInterfaceServiceProxy();
	    return iPOSInterfaceService.getHTMLTransactionTicketStream(systemId, transactionId, isCopyForClient, clientName, RUT, address);
  }
  
  
  public CloseBatchTicketResponse getHTMLCloseBatchTicket(CloseBatchTicketRequest closeRequest) throws java.rmi.RemoteException{
	  if (iPOSInterfaceService == null)
	      _initIPOSInterfaceServiceProxy();
	    return iPOSInterfaceService.getHTMLCloseBatchTicket(closeRequest);
 }
 
  /**
   * Mirrors the transaction stream method without the client-copy flag; the five arguments reach
   * the stub in the order given.
   */
  public byte[] getHTMLCloseBatchTicketStream(String systemId, Long transactionId, String clientName, String RUT, String address) throws java.rmi.RemoteException{
	  if (iPOSInterfaceService == null)
	      _initIPOSInterfaceServiceProxy();
	    return iPOSInterfaceService.getHTMLCloseBatchTicketStream(systemId, transactionId, clientName, RUT, address);
}

	/**
	 * Only stores the value; an existing stub keeps its earlier timeout, because the locator reads
	 * this field only during setup, which runs again only while the stub is null.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
