/*
 * Declares lookup of one ServiceNode by its nodeId on top of DataSource.
 */
package uy.com.tornenia.geopos3.foodservice.node.db;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;

public interface NodeDataSource extends DataSource {

	ServiceNode getNode(String nodeId);
}
