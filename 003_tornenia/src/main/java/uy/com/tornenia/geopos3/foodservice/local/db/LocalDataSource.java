/*
 * Declares Store lookups on top of DataSource: by storeId, by lists of keys or ids, and e-commerce
 * stores around a longitude and latitude.
 */
package uy.com.tornenia.geopos3.foodservice.local.db;

import java.util.List;

import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;

public interface LocalDataSource extends DataSource {

    Store getLocal(String storeId);
    List<Store> getLocalByKey(List<String> keys);
    List<Store> getLocalById(List<String> storeIds);
    List<Store> getStoreKeysForEcommerce(double lon, double lat);
}
