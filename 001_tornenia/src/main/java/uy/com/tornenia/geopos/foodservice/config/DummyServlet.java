/*
 * Servlet whose GET handler writes nothing and sets no status, so the container answers with an
 * empty default response; other HTTP methods keep HttpServlet's default handling.
 */
package uy.com.tornenia.geopos.foodservice.config;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that does nothing on GET requests.
 * 
 */
public class DummyServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// Do nothing.
	}
}
