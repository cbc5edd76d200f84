/*
 * Binds the generic REST service contract of RestServiceI to Chain, adding no methods.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import uy.com.tornenia.geopos3.foodservice.terminal.Chain;
import uy.com.tornenia.geopos3.util.rest.RestServiceI;

public interface ChainService extends RestServiceI<Chain> {

}
