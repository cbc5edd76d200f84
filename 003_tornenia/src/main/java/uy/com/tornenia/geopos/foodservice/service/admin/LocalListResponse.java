/*
 * Response for listLocals and getChainStores, carrying the stores in locals alongside the client
 * version and success state inherited from FoodServiceBaseResponse.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;

@XmlRootElement
public class LocalListResponse extends FoodServiceBaseResponse {
	
	public LocalListResponse(String clientVersion) {
		super(clientVersion);
	}

	private List<Store> locals;
	
	public List<Store> getLocals() {
		return locals;
	}
	public void setLocals(List<Store> locals) {
		this.locals = locals;
	}
	
}
