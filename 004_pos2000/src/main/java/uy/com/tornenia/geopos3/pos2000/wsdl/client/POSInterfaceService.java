/*
 * Declares the JAX-RPC service that supplies the basic HTTP binding stub, at its configured
 * address or at a caller-given URL, and reports that default address.
 */
package uy.com.tornenia.geopos3.pos2000.wsdl.client;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface POSInterfaceService extends Service {
  public String getBasicHttpBinding_IPOSInterfaceServiceAddress();
  
  public IPOSInterfaceService getBasicHttpBinding_IPOSInterfaceService() throws ServiceException;
  
  public IPOSInterfaceService getBasicHttpBinding_IPOSInterfaceService(URL portAddress) throws ServiceException;
}
