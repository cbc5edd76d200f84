/*
 * Helpers that drive the running program's admin HTTP endpoints for the store, node and terminal
 * tests. send and post make a call, fail with the server's body when the status is not the
 * expected one, and return the body. query builds the URL-encoded filter that the list and exists
 * paths take, and all pulls a field's values out of a JSON answer. addStore and addNode create
 * fixtures through post; addNode always targets store 1 of chain 7, so a test adds that store
 * first.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import static org.junit.Assert.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uy.com.tornenia.geopos3.ProgramTestBase;

/** Calls and fixtures shared by the tests of chains, stores, nodes and terminals. */
public abstract class StoreTestBase extends ProgramTestBase {

	protected static String send(String method, String path, String json, int status) throws Exception {
		Answer a = call(method, path, json);
		// The body is the failure message, so a wrong status shows the server's error text.
		assertEquals(a.text(), status, a.status);
		return a.text();
	}

	protected static String post(String path, String... form) throws Exception {
		Answer a = form(path, form);
		assertEquals(a.text(), 200, a.status);
		return a.text();
	}

	/**
	 * extra is spliced in right after the opening brace, so a non-empty extra must end with a
	 * comma. Field and value are not escaped. For example, query("chainId", "42", "") encodes
	 * {"filters":[{"propName":"chainId","wholeWord":true,"values":["42"]}]}.
	 */
	protected static String query(String field, String value, String extra) {
		return URLEncoder.encode("{" + extra + "\"filters\":[{\"propName\":\"" + field + "\",\"wholeWord\":true,\"values\":[\"" + value
				+ "\"]}]}", StandardCharsets.UTF_8);
	}

	protected static List<String> all(String field, String text) {
		List<String> found = new ArrayList<>();
		// Matches the field name anywhere in the text, including nested objects, with an optional
		// opening quote, and takes the word characters after it. "key":"00007" gives 00007, and
		// "code":904 gives 904. A value is cut at its first non-word character. field is used as a
		// regex as it stands.
		for (Matcher m = Pattern.compile("\"" + field + "\":\"?(\\w*)").matcher(text); m.find();)
			found.add(m.group(1));
		return found;
	}

	protected static void addStore(String chainId, String storeId, String name) throws Exception {
		post("/admin/addLocal", "local", "{\"storeData\":{\"storeId\":\"" + storeId + "\",\"chainId\":\"" + chainId + "\",\"name\":\"" + name + "\"}}");
	}

	/** Node nodeId of store 1 of chain 7, with one terminal of that posId (none when posId is null). */
	protected static String addNode(String nodeId, String mac, String posId, String main) throws Exception {
		// With posId null the terminals array is left empty.
		String terminal = posId == null ? "" : "{\"terminalData\":{\"posId\":\"" + posId + "\",\"nodeId\":\"" + nodeId
				+ "\",\"localId\":\"1\",\"chainId\":\"7\",\"description\":\"Caja\"}}";
		// localKey 00007001 is the key the tests expect for store 1 of chain 7. main is sent as
		// the text "true" or "false".
		return post("/admin/addNode", "node", "{\"nodeId\":\"" + nodeId + "\",\"macs\":[\"" + mac + "\"],\"terminals\":[" + terminal + "]}",
				"localKey", "00007001", "mainLocalNode", main, "isUpdate", "false");
	}
}
