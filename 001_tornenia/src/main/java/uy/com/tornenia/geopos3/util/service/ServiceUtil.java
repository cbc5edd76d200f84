/*
 * Gathers helpers used by service code: duplicate-request detection through Redis, client version
 * lookup, image upload storage, error filling and a configured Gson. checkConcurrentOperation keys
 * each operation by its data plus the current hour and minute, so it compares only repeats that
 * fall within the same minute. uploadFile stamps an ImageUploadResponse with getLastClientVersion,
 * checks each attachment's name through getFileName and hands the bytes to the given
 * ResourceDataSource. The bean keeps state across calls: the cached version string, the Gson built
 * on first use, and the Redis template set through its setter, without which duplicate detection
 * accepts every call.
 */
package uy.com.tornenia.geopos3.util.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mongodb.BasicDBObject;
import com.mongodb.util.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.activation.DataHandler;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.core.MultivaluedMap;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.jaxrs.ext.multipart.Attachment;
import org.apache.cxf.phase.PhaseInterceptorChain;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import uy.com.tornenia.geopos3.dto.ServiceBaseResponse;
import uy.com.tornenia.geopos3.util.resource.FileResource;
import uy.com.tornenia.geopos3.util.resource.ResourceDataSource;

@Component
public class ServiceUtil {

	private Gson gson;
	private String versionPath = "conf/webapp/updater";
	private String lastClientVersion;
	private long lastClientRefreshDate = System.currentTimeMillis();
	private RedisTemplate<String, Object> redisTemplate;
	private static final Logger logger = Logger.getLogger(ServiceUtil.class);

	private static final String OPER_PREFIX = "service.request:";
	/**
	 * Expiry in seconds for each operation key, restarted on every call.
	 */
	private static final long EXPIRE_TTL = 10;

	/**
	 * Returns a value from min to max inclusive: for 0 and 500, range is 501, and Math.random() *
	 * 501 truncates to 0 through 500.
	 */
	private int randomWithRange(int min, int max) {
		int range = (max - min) + 1;
		return (int) (Math.random() * range) + min;
	}

	// Detects the same operation being sent again within a few seconds
	public boolean checkConcurrentOperation(String operationData) {
		// With no template, every operation counts as new.
		if (redisTemplate == null) {
			return true;
		}

		// The clock reads as an HHmmss integer, so 14:05:37 gives 140537, and the key suffix keeps
		// all but the last two digits, "1405".
		int time = Integer.valueOf(new SimpleDateFormat("HHmmss")
				.format(new Date()));
		operationData += (time + "").substring(0, (time + "").length() - 2);

		try {
			// Each call waits a random 0 to 500 ms before the lookup. The lock below orders only
			// callers in this JVM that share this template instance; getAndSet reads the previous
			// time and stores this one in one step, so of two calls at once only one reads no key.
			Thread.sleep(randomWithRange(0, 500));
			synchronized (redisTemplate) {
				Integer previousTime = 0;
				// A non-null previous value means the same data was seen within this minute key.
				if ((previousTime = (Integer) redisTemplate.opsForValue().getAndSet(
						OPER_PREFIX + operationData, time)) != null) {
					logger.warn("Transaccion duplicada: " + operationData);
					// Compares the raw HHmmss integers, so 140537 after 140536 differs by 1 and is
					// refused, while 140535 differs by 2 and is accepted.
					return Math.abs(previousTime - time) >= 2;
				}
			}
		} catch (Exception e) {
			logger.error("Error on checkConcurrentOperation,", e);
			return true;
		} finally {
			// Runs on every path, including the duplicate and error returns, so each call stores
			// its time and restarts the 10 second expiry. A failure here (Redis down, already
			// logged above) does not replace the result.
			try {
				redisTemplate.opsForValue().set(OPER_PREFIX + operationData, time,
						EXPIRE_TTL, TimeUnit.SECONDS);
			} catch (Exception e) {
				// Ignore
			}
		}
		// Reached only when no key existed, the first call for this data in this minute.
		return true;
	}

	// Returns the current date in the given time zone, or the server date if none is given
	public Date getCurrentDate(String tmzId) {
		Date date = null;
		if (tmzId != null) {
			// Joda throws IllegalArgumentException for an unknown zone id, and this method does
			// not catch it.
			DateTimeZone timeZone = DateTimeZone.forID(tmzId);
			date = (new DateTime(timeZone)).toDate();
		} else {
			date = new Date();
		}
		return date;
	}

	public void fillErrorResponse(Exception e, ServiceBaseResponse response,
			Logger logger) {
		// The message may be null for exceptions built without one. The caller's logger is used,
		// so the entry appears under the caller's category.
		response.setSuccess(false);
		response.setErrorDesc(e.getMessage());
		logger.error("Error,", e);
	}

