/*
 * Base id and name pair; ColumnData extends it, so every column's id and name are stored here.
 */
package uy.com.tornenia.geopos3.report.data;

import java.io.Serializable;

/**
 * Dato basico: identificador y nombre
 */
public class BasicData implements Serializable
{
	private static final long serialVersionUID = -4376125337406405170L;
	private String id;
	private String name;

	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
}
