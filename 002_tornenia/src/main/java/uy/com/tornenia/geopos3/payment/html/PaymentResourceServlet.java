package uy.com.tornenia.geopos3.payment.html;

import java.net.URL;

import uy.com.tornenia.geopos3.util.ResourceServlet;

/**
 * Servlet utilizado para obtener los archivos estaticos de estilos, imagenes,
 * etc
 * 
 */
public class PaymentResourceServlet extends ResourceServlet {

	private static final long serialVersionUID = 1L;

    /**
     * Resolved through this class, so a relative path is looked up beside this package and a
     * leading slash starts at the classpath root. Returns null when the resource is missing.
     */
    protected URL loadResourceURL(String resourceUrl)
    {
        return getClass().getResource(resourceUrl);
    }
}
