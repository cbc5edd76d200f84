/*
 * Carries a result limit, the collections list and the selectable enum options for filter,
 * operation and value types.
 */
package uy.com.tornenia.geopos3.report.data;

import java.io.Serializable;
import java.util.List;

import uy.com.tornenia.geopos3.report.enums.FilterType;
import uy.com.tornenia.geopos3.report.enums.OperationType;
import uy.com.tornenia.geopos3.report.enums.ValueType;

/**
 * Clase con Informacion previa al Armado del reporte 
 */
public class MetaData implements Serializable
{

	
	private static final long serialVersionUID = -1871199262830361036L;
	/**
	 * Defaults to 0, and collections stays null until it is set.
	 */
	private int maxResults;
	private List<CollectionData> collections;
	private FilterType[] filterTypes;
	private OperationType[] operationTypes;
	private ValueType[] valueTypes;

	/**
	 * Fills each array with every constant of its enum. Because values() returns a fresh array on
	 * each call, instances never share an array, and editing one instance's array leaves the
	 * others unchanged.
	 */
	public MetaData()
	{
		filterTypes = FilterType.values();
		operationTypes = OperationType.values();
		valueTypes = ValueType.values();
	}
	public int getMaxResults()
	{
		return maxResults;
	}
	public void setMaxResults(int maxResults)
	{
		this.maxResults = maxResults;
	}
	public List<CollectionData> getCollections()
	{
		return collections;
	}
	public void setCollections(List<CollectionData> collections)
	{
		this.collections = collections;
	}

	/**
	 * The setters may replace these full lists with a subset; nothing checks the contents.
	 */
	public FilterType[] getFilterTypes()
	{
		return filterTypes;
	}
	public void setFilterTypes(FilterType[] filterTypes)
	{
		this.filterTypes = filterTypes;
	}
	public OperationType[] getOperationTypes()
	{
		return operationTypes;
	}
	public void setOperationTypes(OperationType[] operationTypes)
	{
		this.operationTypes = operationTypes;
	}
	public ValueType[] getValueTypes()
	{
		return valueTypes;
	}
	public void setValueTypes(ValueType[] valueTypes)
	{
		this.valueTypes = valueTypes;
	}
}
