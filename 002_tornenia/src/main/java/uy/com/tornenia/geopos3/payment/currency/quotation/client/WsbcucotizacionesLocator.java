package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;

/**
 * Axis client service of the quotation port. The port's default address is the setting
 * bcu.quotation.url (a system property), by default the bank's address.
 */
public class WsbcucotizacionesLocator extends Service implements Wsbcucotizaciones {

	public String getwsbcucotizacionesSoapPortAddress() {
		return System.getProperty("bcu.quotation.url",
				"https://cotizaciones.bcu.gub.uy/wscotizaciones/servlet/awsbcucotizaciones");
	}

	public WsbcucotizacionesSoapPort getwsbcucotizacionesSoapPort() throws ServiceException {
		try {
			return getwsbcucotizacionesSoapPort(new URL(getwsbcucotizacionesSoapPortAddress()));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	public WsbcucotizacionesSoapPort getwsbcucotizacionesSoapPort(URL portAddress) throws ServiceException {
		return new WsbcucotizacionesSoapPortStub(portAddress, this);
	}
}
