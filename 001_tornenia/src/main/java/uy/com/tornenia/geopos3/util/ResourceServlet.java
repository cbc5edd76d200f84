package uy.com.tornenia.geopos3.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves static files (styles, images, pages): the request's path after the servlet mapping is
 * handed to loadResourceURL, and what that URL names is sent with a content type from its name.
 * A null URL answers 404.
 */
public abstract class ResourceServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected abstract URL loadResourceURL(String path);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		String path = req.getPathInfo();
		URL url = path == null ? null : loadResourceURL(path);
		if (url == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		URLConnection connection = url.openConnection();
		String contentType = getServletContext().getMimeType(path);
		resp.setContentType(contentType != null ? contentType : "application/octet-stream");
		resp.setContentLengthLong(connection.getContentLengthLong());
		try (InputStream in = connection.getInputStream()) {
			in.transferTo(resp.getOutputStream());
		}
	}
}
