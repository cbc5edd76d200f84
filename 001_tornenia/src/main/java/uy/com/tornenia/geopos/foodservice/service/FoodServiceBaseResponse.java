/*
 * Response DTO that extends ServiceBaseResponse with names of files to print and a free-form
 * string for the terminal, marked as a JAXB root element so it can be serialized.
 */
package uy.com.tornenia.geopos.foodservice.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos3.dto.ServiceBaseResponse;

@XmlRootElement
public class FoodServiceBaseResponse extends ServiceBaseResponse{

	private static final long serialVersionUID = 1L;
	
	// Archives to be printed.
	private List<String> printFiles = new ArrayList<String>();
	
	// Data that may be returned to the terminal.
	private String terminalData;
	
	public FoodServiceBaseResponse(String clientVersion) {
		super(clientVersion);
	}
	
	/**
	 * JAXB needs this no-argument constructor to create instances when unmarshalling; the
	 * inherited fields are then left as ServiceBaseResponse's own no-argument constructor sets
	 * them.
	 */
	public FoodServiceBaseResponse() {
		
	}

	/**
	 * The list starts empty, so this never returns null unless setPrintFiles was given null.
	 */
	public List<String> getPrintFiles() {
		return printFiles;
	}

	public void setPrintFiles(List<String> printFiles) {
		this.printFiles = printFiles;
	}

	public String getTerminalData() {
		return terminalData;
	}

	public void setTerminalData(String terminalData) {
		this.terminalData = terminalData;
	}
}
