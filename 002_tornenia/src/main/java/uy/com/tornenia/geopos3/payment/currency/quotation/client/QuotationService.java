/*
 * Contract for turning a quotation request into its response, possibly raising RemoteException.
 */
package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import java.rmi.RemoteException;

public interface QuotationService {
	
	WsbcucotizacionesExecuteResponse getQuotation(final WsbcucotizacionesExecute entrada) throws RemoteException;
}
