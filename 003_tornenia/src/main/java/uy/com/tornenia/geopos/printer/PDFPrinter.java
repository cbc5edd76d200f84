/*
 * Lays out a list of text commands on A4 PDF pages with Apache PDFBox. print stores the result as
 * a company file resource, and printOutputStream returns its bytes. Plain lines go through
 * printLine, lines over 80 characters are wrapped, and commands containing "#image#" go through
 * printImage, all advancing one shared row counter. rows() predicts each command's height so the
 * loop can start a new page before drawing it. The company holder, resource data source and
 * sequencer must be set before printing; main wires them to a MongoDB named in a properties file
 * and prints a sample.
 */
package uy.com.tornenia.geopos.printer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;
import org.apache.pdfbox.exceptions.COSVisitorException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDPixelMap;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDXObjectImage;
import org.springframework.data.mongodb.core.MongoTemplate;

import com.mongodb.MongoClient;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.SimpleCompanyHolder;
import uy.com.tornenia.geopos3.foodservice.sequencer.LongSequencerDataSourceIf;
import uy.com.tornenia.geopos3.foodservice.sequencer.MongoLongSequencerDataSource;
import uy.com.tornenia.geopos3.util.resource.FileResource;
import uy.com.tornenia.geopos3.util.resource.ResourceDataSource;
import uy.com.tornenia.geopos3.util.resource.ResourceDataSourceImpl;

public class PDFPrinter {

	private CompanyHolder companyHolder;
	/**
	 * Font size in points. lineHeight doubles it, so one row is 12 points, and every vertical
	 * position is the page height minus a row count times 12.
	 */
	private int fontHeight = 6;
	private int lineHeight = fontHeight * 2;

	private ResourceDataSource resourceDataSource;

	private LongSequencerDataSourceIf longSequencerDataSource;

	public static void main(final String[] args) throws COSVisitorException, GeoposPrintException, IOException, DecoderException {
		final PDFPrinter main = new PDFPrinter();
		final SimpleCompanyHolder companyHolder = new SimpleCompanyHolder();
		companyHolder.setCompanies(Arrays.asList("prueba"));
		main.setCompanyHolder(companyHolder);
		// The Mongo named in conf/geopos.properties, each setting overridable with -Dname=value.
		final Properties settings = new Properties();
		try (FileInputStream in = new FileInputStream("conf/geopos.properties")) {
			settings.load(in);
		}
		settings.putAll(System.getProperties());
		final MongoClient client = new MongoClient(settings.getProperty("mongo.host"), Integer.parseInt(settings.getProperty("mongo.port")));
		final MongoTemplate mongoTemplate = new MongoTemplate(client, settings.getProperty("mongo.database"));
		final ResourceDataSourceImpl resourceDataSource = new ResourceDataSourceImpl();
		resourceDataSource.setMongoTemplate(mongoTemplate);
		main.setResourceDataSource(resourceDataSource);
		final MongoLongSequencerDataSource sequencer = new MongoLongSequencerDataSource();
		sequencer.setMongoTemplate(mongoTemplate);
		main.setLongSequencerDataSource(sequencer);

		String image = "";
		try {
			final File file = new File("prueba_1/logo-demo-01.png");
			final FileInputStream io = new FileInputStream(file);
			// Reads the whole file into one buffer and hex-encodes it inside square brackets, the
			// inline-image form printImage decodes; a read failure is swallowed.
			final byte[] b = new byte[(int) file.length()];
			io.read(b);
			io.close();
			image = "[" + new String(Hex.encodeHex(b)) + "]";
		} catch (final IOException e) {
		}

		final List<String> list = Arrays.asList("#image#" + image, "pepepepepepepepepepepe", "pepepepepepepepepepepe", "pepepepepepepepepepepe", "pepepepepepepepepepepe",
				"#image#%LALALALALALALALALALALA%", "pepepepepepepepepepepe", "#image#%LALALALALALALALALALALA%", "pepepepepepepepepepepe", "#image#" + image, "qqqqqqqqqqqqqqqqqqqqqqq");
		System.out.println(main.print(list, "1").get(0));
		client.close();
	}

