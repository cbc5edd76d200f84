/*
 * One aggregation request for a report: the columns to group by and the operations to apply to
 * each group. Both lists are kept by reference.
 */
package uy.com.tornenia.geopos3.report.data;

import java.io.Serializable;
import java.util.List;

/**
 * Agrupacion: columnas de agrupacion y operaciones sobre cada grupo
 */
public class AggregationData implements Serializable
{
	private static final long serialVersionUID = 8613043566409154871L;
	/**
	 * For a DATETIME column, its ops value picks grouping by day, month or year.
	 */
	private List<ColumnData> group;
	private List<OperationData> operations;

	public List<ColumnData> getGroup()
	{
		return group;
	}
	public void setGroup(List<ColumnData> group)
	{
		this.group = group;
	}
	public List<OperationData> getOperations()
	{
		return operations;
	}
	public void setOperations(List<OperationData> operations)
	{
		this.operations = operations;
	}
}
