/*
 * Starts the whole program once per test class through SpringMainApp.main with conf/geopos.xml,
 * and closes its context when the class ends. Before the start, system properties point it at
 * Mongo port 1234, database "embedded" and the HTTP port. Before each test, Redis is emptied.
 * Subclasses reach beans through the static context that main leaves in SpringMainApp.context, and
 * reach the server with the call, get and form helpers.
 */
package uy.com.tornenia.geopos3;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;

import uy.com.tornenia.geopos3.util.AbstractMongoT;

/**
 * Starts the program as SpringMainApp does, with conf/geopos.xml, on AbstractMongoT's Mongo and
 * the machine's Redis and RabbitMQ, and calls it over HTTP.
 */
public abstract class ProgramTestBase extends AbstractMongoT {

	/**
	 * Given to the program as http.port and used by call to build every URL, so both sides agree
	 * on the port.
	 */
	protected static final int HTTP_PORT = 18080;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Set before main runs, so the values are in place when the context is built.
		System.setProperty("mongo.port", "1234");
		System.setProperty("mongo.database", "embedded");
		System.setProperty("http.port", String.valueOf(HTTP_PORT));
		SpringMainApp.main(new String[] { "conf/geopos.xml" });
	}

	@AfterClass
	public static void stopProgram() {
		// Uses the context that SpringMainApp.main stored, so startProgram must have run.
		SpringMainApp.context.close();
	}

	@Before
	public void clearRedis() {
		// flushDb empties the current Redis database, so cached configuration entries from one
		// test cannot answer reads in the next.
		redis().execute((RedisCallback<Object>) c -> { c.flushDb(); return null; }); // returns the connection
	}

	@SuppressWarnings("unchecked")
	protected static <T> T bean(String name) {
		return (T) SpringMainApp.context.getBean(name);
	}

	protected static MongoTemplate mongo() {
		return bean("mongoTemplate");
	}

	protected static RedisTemplate<String, Object> redis() {
		return bean("redisTemplate");
	}

	/** The answer to one request: status, headers and body. */
	protected static class Answer {
		public int status;
		public Map<String, java.util.List<String>> headers;
		public byte[] body;

		public String text() {
			return new String(body, StandardCharsets.UTF_8);
		}

		public String header(String name) {
			// Returns only the first value, or null when the header is absent; the name must match
			// the map key exactly.
			return headers.containsKey(name) ? headers.get(name).get(0) : null;
		}
	}

	protected static Answer call(String method, String path, String json, String... headers)
			throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + HTTP_PORT + path)
				.openConnection();
		c.setRequestMethod(method);
		// Headers come as name, value pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < headers.length; i += 2)
			c.setRequestProperty(headers[i], headers[i + 1]);
		if (json != null) {
			c.setDoOutput(true);
			// Defaults to JSON only when the caller set no Content-Type, which lets form send its
			// own type.
			if (c.getRequestProperty("Content-Type") == null)
				c.setRequestProperty("Content-Type", "application/json");
			c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
		}
		Answer a = new Answer();
		// getResponseCode sends the request and waits for the answer, so the headers and body
		// below are the server's.
		a.status = c.getResponseCode();
		a.headers = c.getHeaderFields();
		// For status 400 and above, getInputStream throws, so the body comes from the error
		// stream, which may be null when there is no body.
		InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null)
			in.transferTo(out);
		a.body = out.toByteArray();
		return a;
	}

	protected static Answer get(String path, String... headers) throws Exception {
		return call("GET", path, null, headers);
	}

	/** Posts a form of name, value pairs. */
	protected static Answer form(String path, String... nameValues) throws Exception {
		// Values are URL-encoded but names are not. For example, ("a", "x y", "b", "1") becomes
		// a=x+y&b=1.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < nameValues.length; i += 2)
			body.append(i == 0 ? "" : "&").append(nameValues[i]).append('=')
					.append(java.net.URLEncoder.encode(nameValues[i + 1], StandardCharsets.UTF_8));
		// The form body travels through call's json parameter, with the content type set
		// explicitly.
		return call("POST", path, body.toString(), "Content-Type", "application/x-www-form-urlencoded");
	}
}
