/*
 * Wraps the locator-created SOAP port and keeps its endpoint address in step with a local field.
 * Initialization runs in each constructor and again lazily when the port is still null. A non-null
 * endpoint is pushed onto the stub, while a null one is read back from it. All calls go through
 * execute. The main method and getQuotation each build their own proxy from the locator's address.
 */
package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import com.google.gson.Gson;

import java.rmi.RemoteException;
import java.util.Date;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import org.joda.time.DateTime;

public class WsbcucotizacionesSoapPortProxy implements WsbcucotizacionesSoapPort {

	  /**
	   * Manual check: sends a request with a short array, a date range from three days ago to now,
	   * and a byte, then prints the returned quotation data as JSON via Gson.
	   */
	  public static void main(String[] args) throws RemoteException {
	    WsbcucotizacionesSoapPortProxy proxy = new WsbcucotizacionesSoapPortProxy(
	        new WsbcucotizacionesLocator().getwsbcucotizacionesSoapPortAddress());
	    WsbcucotizacionesExecute parameters = new WsbcucotizacionesExecute();
	    Wsbcucotizacionesin entrada = new Wsbcucotizacionesin(new short[] { 2223 }
	      ,new DateTime(new Date()).minusDays(3).toDate()
	      , new Date(), (byte) 2);
	    parameters.setEntrada(entrada );
	    WsbcucotizacionesExecuteResponse res = proxy.execute(parameters );
	    System.out.println(new Gson().toJson(res.getSalida().getDatoscotizaciones()));
	  }
	  
	  /**
	   * Uses a new proxy with the address of the bcu.quotation.url setting on every call, not this
	   * instance's endpoint.
	   */
	  public WsbcucotizacionesExecuteResponse getQuotation(Wsbcucotizacionesin entrada) throws RemoteException {
	    WsbcucotizacionesSoapPortProxy proxy = new WsbcucotizacionesSoapPortProxy(
	        new WsbcucotizacionesLocator().getwsbcucotizacionesSoapPortAddress());
	    WsbcucotizacionesExecute parameters = new WsbcucotizacionesExecute();
	    parameters.setEntrada(entrada );
	    return proxy.execute(parameters );
	  }

  /**
   * Stays null until a constructor sets it or initialization reads the stub's current address.
   */
  private String _endpoint = null;

  private WsbcucotizacionesSoapPort wsbcucotizacionesSoapPort = null;

  public WsbcucotizacionesSoapPortProxy() {
    _initWsbcucotizacionesSoapPortProxy();
  }

  public WsbcucotizacionesSoapPortProxy(String endpoint) {
    _endpoint = endpoint;
    _initWsbcucotizacionesSoapPortProxy();
  }

  /**
   * A ServiceException is swallowed, leaving the port null so that later getters and execute
   * retry. The port must implement Stub, or the casts throw ClassCastException.
   */
  private void _initWsbcucotizacionesSoapPortProxy() {
    try {
      wsbcucotizacionesSoapPort = (new WsbcucotizacionesLocator()).getwsbcucotizacionesSoapPort();
      if (wsbcucotizacionesSoapPort != null) {
        if (_endpoint != null)
          ((Stub) wsbcucotizacionesSoapPort)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String) ((Stub) wsbcucotizacionesSoapPort)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
    } catch (ServiceException serviceException) {}
  }

  public String getEndpoint() {
    return _endpoint;
  }

  /**
   * When the port is still null, the new address reaches the stub at the next initialization,
   * which pushes a non-null endpoint.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (wsbcucotizacionesSoapPort != null)
      ((Stub) wsbcucotizacionesSoapPort)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }

  public WsbcucotizacionesSoapPort getWsbcucotizacionesSoapPort() {
    if (wsbcucotizacionesSoapPort == null)
      _initWsbcucotizacionesSoapPortProxy();
    return wsbcucotizacionesSoapPort;
  }

  /**
   * Retries initialization when an earlier attempt left the port null, then delegates the call to
   * the port.
   */
  public WsbcucotizacionesExecuteResponse execute(WsbcucotizacionesExecute parameters) throws RemoteException {
    if (wsbcucotizacionesSoapPort == null)
      _initWsbcucotizacionesSoapPortProxy();
    return wsbcucotizacionesSoapPort.execute(parameters);
  }

}
