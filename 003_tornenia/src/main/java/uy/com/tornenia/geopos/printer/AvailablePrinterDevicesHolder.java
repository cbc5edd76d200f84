package uy.com.tornenia.geopos.printer;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the USB printers attached to this machine: the printer device files (lp0, lp1, ...) of the
 * folder set by the setting printer.usb.dir (/dev/usb on Linux).
 */
public class AvailablePrinterDevicesHolder {

	private static String usbDir;

	public void setUsbDir(String usbDir) {
		AvailablePrinterDevicesHolder.usbDir = usbDir;
	}

	/**
	 * In name order; empty when the folder holds no printer or does not exist.
	 */
	public static AvailablePrinter[] getAvailableUsbPrinters() {
		File[] devices = new File(usbDir).listFiles((dir, name) -> name.matches("lp\\d+"));
		if (devices == null) {
			return new AvailablePrinter[0];
		}
		Arrays.sort(devices);
		AvailablePrinter[] printers = new AvailablePrinter[devices.length];
		for (int i = 0; i < devices.length; i++) {
			printers[i] = new AvailablePrinter(devices[i].getName(), devices[i].getPath());
		}
		return printers;
	}
}
