package uy.com.tornenia.geopos.printer.escp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPos.CharacterCodeTable;
import com.github.anastaciocintra.escpos.EscPos.CutMode;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.CoffeeImageImpl;
import com.github.anastaciocintra.escpos.image.EscPosImage;
import com.github.anastaciocintra.escpos.image.RasterBitImageWrapper;

import uy.com.tornenia.geopos.printer.GeoposPrintException;

/**
 * ESC/POS of the markup PDFPrinter draws: "#B#" anywhere makes the line bold, "#N#" normal,
 * "#cut#" cuts the paper, "#image#[hex]" prints the image as a raster and "#image#%text%" the text
 * centred in a frame. Text goes out in code page 1252, so raw control bytes pass unchanged.
 */
public class EscpParser implements PrinterCommandParser {

	@Override
	public List<String> parse(List<String> lines) throws GeoposPrintException {
		List<String> commands = new ArrayList<String>();
		for (String line : lines) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				EscPos escpos = new EscPos(out);
				escpos.setCharacterCodeTable(CharacterCodeTable.WPC1252);
				if (line.indexOf("#image#") >= 0) {
					printImage(escpos, StringUtils.replace(line, "#image#", "").trim());
				} else {
					String value = StringUtils.replace(line, "#B#", "");
					value = StringUtils.replace(value, "#N#", "");
					value = StringUtils.replace(value, "#cut#", "");
					escpos.writeLF(new Style().setBold(line.indexOf("#B#") >= 0), value);
					if (line.indexOf("#cut#") >= 0) {
						escpos.cut(CutMode.FULL);
					}
				}
				commands.add(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
			} catch (IOException | DecoderException e) {
				throw new GeoposPrintException("Error parsing line: " + line, e);
			}
		}
		return commands;
	}

	/**
	 * "[hex]" prints a hex-encoded image (nothing when the bytes are no image), "%text%" the text
	 * centred in a frame of 44 columns, as PDFPrinter centres it.
	 */
	private void printImage(EscPos escpos, String image) throws IOException, DecoderException {
		if (image.indexOf("[") == 0) {
			BufferedImage awtImage = ImageIO.read(new ByteArrayInputStream(Hex.decodeHex(image.substring(1, image.length() - 1).toCharArray())));
			if (awtImage != null) {
				escpos.write(new RasterBitImageWrapper(), new EscPosImage(new CoffeeImageImpl(awtImage), new BitonalThreshold()));
			}
		} else if (image.indexOf("%") == 0) {
			String border = "+" + StringUtils.repeat("-", 42) + "+";
			escpos.writeLF(border);
			escpos.writeLF("|" + StringUtils.center(image.substring(1, image.length() - 1), 42) + "|");
			escpos.writeLF(border);
		}
	}
}
