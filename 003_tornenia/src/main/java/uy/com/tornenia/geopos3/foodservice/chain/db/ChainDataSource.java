/*
 * Declares the chain lookups a data source adds to DataSource: by chainId, by lists of ids or
 * keys, by stored document id, and the highest chainId.
 */
package uy.com.tornenia.geopos3.foodservice.chain.db;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.Chain;

public interface ChainDataSource extends DataSource {

    Chain getChain(String chainId);
    Chain getMaxChainId();
    List<Chain> getChainsById(List<String> chainIds);
    List<Chain> getChainsByKey(List<String> chainKeys);
    Chain getChainByCollectionId(String collectionId);
}
