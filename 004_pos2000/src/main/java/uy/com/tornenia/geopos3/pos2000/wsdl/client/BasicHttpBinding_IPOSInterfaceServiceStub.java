/*
 * Turns each IPOSInterfaceService method into one Axis RPC call. Every public wrapper hands its
 * operation name and arguments to invoke. invoke looks up the interface method of that name,
 * builds a new Call on the owning service, declares each parameter and the return type through
 * register, and sends the arguments. The wrapper then casts the result to its declared type. The
 * endpoint and service come from the constructor and the timeout from the inherited cachedTimeout,
 * and all three are read on every call, so changing them affects the next call.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client;

import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.*;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.*;

/**
 * Axis client port of IPOSInterfaceService: each operation is an RPC call named after its method,
 * in the namespace NAMESPACE. Its parameters and answer are typed from the method's signature; the
 * data contracts go through Axis's bean serializer, named by their class in the namespace of their
 * package (see xmlType). A call with one parameter names it "request", others "arg0", "arg1"...
 */
public class BasicHttpBinding_IPOSInterfaceServiceStub extends org.apache.axis.client.Stub implements IPOSInterfaceService {

	/**
	 * Every operation name is qualified with this namespace, so changing it changes the element
	 * name the server receives for every call.
	 */
	public static final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Stores the address and service in the fields the Axis Stub base class keeps; invoke creates
	 * each Call from this service and points it at this address.
	 */
	public BasicHttpBinding_IPOSInterfaceServiceStub(URL endpointURL, javax.xml.rpc.Service service) {
		super.cachedEndpoint = endpointURL;
		super.service = service;
	}

	/**
	 * The XML type of a data contract: its class name in the namespace
	 * http://schemas.datacontract.org/2004/07/ followed by the last part of its package.
	 */
	public static QName xmlType(Class<?> type) {
		String pkg = type.getPackage().getName();
		// Example: for CancelPurchaseRequest, whose package ends in POSInterface_AppWCF_WSRequest,
		// lastIndexOf finds the final dot and substring keeps only that last segment. The
		// namespace therefore ends in POSInterface_AppWCF_WSRequest and the local part is
		// CancelPurchaseRequest.
		return new QName("http://schemas.datacontract.org/2004/07/" + pkg.substring(pkg.lastIndexOf('.') + 1), type.getSimpleName());
	}

	private Object invoke(String operation, Object... args) throws RemoteException {
		Method method = null;
		// Keeps the last method whose name equals the operation; parameter and return types are
		// then taken from this method, not from the runtime classes of the arguments.
		for (Method m : IPOSInterfaceService.class.getMethods()) {
			if (m.getName().equals(operation)) method = m;
		}
		try {
			// A new Call is made for each invocation, so its parameter list always starts empty.
			Call call = (Call) service.createCall();
			call.setTargetEndpointAddress(cachedEndpoint);
			// cachedTimeout stays null until the inherited setTimeout is called; only then is a
			// limit set on the call.
			if (cachedTimeout != null) call.setTimeout(cachedTimeout);
			call.setOperationName(new QName(NAMESPACE, operation));
			Class<?>[] types = method.getParameterTypes();
			for (int i = 0; i < types.length; i++) {
				// Example: getHTMLTransactionTicketStream has six parameters, so branch goes out
				// as arg0 and userId as arg5; echoTest has none, so the loop adds nothing.
				call.addParameter(types.length == 1 ? "request" : "arg" + i, register(call, types[i]), types[i], ParameterMode.IN);
			}
			// Declaring the return type lets Axis build an object of the class each wrapper casts
			// to.
			call.setReturnType(register(call, method.getReturnType()), method.getReturnType());
			// Arguments are matched to the parameters declared above by position, so they must
			// follow the interface method's parameter order.
			return call.invoke(args);
		} catch (ServiceException e) {
			// createCall can throw ServiceException; wrapping it as an AxisFault keeps it within
			// the RemoteException that every operation declares.
			throw AxisFault.makeFault(e);
		}
	}

	private QName register(Call call, Class<?> type) {
		// String, Long, Boolean and byte[] do not match the test (byte[] is named [B), so they
		// take the QName the call's default type mapping already has for them.
		if (!type.getName().contains(".datacontract.")) return call.getTypeMapping().getTypeQName(type);
		// Data-contract classes go through the bean serializer, which reads and writes them
		// through their getters and setters, so a field without both is not exchanged.
		call.registerTypeMapping(type, xmlType(type), BeanSerializerFactory.class, BeanDeserializerFactory.class);
		// Returns the same QName that was just registered, so the declared parameter type and the
		// mapping agree.
		return xmlType(type);
	}

	/**
	 * The literal must equal the interface method name, because invoke finds the method by it, and
	 * it is also the operation name sent to the server.
	 */
	public PurchaseResponse processFinancialPurchase(PurchaseRequest request) throws RemoteException {
		return (PurchaseResponse) invoke("processFinancialPurchase", request);
	}

