/*
 * Holds a print template for one terminal: a list of template documents and the time they were
 * last updated. Spring Data MongoDB stores it in the printTemplate collection.
 */
package uy.com.tornenia.geopos3.foodservice.printer.template;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

@Document(collection = "printTemplate")
public class GeoposPrinterTemplate extends MultyCompanyEntity 
{
	private String terminalId;
	
	/**
	 * Starts as an empty ArrayList, so documents can be added to a new template without a null
	 * check. getDocuments returns this same list, and setDocuments replaces the reference without
	 * copying it.
	 */
	private List<GeoposPrinterTemplateDocument> documents = new ArrayList<GeoposPrinterTemplateDocument>();

	private Date lastUpdate;
	
	public String getTerminalId() 
	{
		return terminalId;
	}

	public void setTerminalId(String terminalId) 
	{
		this.terminalId = terminalId;
	}

	public List<GeoposPrinterTemplateDocument> getDocuments() 
	{
		return documents;
	}

	public void setDocuments(List<GeoposPrinterTemplateDocument> documents) 
	{
		this.documents = documents;
	}

	public Date getLastUpdate() 
	{
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) 
	{
		this.lastUpdate = lastUpdate;
	}
	
}
