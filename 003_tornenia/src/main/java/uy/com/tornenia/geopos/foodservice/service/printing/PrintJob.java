/*
 * Stores one print job in the printJobs collection. It holds the command lines, the client device
 * and the company inherited from AbstractDeviceJob, plus its status and the printer, terminal and
 * document it belongs to. PrintingServiceImpl saves it as PENDING when a print goes to a client
 * device, and marks it PRINTED when it hands the job out.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos.foodservice.service.AbstractDeviceJob;

/**
 * Commands waiting for the client device deviceClientId, which takes them when it polls
 * registerDevice. getByStatus queries printStatus.
 */
@Document(collection = "printJobs")
public class PrintJob extends AbstractDeviceJob {

	private static final long serialVersionUID = 1L;

	private PrintStatus printStatus;
	private String deviceId;
	private String terminalId;
	private String documentId;

	public PrintStatus getPrintStatus() {
		return printStatus;
	}

	public void setPrintStatus(PrintStatus printStatus) {
		this.printStatus = printStatus;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

}
