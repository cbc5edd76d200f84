/*
 * Declares printer persistence: lookups by client device, by store availability and by terminal,
 * plus saving and listing registered printers.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.TerminalPrinter;

public interface PrinterDataSource extends DataSource {
	public <T extends GeoposPrinter> T getPrinterByClientDeviceIdAndDeviceId(
			String clientDeviceId, String deviceId, Class<T> entityClass);

	public <T extends GeoposPrinter> List<T> getPrinterByClientDeviceId(
			String clientDeviceId, Class<T> entityClass);

	/**
	 * A call to this lookup may also write: the Mongo implementation marks printers it finds stale
	 * as offline.
	 */
	public <T extends GeoposPrinter> List<T> getAvailablePrintersByStore(
			String storeKey, Class<T> entityClass);

	public TerminalPrinter getTerminalPrinter(String terminalId);

	/**
	 * In the Mongo implementation a POS printer saved here may reach the store only on the next
	 * flush.
	 */
	public void saveOrUpdatePrinter(GeoposPrinter printer);

	public List<TerminalPrinter> getAvailableTerminalPrintersByStore(
			String storeKey);

	public List<GeoposPrinter> getRegisteredPrinters();
}
