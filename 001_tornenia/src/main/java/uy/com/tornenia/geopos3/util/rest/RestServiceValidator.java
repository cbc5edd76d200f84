/*
 * Hooks RestService runs before save, update and remove; any thrown exception aborts that
 * operation and becomes an error response.
 */
package uy.com.tornenia.geopos3.util.rest;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

public interface RestServiceValidator<O extends MultyCompanyEntity> {

	public void beforeSave(O element) throws Exception;

	public void beforeUpdate(O element, String id) throws Exception;

	public void beforeRemove(String id, O element) throws Exception;

}
