/*
 * One block of totals: its column descriptors and nested string values, stored by reference.
 * ResultData holds a list of these blocks.
 */
package uy.com.tornenia.geopos3.report.data;

import java.util.List;

public class ResultDataTotal {
	private List<BasicData> columnsTotals;
	private List<List<String>> totals;
	
	public ResultDataTotal(List<BasicData> columnsTotals,
			List<List<String>> totals) {

		this.columnsTotals = columnsTotals;
		this.totals = totals;
	}
	
	public List<BasicData> getColumnsTotals() {
		return columnsTotals;
	}

	public void setColumnsTotals(List<BasicData> columnsTotals) {
		this.columnsTotals = columnsTotals;
	}

	public List<List<String>> getTotals() {
		return totals;
	}

	public void setTotals(List<List<String>> totals) {
		this.totals = totals;
	}

	
}
