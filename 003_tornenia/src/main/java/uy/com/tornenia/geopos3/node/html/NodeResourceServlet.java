/*
 * Resolves resource paths through Class.getResource, so relative paths look in this class's
 * package and paths starting with a slash look from the classpath root.
 */
package uy.com.tornenia.geopos3.node.html;

import java.net.URL;

import uy.com.tornenia.geopos3.util.ResourceServlet;

public class NodeResourceServlet extends ResourceServlet{

	private static final long serialVersionUID = 1L;

	@Override
	protected URL loadResourceURL(String path) {
		return getClass().getResource(path);
	}
}