	public HttpServletRequest getRequest() {
		// Reads the request from the CXF message bound to the current thread, so this works only
		// while that thread is handling a CXF request.
		return (HttpServletRequest) PhaseInterceptorChain.getCurrentMessage().get("HTTP.REQUEST");
	}

	public HttpSession getSession() {
		// The servlet getSession() creates a session when the request has none.
		return getRequest().getSession();
	}

	public String getLastClientVersion() {
		// Once found, the version is cached for the lifetime of this bean
		if (lastClientVersion != null) {
			return lastClientVersion;
		}
		try {
			Properties p = new Properties();
			InputStream is = getClass()
					.getResourceAsStream(
							"/META-INF/maven/uy.com.tornenia/geopos-foodservice-service/pom.properties");
			if (is != null) {
				p.load(is);
				is.close();
				// A properties file without a version yields "", which is non-null and so skips
				// both fallbacks.
				lastClientVersion = p.getProperty("version", "");
			}
		} catch (Exception e) {
			// Ignore
		}

		if (lastClientVersion == null) {
			Package aPackage = this.getClass().getPackage();
			if (aPackage == null) {
				// unknown
			} else {
				lastClientVersion = aPackage.getImplementationVersion();
				if (lastClientVersion == null) {
					lastClientVersion = aPackage.getSpecificationVersion();
				}
			}
		}

		if (lastClientVersion == null) {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				DocumentBuilder db = dbf.newDocumentBuilder();
				// version.xml resolves relative to this class's package. A missing file makes
				// parse fail, and the exception is ignored. Among the root's children, the last
				// <version> element wins.
				Document dom = db.parse(getClass().getResourceAsStream(
						"version.xml"));
				NodeList nl = dom.getChildNodes().item(0).getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					if (nl.item(i).getNodeName().equals("version")) {
						lastClientVersion = nl.item(i).getFirstChild()
								.getNodeValue();
					}
				}
			} catch (Exception e) {
				// Ignore
			}
		}
		return lastClientVersion;
	}

	public String getImagePath(String companyId, String basePath) {
		// For companyId "c1" and basePath "/data", the path is "/data/images/c1/", ending in a
		// slash so callers can append a file name.
		String path = basePath + "/images/" + companyId + "/";
		// Check if path exist or create it
		if (!new File(path).isDirectory()) {
			// mkdirs also creates a missing basePath/images.
			new File(path).mkdirs();
		}
		return path;
	}

	public List<String> getAllowedImageFormats() {
		// Entries are lower case because getFileName lower-cases the extension before comparing.
		return Arrays.asList("jpg", "jpeg", "png", "gif");
	}

	/**
	 * Upload specified files and store them through the resource data source
	 */
	public ImageUploadResponse uploadFile(
			List<String> allowedImageFormats,
			List<Attachment> attachments,
			String resourcePath,
			Logger logger,
			ResourceDataSource resourceDataSource,
			String companyId,
			String chainKey) {

		ImageUploadResponse response = new ImageUploadResponse(
				getLastClientVersion());
		try {
			// Files are saved one at a time. A failure stops the loop, and any earlier files stay
			// saved. The image URL is overwritten each pass, so it names the last file.
			for (Attachment attr : attachments) {
				DataHandler handler = attr.getDataHandler();
				MultivaluedMap<String, String> map = attr.getHeaders();

				// The name is checked before the stream is opened, so a refused file leaves none open.
				String fileName = getFileName(map, allowedImageFormats);
				InputStream stream = handler.getInputStream();
				// The whole attachment is buffered in memory, in 1 KB reads, before it is stored.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int read = 0;
				byte[] bytes = new byte[1024];

				while ((read = stream.read(bytes)) != -1) {
					out.write(bytes, 0, read);
				}
				stream.close();
				out.flush();
				out.close();

				// The stored name is prefixed by chainKey when that key is not empty: "store1" and
				// "logo.png" give "store1/logo.png", while "" gives "logo.png".
				FileResource storedFile = new FileResource(
						(!"".equals(chainKey) ? (chainKey + "/") : "")
								+ fileName, 
						resourcePath,
						out.toByteArray(),
						System.currentTimeMillis(), 
						companyId);

				resourceDataSource.saveOrUpdate(storedFile);

				// The response holds the bare file name, without the chainKey prefix.
				response.setImageUrl(fileName);
				logger.info("Image uploaded: " + fileName);
			}
			response.setSuccess(true);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.error("Error, ", e);
			response.setSuccess(false);
			response.setErrorDesc("Must select file to upload");
		} catch (Exception e) {
			fillErrorResponse(e, response, logger);
		}
		return response;
	}

	private String getFileName(MultivaluedMap<String, String> header,
			List<String> allowedImageFormats) throws Exception {

		// A part without Content-Disposition makes getFirst return null. The resulting exception
		// reaches uploadFile's general handler.
		String[] contentDisposition = header.getFirst("Content-Disposition")
				.split(";");
		for (String filename : contentDisposition) {
			if ((filename.trim().startsWith("filename"))) {

				// For ` filename="C:\pics\logo.png"`, the text after "=" loses its quotes and then
				// everything up to the last slash or backslash, leaving "logo.png".
				String[] name = filename.split("=");
				String finalFileName = name[1].trim().replaceAll("\"", "")
						.replaceAll("\"", "");
				finalFileName = finalFileName.substring(Math.max(
						finalFileName.lastIndexOf('/'),
						finalFileName.lastIndexOf('\\')) + 1);
				// Takes the last dot-separated token, so "a.b.png" gives "png". A name with no dot,
				// or like ".png", throws ArrayIndexOutOfBoundsException, which uploadFile reports
				// as "Must select file to upload".
				String[] tokens = StringUtils.split(finalFileName, ".");
				String ext = tokens[Math.max(tokens.length - 1, 1)];
				if (allowedImageFormats.contains(ext.toLowerCase())) {
					return finalFileName;
				} else {
					// Only the first filename parameter is examined, and a refused extension ends
					// the search.
					throw new Exception("invalid file format");
				}
			}
		}
		// Thrown when the header has no filename parameter at all.
		throw new Exception("invalid file format");
	}

	public String getReportPath() {
		String clientId = "rtp";
		return "csv/" + clientId + "/";
	}

	public Gson getGson() {
		// Built on the first call and reused afterwards. Only deserializers are registered, so
		// serialization keeps Gson's defaults.
		if (gson == null) {
			// Instanciate and configure gsonBuilder
			GsonBuilder builder = new GsonBuilder();
			builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
				@Override
				public Date deserialize(JsonElement json, Type typeOfT,
						JsonDeserializationContext context)
								throws JsonParseException {
					// A numeric value is taken as epoch milliseconds, so 0 gives 1970-01-01 UTC.
					// Any other primitive goes through the Date(String) parse. A non-primitive
					// element throws here.
					if (json.getAsJsonPrimitive().isNumber()) {
						return new Date(json.getAsJsonPrimitive().getAsLong());
					} else {
						return new Date(json.getAsString());
					}
				}
			});

			builder.registerTypeAdapter(BasicDBObject.class,
					new JsonDeserializer<BasicDBObject>() {
						@Override
						public BasicDBObject deserialize(JsonElement json,
								Type typeOfT,
								JsonDeserializationContext context)
										throws JsonParseException {
							// Mongo's JSON.parse reads the element's text, including Mongo
							// extended JSON. The cast fails when the text is not an object, for
							// example an array.
							return (BasicDBObject) JSON.parse(json.toString());
						}
					});

			builder.registerTypeAdapter(Object.class,
					new JsonDeserializer<BasicDBObject>() {
						@Override
						public BasicDBObject deserialize(JsonElement json,
								Type typeOfT,
								JsonDeserializationContext context)
										throws JsonParseException {
							return (BasicDBObject) JSON.parse(json.toString());
						}
					});

			builder.registerTypeAdapter(org.bson.Document.class,
					new JsonDeserializer<org.bson.Document>() {
				@Override
				public org.bson.Document deserialize(JsonElement json,
						Type typeOfT,
						JsonDeserializationContext context)
								throws JsonParseException {
					// Document.parse expects the element to be a JSON object.
					return org.bson.Document.parse(json.toString());
				}
			});

			builder.registerTypeAdapter(Long.class, new JsonDeserializer<Long>() {

				@Override
				public Long deserialize(JsonElement json, Type typeOfT,
						JsonDeserializationContext context)
								throws JsonParseException {
					// Extended form such as {"$numberLong": "123"} goes through Mongo's parser to
					// 123, while a plain number like 42 is read by Long.valueOf.
					if (json.toString().indexOf("$numberLong") >= 0) {
						return (Long) JSON.parse(json.toString());
					} else {
						return Long.valueOf(json.toString());
					}
				}
			});
			gson = builder.create();
		}
		return gson;
	}

	public void setVersionPath(String versionPath) {
		this.versionPath = versionPath;
	}

	public void setRedisTemplate(RedisTemplate<String, Object> redisTemplate) {
		// Until this is called, checkConcurrentOperation returns true without touching Redis.
		this.redisTemplate = redisTemplate;
	}

}
