/*
 * Adds a lookup of print jobs by status to the shared data source operations.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;

public interface PrintJobDataSource extends DataSource {
	public List<PrintJob> getByStatus(PrintStatus status);
}
