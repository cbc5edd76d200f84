/*
 * Response shared by the chain and store endpoints, each filling only the field it needs.
 * listChains sets chains, addChain and updateChain set chain, and addLocal, updateLocal and
 * getStoreFromTerminal set local. Fields an endpoint does not set stay null.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.terminal.Chain;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;

@XmlRootElement
public class ChainListResponse extends FoodServiceBaseResponse{

	public ChainListResponse(String clientVersion) {
		super(clientVersion);
	}

	private List<Chain> chains;

	private List<Store> locals;

	private Chain chain;

	private Store local;

	public List<Chain> getChains() {
		return chains;
	}

	public void setChains(List<Chain> chains) {
		this.chains = chains;
	}

	public List<Store> getLocals() {
		return locals;
	}

	public void setLocals(List<Store> locals) {
		this.locals = locals;
	}

	public Chain getChain() {
		return chain;
	}

	public void setChain(Chain chain) {
		this.chain = chain;
	}

	public Store getLocal() {
		return local;
	}

	public void setLocal(Store local) {
		this.local = local;
	}
}
