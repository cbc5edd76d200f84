/*
 * Checks how the running program serves files: tests store files through the resource.data.source
 * or gridfs.data.source beans, or upload them through serviceUtil, then fetch them with get, whose
 * Answer holds the status, body, text and headers. Stored files are reached under
 * /company-resources or /gridfs-resources by path and name, while /payment-resources and
 * /node-resources serve files found on the classpath. The tests check content types, cache, ETag
 * and range headers, and the fallback to the default company's files.
 */
package uy.com.tornenia.geopos3.util.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.activation.DataHandler;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.cxf.jaxrs.ext.multipart.Attachment;
import org.apache.cxf.jaxrs.ext.multipart.InputStreamDataSource;
import org.apache.log4j.Logger;
import org.junit.Test;

import uy.com.tornenia.geopos3.ProgramTestBase;
import uy.com.tornenia.geopos3.util.service.ImageUploadResponse;
import uy.com.tornenia.geopos3.util.service.ServiceUtil;

/** Company files and static resources served by the running program: issue 3's jobs. */
public class CompanyFilesTest extends ProgramTestBase {

	/**
	 * Ten ASCII bytes, so a range is easy to read off: offset 4 to the end is "456789", and every
	 * Content-Range total is /10.
	 */
	private static final byte[] VIDEO = "0123456789".getBytes(StandardCharsets.US_ASCII);

	/**
	 * A file for one company dated 1000 ms after the epoch; that date shows up as Last-Modified
	 * 00:00:01 GMT and in the ETag, as "9-1000" for the nine bytes of "png-bytes".
	 */
	private static FileResource file(String name, String path, String company, String content) {
		return new FileResource(name, path, content.getBytes(StandardCharsets.UTF_8), 1000L, company);
	}

	/**
	 * Company 1's logo.png is served as stored; def.png and deep.png exist only for the default
	 * company, in img and in img/logos, and are still served under those paths, while missing.png,
	 * stored for no company, gives an empty body.
	 */
	@Test
	public void storedFilesAreServedWithTypeCacheHeadersAndFallbacks() throws Exception {
		ResourceDataSource store = bean("resource.data.source");
		store.saveOrUpdate(file("logo.png", "img/logos", "1", "png-bytes"));
		store.saveOrUpdate(file("doc.pdf", "img/logos", "1", "pdf"));
		store.saveOrUpdate(file("icon.svg", "img/logos", "1", "<svg/>"));
		store.saveOrUpdate(file("def.png", "img", "default", "default-bytes"));
		store.saveOrUpdate(file("deep.png", "img/logos", "default", "deep-default"));

		Answer png = get("/company-resources/img/logos/logo.png");
		assertEquals("png-bytes", png.text());
		assertEquals("image/png", png.header("Content-Type"));
		assertEquals("9", png.header("Content-Length"));
		assertEquals("W/\"9-1000\"", png.header("ETag"));
		assertEquals("Thu, 01 Jan 1970 00:00:01 GMT", png.header("Last-Modified"));
		assertEquals("max-age=600", png.header("Cache-Control"));
		assertEquals("application/pdf", get("/company-resources/img/logos/doc.pdf").header("Content-Type"));
		assertEquals("image/svg+xml", get("/company-resources/img/logos/icon.svg").header("Content-Type"));

		assertEquals("default-bytes", get("/company-resources/img/def.png").text());
		assertEquals("deep-default", get("/company-resources/img/logos/deep.png").text());
		assertEquals("", get("/company-resources/img/logos/missing.png").text());
	}

	/**
	 * Uploads an attachment whose filename carries a Windows folder; the answer's URL keeps only
	 * "menu.png", and the file is then found under the upload path with the chain key chain7 added
	 * as a further folder.
	 */
	@Test
	public void uploadedFileIsFoundThroughItsChainKey() throws Exception {
		MultivaluedMap<String, String> headers = new MultivaluedHashMap<>();
		headers.putSingle("Content-Disposition", "form-data; name=\"file\"; filename=\"C:\\pics\\menu.png\"");
		Attachment attachment = new Attachment("file", new DataHandler(new InputStreamDataSource(
				new ByteArrayInputStream("menu-bytes".getBytes(StandardCharsets.UTF_8)), "image/png")),
				headers);
		ServiceUtil serviceUtil = bean("serviceUtil");
		ImageUploadResponse result = serviceUtil.uploadFile(serviceUtil.getAllowedImageFormats(),
				Collections.singletonList(attachment), "img/menus", Logger.getLogger(getClass()),
				bean("resource.data.source"), "1", "chain7");
		assertTrue(result.isSuccess());
		assertEquals("menu.png", result.getImageUrl());

		assertEquals("menu-bytes", get("/company-resources/img/menus/chain7/menu.png").text());
	}

