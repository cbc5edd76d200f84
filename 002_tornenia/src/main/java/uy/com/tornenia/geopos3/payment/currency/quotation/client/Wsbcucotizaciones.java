/*
 * JAX-RPC service interface that reports the SOAP port's address and creates the port, either at
 * its default address or at a given URL.
 */
package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface Wsbcucotizaciones extends Service {
    public java.lang.String getwsbcucotizacionesSoapPortAddress();

    public WsbcucotizacionesSoapPort getwsbcucotizacionesSoapPort() throws ServiceException;

    public WsbcucotizacionesSoapPort getwsbcucotizacionesSoapPort(URL portAddress) throws ServiceException;
}