	public OfflinePurchaseResponse processOfflineFinancialPurchase(OfflinePurchaseRequest request) throws RemoteException {
		return (OfflinePurchaseResponse) invoke("processOfflineFinancialPurchase", request);
	}

	public ConfirmPurchaseResponse processConfirmFinancialPurchase(ConfirmPurchaseRequest request) throws RemoteException {
		return (ConfirmPurchaseResponse) invoke("processConfirmFinancialPurchase", request);
	}

	public ReverseResponse processFinancialReverse(ReverseRequest request) throws RemoteException {
		return (ReverseResponse) invoke("processFinancialReverse", request);
	}

	public CancelPurchaseResponse cancelFinancialPurchase(CancelPurchaseRequest request) throws RemoteException {
		return (CancelPurchaseResponse) invoke("cancelFinancialPurchase", request);
	}

	public PurchaseVoidResponse processFinancialPurchaseVoidByTicket(PurchaseVoidRequest request) throws RemoteException {
		return (PurchaseVoidResponse) invoke("processFinancialPurchaseVoidByTicket", request);
	}

	public OfflinePurchaseVoidResponse processOfflineFinancialPurchaseVoidByTicket(OfflinePurchaseVoidRequest request) throws RemoteException {
		return (OfflinePurchaseVoidResponse) invoke("processOfflineFinancialPurchaseVoidByTicket", request);
	}

	public PurchaseRefundResponse processFinancialPurchaseRefund(PurchaseRefundRequest request) throws RemoteException {
		return (PurchaseRefundResponse) invoke("processFinancialPurchaseRefund", request);
	}

	public OfflinePurchaseRefundResponse processOfflineFinancialPurchaseRefund(OfflinePurchaseRefundRequest request) throws RemoteException {
		return (OfflinePurchaseRefundResponse) invoke("processOfflineFinancialPurchaseRefund", request);
	}

	public PurchaseQueryResponse processFinancialPurchaseQuery(PurchaseQueryRequest request) throws RemoteException {
		return (PurchaseQueryResponse) invoke("processFinancialPurchaseQuery", request);
	}

	public CardQueryResponse processCardQuery(CardQueryRequest request) throws RemoteException {
		return (CardQueryResponse) invoke("processCardQuery", request);
	}

	public QueryResponse processQuery(QueryRequest request) throws RemoteException {
		return (QueryResponse) invoke("processQuery", request);
	}

	public QueryCloseResponse processCloseQuery(QueryCloseRequest request) throws RemoteException {
		return (QueryCloseResponse) invoke("processCloseQuery", request);
	}

	/**
	 * Passes no arguments, so invoke declares no parameters and sends an empty array.
	 */
	public EchoResponse echoTest() throws RemoteException {
		return (EchoResponse) invoke("echoTest");
	}

	public QueryTransactionsCurrentBatchResponse processCurrentTransactionsBatchQuery(QueryTransactionsCurrentBatchRequest request) throws RemoteException {
		return (QueryTransactionsCurrentBatchResponse) invoke("processCurrentTransactionsBatchQuery", request);
	}

	public QueryLastNCloseResponse processQueryLastNClose(QueryLastNCloseRequest request) throws RemoteException {
		return (QueryLastNCloseResponse) invoke("processQueryLastNClose", request);
	}

	public EchoTransactionResponse echoTestTransaction(EchoTransactionRquest request) throws RemoteException {
		return (EchoTransactionResponse) invoke("echoTestTransaction", request);
	}

	public PrintDocumentResponse printDocument(PrintDocumentRequest request) throws RemoteException {
		return (PrintDocumentResponse) invoke("printDocument", request);
	}

	public TransactionTicketResponse getHTMLTransactionTicket(TransactionTicketRequest request) throws RemoteException {
		return (TransactionTicketResponse) invoke("getHTMLTransactionTicket", request);
	}

	/**
	 * Six separate values go out as arg0 to arg5 in this order; Long and Boolean take the default
	 * type mapping rather than the bean serializer.
	 */
	public byte[] getHTMLTransactionTicketStream(String branch, Long trxId, Boolean isGlossy, String posID, String systemId, String userId) throws RemoteException {
		return (byte[]) invoke("getHTMLTransactionTicketStream", branch, trxId, isGlossy, posID, systemId, userId);
	}

	public CloseBatchTicketResponse getHTMLCloseBatchTicket(CloseBatchTicketRequest request) throws RemoteException {
		return (CloseBatchTicketResponse) invoke("getHTMLCloseBatchTicket", request);
	}

	/**
	 * Five values go out as arg0 to arg4, with batchId as arg1.
	 */
	public byte[] getHTMLCloseBatchTicketStream(String branch, Long batchId, String posID, String systemId, String userId) throws RemoteException {
		return (byte[]) invoke("getHTMLCloseBatchTicketStream", branch, batchId, posID, systemId, userId);
	}

}
