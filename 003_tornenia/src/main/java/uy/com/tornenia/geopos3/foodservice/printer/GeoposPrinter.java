package uy.com.tornenia.geopos3.foodservice.printer;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

/**
 * NetworkPrinter and PosPrinter are stored in this same "printers" collection. PricerPrinter is
 * not.
 */
@Document(collection = "printers")
public class GeoposPrinter extends MultyCompanyEntity implements Serializable {

	private String description;
	private String store;
	/**
	 * Null until it is set. Otherwise the value is ONLINE or OFFLINE.
	 */
	private PrinterStatus status;
	// Id asignado por la opos cuando es el print spooler quien envia a imprimir
	private String deviceId;
	// Id del print service en el device adonde esta conectada una printer, cuando
	// es el cliente que imprime desde su device local
	// o cuando es el print service quien envia a imprimir
	private String clientDeviceId;
	// Si la impresora es USB su terminal asignada.
	private String terminal;
	/**
	 * This is separate from TerminalPrinter's own localPrintAllowed. Nothing here keeps the two in
	 * step.
	 */
	private boolean localPrintAllowed;
	
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public PrinterStatus getStatus() {
		return status;
	}

	public void setStatus(PrinterStatus status) {
		this.status = status;
	}

	public String getClientDeviceId() {
		return clientDeviceId;
	}

	public void setClientDeviceId(String clientDeviceId) {
		this.clientDeviceId = clientDeviceId;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public boolean isLocalPrintAllowed() {
		return localPrintAllowed;
	}

	public void setLocalPrintAllowed(boolean localPrintAllowed) {
		this.localPrintAllowed = localPrintAllowed;
	}
}
