package uy.com.tornenia.geopos.foodservice.config;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import uy.com.tornenia.geopos.foodservice.resources.WebSpringContextHelper;
import uy.com.tornenia.geopos3.util.resource.CompanyConfigurationHolder;
import uy.com.tornenia.geopos3.util.resource.EntityResource;

/**
 * Servlet that controls menu permissions. It contacts the company config holder 
 * to check if the menu is enabled or not, and answers 403 when it is disabled.
 * 
 */
public class MenuPermissionServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res) 
			throws ServletException, IOException {
		
		// The context comes from WebSpringContextHelper and must be set before the first request,
		// or this call throws NullPointerException.
		CompanyConfigurationHolder companyConfigurationHolder = 
			(CompanyConfigurationHolder) WebSpringContextHelper.getApplicationContext()
                .getBean("company.config.holder");
		
		// The path info is the property key, so each menu is one servlet sub-path.
		EntityResource property = companyConfigurationHolder.getProperty(req.getPathInfo());
		if (property == null) {
			// We don't configure this menu. Will handle only those we enable
			// and disable with configuration.
			return;
		}
		// Only the first possible value is checked. Any value other than "false" keeps the default
		// status.
		if (property.getPosibleValues().get(0).equals("false")) {
			res.setStatus(HttpServletResponse.SC_FORBIDDEN);
		}

	}

}