	public List<String> print(final List<String> commands, final String terminalId) throws GeoposPrintException, IOException, COSVisitorException, DecoderException {

		// commands must not be empty, since its first element is read before layout and an empty
		// list throws.
		final String html = commands.get(0);
		// The sequencer value modulo 10 picks the file name, so each terminal cycles through ten
		// names and the eleventh print reuses the first; e.g. a next value of 23 on terminal "1"
		// gives "1-3.pdf".
		final long value = longSequencerDataSource.getSequencerNextValue(terminalId + "-pdf") % 10;
		final String fileName = terminalId + "-" + value + ".pdf";
		PDDocument document = new PDDocument();
		PDPage page = new PDPage(PDPage.PAGE_SIZE_A4);
		PDRectangle rect = page.getMediaBox();
		document.addPage(page);
		PDPageContentStream cos = new PDPageContentStream(document, page);

		// Counts rows from the top of the current page; it becomes fractional after images.
		float index = 0;
		for (final String line : commands) {
			// A command whose rows would run past row 65 starts a new page, unless the page is
			// still empty.
			if (index > 0 && index + rows(line) > 66) {
				page = new PDPage(PDPage.PAGE_SIZE_A4);
				rect = page.getMediaBox();
				document.addPage(page);
				// The previous page's content stream is closed before a stream on the new page is
				// opened.
				cos.close();
				cos = new PDPageContentStream(document, page);
				index = 0;
			}
			if (line.indexOf("#image#") >= 0) {
				index = printImage(line, index, cos, rect, document);
			} else if (line.length() > 80) {
				int start = 0;
				int end = 50;
				String s = StringUtils.substring(line, start, end);
				printLine(s, cos, rect, index++);
				while (line.length() > end) {
					start = end;
					end += 45;
					s = StringUtils.substring(line, start, end);
					printLine(s, cos, rect, index++);
				}
			} else {
				printLine(line, cos, rect, index++);
			}
		}

		cos.close();
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		document.save(out);
		document.close();
		out.close();

		// The file is stored under the holder's first company, and the returned single path under
		// /company-resources/pdf/ names it.
		resourceDataSource.saveOrUpdate(new FileResource(fileName, "pdf", out.toByteArray(), System.currentTimeMillis(), companyHolder.getCompanies().get(0)));
		return Arrays.asList("/company-resources/pdf/" + fileName);
	}

	/**
	 * Same layout as print, but nothing is stored, although the sequencer is still advanced. The
	 * returned stream stays readable after close, since closing a ByteArrayOutputStream has no
	 * effect.
	 */
	public ByteArrayOutputStream printOutputStream(final List<String> commands, final String terminalId) throws GeoposPrintException, IOException, COSVisitorException, DecoderException {

		final String html = commands.get(0);
		final long value = longSequencerDataSource.getSequencerNextValue(terminalId + "-pdf") % 10;
		final String fileName = terminalId + "-" + value + ".pdf";
		PDDocument document = new PDDocument();
		PDPage page = new PDPage(PDPage.PAGE_SIZE_A4);
		PDRectangle rect = page.getMediaBox();
		document.addPage(page);
		PDPageContentStream cos = new PDPageContentStream(document, page);

		float index = 0;
		for (final String line : commands) {
			if (index > 0 && index + rows(line) > 66) {
				page = new PDPage(PDPage.PAGE_SIZE_A4);
				rect = page.getMediaBox();
				document.addPage(page);
				cos.close();
				cos = new PDPageContentStream(document, page);
				index = 0;
			}
			if (line.indexOf("#image#") >= 0) {
				index = printImage(line, index, cos, rect, document);
			} else if (line.length() > 80) {
				int start = 0;
				int end = 50;
				String s = StringUtils.substring(line, start, end);
				printLine(s, cos, rect, index++);
				while (line.length() > end) {
					start = end;
					end += 45;
					s = StringUtils.substring(line, start, end);
					printLine(s, cos, rect, index++);
				}
			} else {
				printLine(line, cos, rect, index++);
			}
		}

		cos.close();
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		document.save(out);
		document.close();
		out.close();
		return out;
	}

	/**
	 * The rows a command takes: a line over 80 characters wraps into 50 and then 45 characters a
	 * row, and a "[hex]" image takes a row plus its height at printImage's scale of 0.5.
	 */
	private float rows(final String line) throws IOException, DecoderException {
		if (line.indexOf("#image#") < 0) {
			return line.length() > 80 ? 1 + (line.length() - 6) / 45 : 1;
		}
		final String image = StringUtils.replace(line, "#image#", "").trim();
		// Only bracketed hex images have a height to measure. "%text%" boxes, other image commands
		// and bytes that do not decode all count as one row.
		if (image.indexOf("[") == 0) {
			final BufferedImage awtImage = ImageIO.read(new ByteArrayInputStream(Hex.decodeHex(image.substring(1, image.length() - 1).toCharArray())));
			if (awtImage != null) {
				return 1 + awtImage.getHeight() * 0.5f / lineHeight;
			}
		}
		return 1;
	}

