package uy.com.tornenia.geopos.foodservice.service.printing;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.printer.template.PrintCommandsTemplate;

public interface PrintCommandsDataSource extends DataSource {
	/**
	 * Returns the print commands template stored for the device id.
	 */
	public PrintCommandsTemplate findTemplateByDeviceId(String deviceId);
}
