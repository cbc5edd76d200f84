/*
 * Turns markup lines into ESC/POS through the parser and appends the bytes to a device file in the
 * USB printer folder. Both collaborators arrive by setter, so setEscpParser and setUsbDir must run
 * before print.
 */
package uy.com.tornenia.geopos.printer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import uy.com.tornenia.geopos.printer.escp.EscpParser;
import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;

/**
 * Appends the ESC/POS of the lines to the device file named by the printer's deviceId in the USB
 * printer folder.
 */
public class EscpDevicePrinterImp implements DevicePrinter {

	private EscpParser escpParser;

	private String usbDir;

	@Override
	public void print(GeoposPrinter printer, List<String> lines) throws GeoposPrintException {
		// The device file is opened in append mode and is resolved as a child of usbDir;
		// try-with-resources closes it even when a write fails.
		try (FileOutputStream out = new FileOutputStream(new File(usbDir, printer.getDeviceId()), true)) {
			for (String command : escpParser.parse(lines)) {
				// ISO-8859-1 turns each char back into exactly one byte, which undoes the parser's
				// one-char-per-byte strings.
				out.write(command.getBytes(StandardCharsets.ISO_8859_1));
			}
		} catch (IOException e) {
			throw new GeoposPrintException("Error printing on " + printer.getDeviceId(), e);
		}
	}

	public void setEscpParser(EscpParser escpParser) {
		this.escpParser = escpParser;
	}

	public void setUsbDir(String usbDir) {
		this.usbDir = usbDir;
	}
}
