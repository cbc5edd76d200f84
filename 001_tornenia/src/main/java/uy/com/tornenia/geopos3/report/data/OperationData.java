/*
 * Pairs a report column with the operation type applied to it; because of the class annotation,
 * Jackson skips unknown JSON properties when reading it instead of failing.
 */
package uy.com.tornenia.geopos3.report.data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import uy.com.tornenia.geopos3.report.enums.OperationType;

/**
 * Operacion aplicada a un Dato 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperationData extends BasicData {
	private static final long serialVersionUID = 5635434146585030059L;
	private ColumnData column;
	private OperationType operationType;

	public ColumnData getColumn() {
		return column;
	}

	public void setColumn(ColumnData column) {
		this.column = column;
	}

	public OperationType getOperationType() {
		return operationType;
	}

	public void setOperationType(OperationType operationType) {
		this.operationType = operationType;
	}

}
