/*
 * Serializable sort criterion made of a value string and an integer direction, which
 * getSortDirectionBy converts to a Spring Data Sort.Direction.
 */
package uy.com.tornenia.geopos3.report.data;

import java.io.Serializable;

import org.springframework.data.domain.Sort;

/**
 * Orden + Columna de aplicacion
 */
public class SortCriteriaData implements Serializable
{

	private static final long serialVersionUID = 7043424313821207951L;
	private String value;
	private Integer direction;

	/**
	 * Only 1 maps to ASC; 0, -1 or any other number gives DESC. Passing a null direction field
	 * here throws NullPointerException when it is unboxed.
	 */
	public static Sort.Direction getSortDirectionBy(int value)
	{
		if (value == 1)
		{
			return Sort.Direction.ASC;
		}
		return Sort.Direction.DESC;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public Integer getDirection()
	{
		return direction;
	}

	public void setDirection(Integer direction)
	{
		this.direction = direction;
	}

}