	/**
	 * Of "menu.v2.png" and "menu.png.txt" only the first is accepted, so the format is read after
	 * the last dot, whatever dots come before it.
	 */
	@Test
	public void uploadTakesTheFormatAfterTheLastDot() throws Exception {
		ServiceUtil serviceUtil = bean("serviceUtil");
		List<Boolean> accepted = new ArrayList<>();
		for (String name : new String[] { "menu.v2.png", "menu.png.txt" }) {
			MultivaluedMap<String, String> headers = new MultivaluedHashMap<>();
			headers.putSingle("Content-Disposition", "form-data; name=\"file\"; filename=\"" + name + "\"");
			Attachment attachment = new Attachment("file", new DataHandler(new InputStreamDataSource(
					new ByteArrayInputStream(new byte[] { 1 }), "image/png")), headers);
			accepted.add(serviceUtil.uploadFile(serviceUtil.getAllowedImageFormats(), Collections.singletonList(attachment),
					"img/menus", Logger.getLogger(getClass()), bean("resource.data.source"), "1", "").isSuccess());
		}
		assertEquals(Arrays.asList(true, false), accepted);
	}

	/**
	 * A Range of bytes=4- gives 206 with bytes 4 to 9 of 10; a request with no Range still gets
	 * 206, covering bytes 0 to 9 with the whole file.
	 */
	@Test
	public void videoIsServedAsPartialContentFromTheRangeOffset() throws Exception {
		ResourceDataSource store = bean("resource.data.source");
		store.saveOrUpdate(new FileResource("intro.mp4", "video", VIDEO, 1000L, "1"));

		Answer ranged = get("/company-resources/video/intro.mp4", "Range", "bytes=4-");
		assertEquals(206, ranged.status);
		assertEquals("bytes 4-9/10", ranged.header("Content-Range"));
		assertEquals("456789", ranged.text());

		Answer whole = get("/company-resources/video/intro.mp4");
		assertEquals(206, whole.status);
		assertEquals("bytes 0-9/10", whole.header("Content-Range"));
		assertArrayEquals(VIDEO, whole.body);
	}

	/**
	 * The same checks through GridFS: "grid-bytes" is ten bytes, so the ETag is "10-1000", the
	 * stored file is listed back by path img and company 1, and bytes=7- on the ten video bytes
	 * gives "789".
	 */
	@Test
	public void gridFsFilesAreServedByTheGridFsServlet() throws Exception {
		GridFsDataSource gridFs = bean("gridfs.data.source");
		gridFs.save(file("g.png", "img", "1", "grid-bytes"));
		gridFs.save(new FileResource("clip.mp4", "video", VIDEO, 1000L, "1"));

		Answer png = get("/gridfs-resources/img/g.png");
		assertEquals("grid-bytes", png.text());
		assertEquals("image/png", png.header("Content-Type"));
		assertEquals("W/\"10-1000\"", png.header("ETag"));
		assertEquals("g.png",
				gridFs.getResourceIdsByPath("img", Collections.singletonList("1")).get(0).getName());

		Answer ranged = get("/gridfs-resources/video/clip.mp4", "Range", "bytes=7-");
		assertEquals("bytes 7-9/10", ranged.header("Content-Range"));
		assertEquals("789", ranged.text());
	}

	/**
	 * Both classpath servlets serve static-test/hello.css with its exact text and answer 404 for a
	 * missing file; the content type is checked only by its start, so a charset may follow.
	 */
	@Test
	public void classpathResourceServletsServeWhatLiesUnderThePath() throws Exception {
		for (String servlet : new String[] { "/payment-resources", "/node-resources" }) {
			Answer css = get(servlet + "/static-test/hello.css");
			assertEquals(200, css.status);
			assertEquals("body { color: red; }\n", css.text());
			assertTrue(css.header("Content-Type"), css.header("Content-Type").startsWith("text/css"));
			assertEquals(404, get(servlet + "/static-test/missing.css").status);
		}
	}
}
