/*
 * Response for the node endpoints: listNodes fills nodes, while saveNode fills node with the node
 * the manager saved.
 */
package uy.com.tornenia.geopos.foodservice.service.admin;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;

@XmlRootElement
public class NodeListResponse extends FoodServiceBaseResponse {

	public NodeListResponse(String clientVersion) {
		super(clientVersion);
	}

	/**
	 * Starts as an empty list, so getNodes returns an empty list rather than null unless setNodes
	 * replaces it, for example with null.
	 */
	private List<ServiceNode> nodes=new ArrayList<>();
	
	private ServiceNode node;
	
	public List<ServiceNode> getNodes() {
		return nodes;
	}

	public void setNodes(List<ServiceNode> nodes) {
		this.nodes = nodes;
	}

	public ServiceNode getNode() {
		return node;
	}

	public void setNode(ServiceNode node) {
		this.node = node;
	}

}
