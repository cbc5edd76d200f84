package uy.com.tornenia.geopos3.report.data;

import java.io.Serializable;
import java.util.List;

/**
 * Coleccion sobre la que se puede armar un reporte, con sus columnas
 */
public class CollectionData implements Serializable
{
	private static final long serialVersionUID = -2193845127466398601L;
	private String name;
	private List<ColumnData> columns;

	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public List<ColumnData> getColumns()
	{
		return columns;
	}
	public void setColumns(List<ColumnData> columns)
	{
		this.columns = columns;
	}
}
