/*
 * Serializable record for a chain. It bundles an identifier, a property list, descriptive
 * ChainData, a NodeConfiguration and several external identifiers. The list and nested objects
 * start non-null, so a new instance can be filled in directly. Setters swap whole references and
 * accept null.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos3.configuration.NodeConfiguration;
import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

public class Chain extends MultyCompanyEntity implements Serializable {


	/**
	 * A fixed value keeps Java deserialization from rejecting stored instances after compatible
	 * edits to the class.
	 */
	private static final long serialVersionUID = 1L;
	/*-----------Properties-----------*/
	private String chainId;
	/**
	 * Initialised empty, so getChainProperties returns a list rather than null until a setter
	 * replaces it. The getter hands out the live list, so callers that change it change the chain.
	 */
	private List<ChainProperty> chainProperties = new ArrayList<ChainProperty>();
	private ChainData chainData = new ChainData();
	private String pos2000SystemId;
	private NodeConfiguration configuration = new NodeConfiguration();
	private String geoPayMerchantId;
	private String geoPayNetId;

	public List<ChainProperty> getChainProperties(){
		return this.chainProperties;
	}
	
	public void setChainProperties(List<ChainProperty> chainProperties){
		this.chainProperties = chainProperties;
	}

	public ChainData getChainData() {
		return chainData;
	}

	public void setChainData(ChainData chainData) {
		this.chainData = chainData;
	}

	public String getChainId() {
		return chainId;
	}

	public void setChainId(String chainId) {
		this.chainId = chainId;
	}

	public String getPos2000SystemId() {
		return pos2000SystemId;
	}

	public void setPos2000SystemId(String pos2000SystemId) {
		this.pos2000SystemId = pos2000SystemId;
	}

	public NodeConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(NodeConfiguration configuration) {
		this.configuration = configuration;
	}

	public String getGeoPayMerchantId() {
		return geoPayMerchantId;
	}

	public void setGeoPayMerchantId(String geoPayMerchantId) {
		this.geoPayMerchantId = geoPayMerchantId;
	}

	public String getGeoPayNetId() {
		return geoPayNetId;
	}

	public void setGeoPayNetId(String geoPayNetId) {
		this.geoPayNetId = geoPayNetId;
	}

}
