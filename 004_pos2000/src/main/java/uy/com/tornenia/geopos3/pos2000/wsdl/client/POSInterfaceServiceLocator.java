package uy.com.tornenia.geopos3.pos2000.wsdl.client;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.xml.rpc.ServiceException;

/**
 * Axis client service of the authorizer. The port's default address is the setting
 * pos2000.endpoint (conf/geopos.properties, or -Dpos2000.endpoint); the timeout set here goes to
 * each port it makes.
 */
public class POSInterfaceServiceLocator extends org.apache.axis.client.Service implements POSInterfaceService {

	private static final long serialVersionUID = 1L;

	private int timeout;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getBasicHttpBinding_IPOSInterfaceServiceAddress() {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream("conf/geopos.properties")) {
			settings.load(in);
		} catch (IOException e) {
			// Without the settings file only the system property gives the address.
		}
		return System.getProperty("pos2000.endpoint", settings.getProperty("pos2000.endpoint"));
	}

	public IPOSInterfaceService getBasicHttpBinding_IPOSInterfaceService() throws ServiceException {
		String address = getBasicHttpBinding_IPOSInterfaceServiceAddress();
		try {
			return getBasicHttpBinding_IPOSInterfaceService(address == null ? null : new URL(address));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * A null address leaves the port without one until its endpoint property is set.
	 */
	public IPOSInterfaceService getBasicHttpBinding_IPOSInterfaceService(URL portAddress) throws ServiceException {
		BasicHttpBinding_IPOSInterfaceServiceStub stub = new BasicHttpBinding_IPOSInterfaceServiceStub(portAddress, this);
		stub.setTimeout(timeout);
		return stub;
	}

}
