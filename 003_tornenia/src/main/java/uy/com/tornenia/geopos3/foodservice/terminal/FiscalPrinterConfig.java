/*
 * Fiscal printer settings: generation, connection type and URL strings, plus lists of custom
 * header and footer lines. Every field starts null, including both lists. Setters store the given
 * references as they are.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.util.List;

public class FiscalPrinterConfig
{
	private String generation;
	
	private String connectionType;
	
	private String url;
	
	/**
	 * Header and footer lines are kept in separate lists, and each is null until set, so code that
	 * iterates them must check for null first.
	 */
	private List<FiscalPrinterConfigCustomLine> headerLines;
	
	private List<FiscalPrinterConfigCustomLine> footerLines;


	public String getGeneration() 
	{
		return generation;
	}


	public void setGeneration(String generation) 
	{
		this.generation = generation;
	}


	public String getConnectionType() 
	{
		return connectionType;
	}


	public void setConnectionType(String connectionType)
	{
		this.connectionType = connectionType;
	}


	public String getUrl() 
	{
		return url;
	}


	public void setUrl(String url) 
	{
		this.url = url;
	}


	public List<FiscalPrinterConfigCustomLine> getHeaderLines() 
	{
		return headerLines;
	}


	public void setHeaderLines(List<FiscalPrinterConfigCustomLine> headerLines)
	{
		this.headerLines = headerLines;
	}


	public List<FiscalPrinterConfigCustomLine> getFooterLines() 
	{
		return footerLines;
	}


	public void setFooterLines(List<FiscalPrinterConfigCustomLine> footerLines) 
	{
		this.footerLines = footerLines;
	}	

}
