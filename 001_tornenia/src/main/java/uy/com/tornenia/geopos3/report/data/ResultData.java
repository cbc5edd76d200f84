/*
 * Response holder pairing column descriptors with string data and optional blocks of totals; every
 * list is stored as given, not copied.
 */
package uy.com.tornenia.geopos3.report.data;

import java.util.List;

/**
 *  Datos de respuesta 
 */
public class ResultData {

	private List<BasicData> columns;
	/**
	 * Nested lists of strings; nothing here checks that their widths match the columns.
	 */
	private List<List<String>> data;

	
	
	private List<ResultDataTotal> totals;
	
	/**
	 * Leaves totals null; use the three-argument constructor or setTotals when totals exist.
	 */
	public ResultData(List<BasicData> columns, List<List<String>> result)
	{
		this.columns = columns;
		this.data = result;
	}
	
	public ResultData(List<BasicData> columns, List<List<String>> data, List<ResultDataTotal> totals)
	{
		this.columns = columns;
		this.data = data;
		this.totals = totals;
	}
	


	public List<ResultDataTotal> getTotals() {
		return totals;
	}

	public void setTotals(List<ResultDataTotal> totals) {
		this.totals = totals;
	}

	public List<BasicData> getColumns()
	{
		return columns;
	}

	public void setColumns(List<BasicData> columns)
	{
		this.columns = columns;
	}

	public List<List<String>> getData()
	{
		return data;
	}

	public void setData(List<List<String>> data)
	{
		this.data = data;
	}

}
