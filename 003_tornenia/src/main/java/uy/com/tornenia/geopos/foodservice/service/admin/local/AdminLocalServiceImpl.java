/*
 * Serves store administration under /admin/locals. It adds a listing of stores by chain to
 * RestService's generic handlers and overrides create and update with their own checks. Both write
 * paths stamp the store with the holder's first company, refuse names of 20 or more characters,
 * and save through storeManager. Updates also compare the old and new deposit lists by name and
 * pass each dropped deposit to stockDepositManager before the store is saved.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.local;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos3.foodservice.terminal.Chain;
import uy.com.tornenia.geopos3.foodservice.terminal.StockDeposit;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;
import uy.com.tornenia.geopos3.foodservice.terminal.StoreManager;
import uy.com.tornenia.geopos3.util.rest.RestService;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryFilter;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

@Path("/admin/locals")
@Produces(MediaType.APPLICATION_JSON)
public class AdminLocalServiceImpl extends RestService<Store> implements AdminLocalService {
	
	private StoreManager storeManager;

	/**
	 * Receives each deposit that an update drops; DummyStockDepositManager only prints a line.
	 */
	private StockDepositManager stockDepositManager;
	
	public AdminLocalServiceImpl(Class<Store> className) {
		super(className);
	}

	@Override
	@GET
	@Path("/stores/{queryPath}")
	public Response getStores(@PathParam("queryPath") RestQueryRequest query) {
		// Only filters on "storeData.chainId" are read, and each of their values appends that
		// chain's stores. A query without such a filter gives an empty list with 200. Duplicates
		// are kept: the values "A" and "A" list chain A's stores twice.
		List<Store> stores = new ArrayList<>();
		List<RestQueryFilter> filters = query.getFilters();
		for(RestQueryFilter filter : filters ){
			if("storeData.chainId".equals(filter.getPropName())){
				for(String chainId : filter.getValues()) {
					//Sin cadena, se cargan todas las tiendas de las cadenas.
					if(Strings.isNullOrEmpty(chainId)){
						List<Chain> chains = storeManager.getAllChains();
						for(Chain chain : chains){
							stores.addAll(storeManager.getChainStores(chain.getChainId()));
						}
					} else {
						stores.addAll(storeManager.getChainStores(chainId));
					}
				}
			}
		}
		return Response.ok(stores).build();
	}

	@Override
	public Response addElement(Store element) {
		try{
			// The company is set before any check, so a saved store belongs to the holder's first
			// company.
			element.setCompanyId(companyHolder.getCompanies().get(0));

			//Verificamos el largo del nodo.
			if(element.getStoreData().getName().length() >= 20){
				throw new Exception("Store name is too long");
			}

			//Se verifica la existencia del objeto
			if (element.getEntityId() != null ) {
				// A store whose id already exists answers 304 without saving; an element without
				// an id skips this check.
				if (dataSource.get(className, element.getEntityId()) != null) {
					return Response.notModified("Already exist").build();
				}
			}

			//Se persiste
			storeManager.saveStore(element);
		} catch(Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}
		return Response.ok(element).build();
	}

	@Override
	public Response updateElement (String id, Store element) {

		try{
			//Verificamos el largo del nodo.
			if(element.getStoreData().getName().length() >= 20){
				throw new Exception("Store name is too long");
			}

			//Actualiza empresa.
			element.setCompanyId(companyHolder.getCompanies().get(0));

			// The store of the path id is the one updated, whatever entity id the body carries.
			element.setEntityId(id);
			// The previous version is loaded by the path id; if none exists the answer is 304 and
			// nothing is saved.
			Store prevStore = dataSource.get(className, id);

			if (prevStore == null) {
				return Response.notModified().build();
			}
			// The element now carries the holder's company, so a store owned by another company
			// fails with 400 "Item not editable".
			if (!element.getCompanyId().equals(prevStore.getCompanyId())) {
				throw new Exception("Item not editable");
			}

			//Buscamos los depositos removidos
			List<StockDeposit> removedDeposit = new ArrayList<>();
			// Deposits are matched by name: old A and B against new B and C mark only A as
			// removed. An old store with no deposits removes none.
			if(prevStore.getDepositList() != null && !prevStore.getDepositList().isEmpty()){
				for(StockDeposit stockDeposit : prevStore.getDepositList()){
					boolean found = false;
					for(StockDeposit newDeposit : element.getDepositList()){
						if(stockDeposit.getName().equals(newDeposit.getName())) {
							found = true;
							break;
						}
					}
					if(!found) {
						removedDeposit.add(stockDeposit);
					}
				}
			}

			// Removals run before updateStore, each with the new store's key.
			for (StockDeposit stockDeposit : removedDeposit) {
				stockDepositManager.removeDeposit(stockDeposit, element.getStoreData().getKey());
			}

			storeManager.updateStore(element);
		} catch(Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}
		return Response.ok(element).build();
	}

	public void setStoreManager(StoreManager storeManager) {
		this.storeManager = storeManager;
	}

	@Override
	protected boolean queryInMultipleCompanies() {
		// Answers false to the base class hook, as LocalServiceImpl does.
		return false;
	}

	public void setStockDepositManager(StockDepositManager stockDepositManager) {
		this.stockDepositManager = stockDepositManager;
	}
}
