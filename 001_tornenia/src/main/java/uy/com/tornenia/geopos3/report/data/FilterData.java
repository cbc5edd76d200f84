/*
 * Serializable description of one report filter: a column, a filter type, initial and final values
 * held as strings, an array of BasicData values and three flags. It only stores these; no
 * validation or parsing happens here.
 */
package uy.com.tornenia.geopos3.report.data;

import java.io.Serializable;

import uy.com.tornenia.geopos3.report.enums.FilterType;

/**
 * Filtro de Dato 
 */
public class FilterData extends BasicData implements Serializable
{
	/**
	 * Changing this id makes previously serialized FilterData instances fail to deserialize.
	 */
	private static final long serialVersionUID = 3120559977001701146L;
	private ColumnData column;
	private FilterType filterType;
	/**
	 * Kept as text; any numeric or date meaning is left to the code that reads the filter.
	 */
	private String initialValue;
	private String finalValue;
	private BasicData[] values;
	private boolean fillByFinalUser;
	private boolean filterRequired;
	private boolean filterHasTime;
	
	public ColumnData getColumn()
	{
		return column;
	}
	public void setColumn(ColumnData column)
	{
		this.column = column;
	}
	public String getInitialValue()
	{
		return initialValue;
	}
	public void setInitialValue(String initialValue)
	{
		this.initialValue = initialValue;
	}
	public String getFinalValue()
	{
		return finalValue;
	}
	public void setFinalValue(String finalValue)
	{
		this.finalValue = finalValue;
	}
	public FilterType getFilterType()
	{
		return filterType;
	}
	public void setFilterType(FilterType filterType)
	{
		this.filterType = filterType;
	}
	/**
	 * Returns the array itself, so writes into its elements change this filter.
	 */
	public BasicData[]  getValues()
	{
		return values;
	}
	public void setValues(BasicData[]  values)
	{
		this.values = values;
	}
	public boolean isFillByFinalUser()
	{
		return fillByFinalUser;
	}
	public void setFillByFinalUser(boolean fillByFinalUser)
	{
		this.fillByFinalUser = fillByFinalUser;
	}
	public boolean isFilterRequired()
	{
		return filterRequired;
	}
	public void setFilterRequired(boolean filterRequired)
	{
		this.filterRequired = filterRequired;
	}
	public boolean isFilterHasTime()
	{
		return filterHasTime;
	}
	public void setFilterHasTime(boolean filterHasTime)
	{
		this.filterHasTime = filterHasTime;
	}
}
