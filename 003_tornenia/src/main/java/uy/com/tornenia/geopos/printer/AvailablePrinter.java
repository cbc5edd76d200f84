package uy.com.tornenia.geopos.printer;

/**
 * A printer attached to this machine: its name and the device file it is written through.
 */
public class AvailablePrinter {

	private String name;
	private String devicePath;

	public AvailablePrinter(String name, String devicePath) {
		this.name = name;
		this.devicePath = devicePath;
	}

	public String getName() {
		return name;
	}

	public String getDevicePath() {
		return devicePath;
	}
}
