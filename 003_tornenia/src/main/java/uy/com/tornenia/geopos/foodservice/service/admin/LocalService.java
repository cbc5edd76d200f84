/*
 * Binds the generic REST service contract of RestServiceI to Store, adding no methods.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import uy.com.tornenia.geopos3.foodservice.terminal.Store;
import uy.com.tornenia.geopos3.util.rest.RestServiceI;

public interface LocalService extends RestServiceI<Store> {

}
