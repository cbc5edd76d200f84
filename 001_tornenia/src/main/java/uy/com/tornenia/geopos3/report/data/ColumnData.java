package uy.com.tornenia.geopos3.report.data;

import uy.com.tornenia.geopos3.report.enums.ValueType;

/**
 * Columna de una coleccion: el id es la ruta del campo en el documento
 */
public class ColumnData extends BasicData
{
	private static final long serialVersionUID = 2466893811813101254L;
	private ValueType valueType;
	/**
	 * Paths of the arrays to unwind before the column can be read, outermost first.
	 */
	private String[] list;
	/**
	 * Grouping of a DATETIME column: 1 day of month, 2 month, 3 year.
	 */
	private Integer ops;

	public ValueType getValueType()
	{
		return valueType;
	}
	public void setValueType(ValueType valueType)
	{
		this.valueType = valueType;
	}
	public String[] getList()
	{
		return list;
	}
	public void setList(String[] list)
	{
		this.list = list;
	}
	public Integer getOps()
	{
		return ops;
	}
	public void setOps(Integer ops)
	{
		this.ops = ops;
	}
}
