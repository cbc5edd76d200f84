/*
 * Implements QuotationService by forwarding each request unchanged to an injected SOAP port proxy.
 * The proxy, set through the setter, is the only state, and no call adds logic around it.
 */
package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import java.rmi.RemoteException;

public class QuotationServiceImpl implements QuotationService {

	/**
	 * Must be set through setWsbcucotizacionesSoapPortProxy before getQuotation is called, or that
	 * call throws NullPointerException.
	 */
	private WsbcucotizacionesSoapPortProxy wsbcucotizacionesSoapPortProxy;

	/**
	 * {@inheritDoc}
	 * 
	 * @throws RemoteException
	 */
	public WsbcucotizacionesExecuteResponse getQuotation(
			WsbcucotizacionesExecute entrada) throws RemoteException {
		return wsbcucotizacionesSoapPortProxy.execute(entrada);
	}

	/**
	 * @return the wsbcucotizacionesSoapPortProxy
	 */
	public WsbcucotizacionesSoapPortProxy getWsbcucotizacionesSoapPortProxy() {
		return wsbcucotizacionesSoapPortProxy;
	}

	/**
	 * @param wsbcucotizacionesSoapPortProxy
	 *            the wsbcucotizacionesSoapPortProxy to set
	 */
	public void setWsbcucotizacionesSoapPortProxy(
			WsbcucotizacionesSoapPortProxy wsbcucotizacionesSoapPortProxy) {
		this.wsbcucotizacionesSoapPortProxy = wsbcucotizacionesSoapPortProxy;
	}

}
