/*
 * Serves company files over HTTP. The part of the request URI after the prefix is split at its
 * last slash into a path and a file name. Names containing ".mp4" are streamed as byte ranges with
 * status 206. Other files are looked up for the holder's first company under the path, then with
 * the path's last segment moved into the name, then under the "default" company. They are sent
 * with a content type taken from the name and with ten-minute caching headers. Both collaborators
 * are fetched from the Spring context on the first request.
 */
package uy.com.tornenia.geopos3.util.resource;

import com.mongodb.BasicDBObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

import uy.com.tornenia.geopos.foodservice.resources.WebSpringContextHelper;
import uy.com.tornenia.geopos3.CompanyHolder;

public class FileResourceServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private FileResourceDataSource resourceDataSource;
	private CompanyHolder companyHolder;

	private String prefix = "/company-resources/";
	/**
	 * Spring bean name of the FileResourceDataSource. The two-argument constructor lets another
	 * prefix be served from another source.
	 */
	private String resourceDataSourceBeanName = "resource.data.source";

	public FileResourceServlet() {
		super();
	}

	public FileResourceServlet(String prefix, String resourceDataSourceBeanName) {
		this.prefix = prefix;
		this.resourceDataSourceBeanName = resourceDataSourceBeanName;
	}

	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		ServletOutputStream out = resp.getOutputStream();

		if (resourceDataSource == null)
			resourceDataSource = (FileResourceDataSource) WebSpringContextHelper
					.getApplicationContext().getBean(
							resourceDataSourceBeanName);
		if (companyHolder == null)
			companyHolder = (CompanyHolder) WebSpringContextHelper
					.getApplicationContext().getBean("company.holder");
		try {
			// Example: /app/company-resources/img/logos/a.png gives url img/logos/a.png, which
			// splits into path img/logos and fileName a.png.
			String url = req.getRequestURI().substring(
					req.getRequestURI().indexOf(prefix) + prefix.length());

			// With no slash in url, index is -1 and substring(0, -1) throws, which the catch turns
			// into a 404.
			int index = StringUtils.lastIndexOf(url, "/");

			String path = url.substring(0, index);
			String fileName = url.substring(index + 1);

			if (fileName.indexOf(".mp4") > 0) {
				BasicDBObject read = null;
				Integer rangeStart = 0;
				resp.setContentType("video/mp4;charset=UTF-8");
				resp.setHeader("Accept-Ranges", "bytes");
				if (req.getHeader("Range") != null
						&& req.getHeader("Range").indexOf("bytes=") >= 0) {
					// Only the start of the range is used. "bytes=1000-1999" gives rangeStart
					// 1000, and len 0 asks the data source for everything up to the end of the
					// file.
					rangeStart = Integer.valueOf(StringUtils.split(
							req.getHeader("Range").substring(
									"bytes=".length()).trim(), "-")[0].trim());
					read = resourceDataSource.read(fileName, path, companyHolder.getCompanies().get(0), rangeStart,
							0);
				} else {
					read = resourceDataSource.read(fileName, path,  companyHolder.getCompanies().get(0),  0, 0);
				}

				// When the video is missing, read returns null, this line throws, and the request
				// ends as a 404.
				resp.setContentLength(((byte[]) read.get("bytes")).length);
				// The range always ends at the file's last byte, e.g. rangeStart 1000 and len 5000
				// give "bytes 1000-4999/5000".
				resp.setHeader("Content-Range", "bytes " + rangeStart + "-"
						+ (((Number) read.get("len")).intValue() - 1) + "/"
						+ read.get("len"));

				resp.setHeader("ETag", "W/\"" + read.get("len") + "-"
						+ read.get("lastModification") + "\"");
			
				resp.setDateHeader("last-modified",
						(Long) read.get("lastModification"));
				resp.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);

				out.write((byte[]) read.get("bytes"));
				return;
			}

		
			FileResource resource = resourceDataSource.getResourceByName(
					fileName, path,  companyHolder.getCompanies().get(0));

			String chainKey = null;
			// Example: a.png under img/logos, when not found, is retried as the name logos/a.png
			// under the path img.
			if (resource == null && path.contains("/")) {
				// el ultimo segmento del path se usa como prefijo del nombre
				try{
					chainKey = path.substring(path.lastIndexOf('/') + 1);
					path = path.substring(0, path.lastIndexOf('/'));
				
				}catch (Exception e) {
					out.flush();
					out.close();
				}
				if(chainKey != null)
					resource = resourceDataSource.getResourceByName(chainKey + "/" + fileName,
					path, companyHolder.getCompanies().get(0));
			}
			
			// si no se encontro, se busca en default
			if (resource == null) {
				// The "default" company is searched last, under the path as requested.
				resource = resourceDataSource.getResourceByName(fileName, url.substring(0, index),
						"default");
			}

			if (resource != null) {
				// The type is chosen by substring. ".svg" is checked first, then ".pdf"; otherwise
				// it is image/ plus everything after the first dot, so logo.png gives image/png
				// and a.b.png gives image/b.png.
				if (fileName.indexOf(".svg") > 0)
					resp.setContentType("image/svg+xml");
				else 
					if (fileName.indexOf(".pdf") > 0)
						resp.setContentType("application/pdf");
					else
						resp.setContentType("image/" + fileName
							.substring(fileName.indexOf(".") + 1));

				resp.setHeader("ETag",  "W/\"" + resource.getData().length + "-" + resource.getLastModification()
								+ "\"");
				resp.setDateHeader("last-modified",
						resource.getLastModification());
				resp.setContentLength(resource.getData().length);
				// Both keep the file for 10 minutes: max-age counts seconds, expires milliseconds.
				resp.setHeader("cache-control", "max-age=600");
				resp.setDateHeader("expires", System.currentTimeMillis() + 600000);
				
			out.write(resource.getData());
			}

		} catch (Exception e) {
			//se filtra 
			resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
		} finally {
			
			// The stream is closed on every path, so a failed lookup ends with an empty body (a 404
			// when it threw).
			out.flush();
			out.close();
		}
		
	}
}