	/**
	 * Draws one "#image#" command at the current row and returns the advanced row counter.
	 */
	private float printImage(String image, float index, final PDPageContentStream cos, final PDRectangle rect, final PDDocument document) throws IOException, DecoderException {
		image = StringUtils.replace(image, "#image#", "").trim();
		final float scale = 0.5f;
		final float padding = scale / 2f;
		if (image.indexOf("[") == 0) {
			final String bytes = image.substring(1, image.length() - 1);
			final BufferedImage awtImage = ImageIO.read(new ByteArrayInputStream(Hex.decodeHex(bytes.toCharArray())));
			// One row is skipped before a bracketed image, even when the bytes do not decode into
			// an image.
			index++;
			if (awtImage != null) {
				final PDXObjectImage ximage = new PDPixelMap(document, awtImage);
				final float imageHeight = ximage.getHeight() * scale;
				// The image is scaled by half and centered, then shifted 130 points left. On A4,
				// about 595 points wide, a 300-pixel-wide image is 150 points wide and starts near
				// x = 92.
				final float imageX = (rect.getWidth() - ximage.getWidth() * scale) / 2f - 130f;
				cos.drawXObject(ximage, imageX, rect.getHeight() - lineHeight * index - imageHeight, ximage.getWidth() * scale, imageHeight);
				// A 200-pixel-tall image is 100 points high and advances the counter by 100 / 12,
				// about 8.3 rows, matching rows().
				index += imageHeight / lineHeight;
			}
		} else if (image.indexOf("%") == 0) {
			// For "%text%", a rectangle 200 points wide from x 75 and 12 points high is drawn with
			// its top half a row below the current row. The text, centered in 44 characters, is
			// printed a quarter row down, so its baseline falls inside the box, and the counter
			// advances one row.
			final float rectangleHeight = lineHeight * 2 * scale;
			final String text = image.substring(1, image.length() - 1);

			cos.setLineWidth(1);
			final float xStart = 75;
			final float xEnd = xStart + 200;
			final float yStart = rect.getHeight() - lineHeight * (index + padding * 2) - rectangleHeight;
			final float yEnd = yStart + rectangleHeight;
			cos.addLine(xStart, yStart, xEnd, yStart);
			cos.addLine(xStart, yStart, xStart, yEnd);
			cos.addLine(xEnd, yEnd, xStart, yEnd);
			cos.addLine(xEnd, yEnd, xEnd, yStart);
			cos.closeAndStroke();

			printLine(StringUtils.center(text, 44, " "), cos, rect, index + padding);
			index += rectangleHeight / lineHeight;
		}
		// Any other form after "#image#" draws nothing and leaves the counter unchanged.
		return index;
	}

	/**
	 * The index is pre-incremented locally, so row r's baseline sits at the page height minus 12 ×
	 * (r + 1), and the caller advances its own counter. Text starts at x 100 in 6-point Courier,
	 * bold when the line contains "#B#". The "#B#", "#N#" and "#cut#" markers are removed before
	 * drawing.
	 */
	private void printLine(final String line, final PDPageContentStream cos, final PDRectangle rect, float index) throws IOException {
		final PDFont fontPlain = PDType1Font.COURIER;
		final PDFont fontBold = PDType1Font.COURIER_BOLD;
		cos.beginText();
		if (line.indexOf("#B#") >= 0) {
			cos.setFont(fontBold, fontHeight);
			cos.moveTextPositionByAmount(100, rect.getHeight() - lineHeight * ++index);
		} else {
			cos.setFont(fontPlain, fontHeight);
			cos.moveTextPositionByAmount(100, rect.getHeight() - lineHeight * ++index);
		}
		String value = StringUtils.replace(line, "#B#", "");
		value = StringUtils.replace(value, "#N#", "");
		value = StringUtils.replace(value, "#cut#", "");
		cos.drawString(value);
		cos.endText();
	}

	public void setCompanyHolder(final CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}

	public void setResourceDataSource(final ResourceDataSource resourceDataSource) {
		this.resourceDataSource = resourceDataSource;
	}

	public void setLongSequencerDataSource(final LongSequencerDataSourceIf longSequencerDataSource) {
		this.longSequencerDataSource = longSequencerDataSource;
	}
}
