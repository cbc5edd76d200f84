/*
 * Remote SOAP port with one operation, execute, which sends a request and returns its response.
 */
package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface WsbcucotizacionesSoapPort extends Remote {
    public WsbcucotizacionesExecuteResponse execute(WsbcucotizacionesExecute parameters) throws RemoteException;
}
