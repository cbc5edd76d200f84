/*
 * Reads and writes stores, chains, nodes and terminals in MongoDB for the companies held by
 * companyHolder. Nodes and terminals have no collection of their own: they live inside Store
 * documents under nodes and nodes.terminals, so most lookups query Store by a nested path plus
 * companyId and then walk the returned store with ChainSearcher. Most methods scope to the first
 * company in the holder; loadAll and getChainStores use all of them, a few take the company as a
 * parameter, and getStoreByPos2000Id filters on none. getNodesByQueryRequest builds the node
 * aggregation that getAllNodes and getTerminals rely on. Both setters must be called before use.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.Fields;
import org.springframework.data.mongodb.core.aggregation.LimitOperation;
import org.springframework.data.mongodb.core.aggregation.MatchOperation;
import org.springframework.data.mongodb.core.aggregation.SkipOperation;
import org.springframework.data.mongodb.core.aggregation.UnwindOperation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;
import uy.com.tornenia.geopos3.foodservice.util.ChainSearcher;
import uy.com.tornenia.geopos3.foodservice.util.MongoDbUtil;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryFilter;
import uy.com.tornenia.geopos3.util.rest.dto.RestQueryRequest;

public class MongoTerminalDataSource extends MongoDBDataSource implements TerminalDataSource {

    /**
     * Source of company ids; get(0) is taken as the current company, so most queries need at least
     * one company in the list.
     */
    private CompanyHolder companyHolder;
    /**
     * Maps request field and filter names to document paths. It is read only when a request has
     * fields or filters.
     */
    private Map<String, String> fieldMapper;

    public <T> List<T> loadAll(Class<T> entityClass) {
        // Unlike the other queries here, this passes every company from the holder, not only the
        // first.
        return loadAllByCompanies(companyHolder.getCompanies(), entityClass);
    }

    /**
     * Terminals are stored only inside their store's nodes, so a terminal is found by its id there.
     */
    @Override
    public <T> T get(Class<T> entityClass, Serializable id) {
        // The id must be a String here, or the cast throws ClassCastException.
        if (entityClass == Terminal.class) {
            return entityClass.cast(getTerminal((String) id));
        }
        return super.get(entityClass, id);
    }
    
    @Override
    public List<Terminal> getTerminalsByStoreKey(String storeKey) {
        Store store = this.getStoreByStoreKey(storeKey);
        // null, not an empty list, when no store has this key in the current company.
        if (store == null) return null;
        return ChainSearcher.getTerminalsInStore(store);
    }

    @Override
    public Store getStoreByStoreKey(String storeKey) {
        // Delegates with the first company of the holder.
        return this.getStoreByStoreKey(storeKey, companyHolder.getCompanies().get(0));
    }
    
    @Override
    public List<Store> getLocalByChainName(String chainName) {
    	// Returns every store of the named chain in the current company, possibly none.
    	Query query = new Query(Criteria.where("chainName").is(chainName).and("companyId").is(companyHolder.getCompanies().get(0)));
    	return mongoTemplate.find(query, Store.class);
    }


    
    @Override
    public Chain getChainById(String chainId) {
    	Criteria criteria = Criteria.where("companyId").is(companyHolder.getCompanies().get(0));
    	// The argument matches either chainId or chainData.key, so a padded key such as "00012"
    	// finds the same chain as its id.
    	criteria.orOperator(Criteria.where("chainId").is(chainId),Criteria.where("chainData.key").is(chainId));
    	return mongoTemplate.findOne(new Query(criteria), Chain.class);
    	
    }
    
    @Override
    public Chain getChainByStoreId(String storeId){
    	// The first five characters of the store id are taken as the chain key, e.g. "0001200034"
    	// gives "00012"; an id shorter than five characters throws
    	// StringIndexOutOfBoundsException.
    	return this.getChainById(storeId.substring(0,5));
    }

	@Override
	public List<Terminal> getByNodeId(String nodeKey, String terminalId) {
		// Without elemMatch, the node key and the terminal id may match different nodes of the
		// same store. All terminals of the node with nodeKey are returned, not only terminalId.
		Store store = mongoTemplate.findOne(MongoDbUtil.buildQueryWithFields(Criteria.where("nodes.key").is(nodeKey).and("companyId").is(companyHolder.getCompanies().get(0)).and("nodes.terminals.terminalId").is(terminalId)), Store.class);
		if (store == null) return null;
		return ChainSearcher.findNodeInStore(store, nodeKey).getTerminals();
	}
    
    @Override
    public Store getStoreByMac(String MAC){
    				// Only the listed fields are loaded, so other fields of the returned Store
    				// should not be relied on.
    				return mongoTemplate.findOne(
            MongoDbUtil.buildQueryWithFields(
                    Criteria.where("nodes.macs").is(MAC).and("companyId").is(companyHolder.getCompanies().get(0)),
                    "nodes", "key", "mainNodeId", "storeData", "networkPrinters"), //Faltan campos en los nodos, pero por lo menos tiene los print keys.
            Store.class);
    }
    
    @Override
    public ServiceNode getNodeByMac(String MAC){
    		// Only nodes is projected, which is all that the MAC search below needs.
    		Store store = mongoTemplate.findOne(
                        MongoDbUtil.buildQueryWithFields(
                                Criteria.where("nodes.macs").is(MAC).and("companyId").is(companyHolder.getCompanies().get(0)),
                                "nodes"),
                        Store.class);
        if (store==null) return null;
        
        // The query only proves some node has this MAC; the node itself is picked here.
        return ChainSearcher.findNodeInStoreByMac(store, MAC);

    }
    
    @Override
    public List<Chain> getChains(){
        return mongoTemplate.find(
                new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))), 
                Chain.class);       
    }
    
    @Override
    public List<Store> getStores(){
        return mongoTemplate.find(
                new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))), 
                Store.class);       
    }
    

    @Override
    public long getChainCount(){
        // Counts only the current company's chains.
        return mongoTemplate.count(
                new Query(Criteria.where("companyId").is(companyHolder.getCompanies().get(0))), 
                Chain.class);       
    }

    @Override
    public void saveStore(Store store) {
        // Any companyId already on the store is overwritten with the current company.
        store.setCompanyId(companyHolder.getCompanies().get(0));
        saveOrUpdate(store);
    }

    @Override
    public Chain saveChain(Chain chain) throws Exception {
        chain.setCompanyId(companyHolder.getCompanies().get(0));
        // If no key, default key is the leftPaded chainid
        if (chain.getChainData().getKey() == null) {
            // For example chainId "12" becomes key "00012"; leftPad does not truncate ids longer
            // than five characters.
            chain.getChainData().setKey(StringUtils.leftPad(chain.getChainId(), 5, "0"));
        }
        // check for preexisting key
        if (getChainById(chain.getChainData().getKey()) != null)  {
            throw new Exception("Chain already exists");
        }

        save(chain);
        return chain;
    }
    
    @Override
    public List<ServiceNode> getAllNodes(){
        // An empty request gives a pipeline with no projection or sort, only the unwind, the match
        // built from no filters, and skip.
        return getNodesByQueryRequest(new RestQueryRequest());
       
    }

    @Override
    public Store getStoreByNodeId(String nodeId) {
        // Matches by node key, unlike getNodeById, which matches nodes.nodeId.
        return mongoTemplate.findOne(
                MongoDbUtil.buildQueryWithFields(Criteria.where("nodes.key").is(nodeId).and("companyId").is(companyHolder.getCompanies().get(0))),
                Store.class);
    }
    
    @Override
    public Store getStoreFromTerminal(String terminalId){
        Query query = new Query(Criteria.where("nodes.terminals.terminalData.terminalId").is(terminalId).and("companyId").is(companyHolder.getCompanies().get(0)));
        // The rest of the store is loaded; networkPrinters is the one field left out.
        query.fields().exclude("networkPrinters");
        return this.mongoTemplate.findOne(query,Store.class);

    }

    @Override
    public Terminal getTerminal(String terminalId, String companyId) {
        Query query = new Query(Criteria.where("nodes.terminals.terminalData.terminalId").is(terminalId).and("companyId").is(companyId));
        // Only the nodes array is needed to reach the terminal.
        query.fields().include("nodes");
        Store store =  this.mongoTemplate.findOne(query,Store.class);
        if (store == null) return null;
        // The node key is derived from the terminal id, so the terminal is searched only inside
        // that node.
        return ChainSearcher.findTerminalInNode(ChainSearcher.findNodeInStore(store, TerminalKeyBuilder.getNodeKeyFromTerminalId(terminalId)), terminalId);
    }

    @Override
    public Terminal getTerminal(String terminalId) {
        return getTerminal(terminalId,companyHolder.getCompanies().get(0));
    }


    @Override
    public ServiceNode getNodeById(String nodeId) {
    	// Returns only key and nodes, then picks the node whose nodeId matches.
    	Store store = mongoTemplate.findOne(
                MongoDbUtil.buildQueryWithFields(Criteria.where("nodes.nodeId").is(nodeId).and("companyId").is(companyHolder.getCompanies().get(0)),
                		"key", "nodes"),
                Store.class);
        if (store == null) return null;
        return  ChainSearcher.findNodeInStoreById(store, nodeId);
    }

	@Override
	public Store getLocalByEntityId(String id) {
		
		// Looks up by document _id, still restricted to the current company.
		return mongoTemplate.findOne(
                MongoDbUtil.buildQueryWithFields(Criteria.where("_id").is(id).and("companyId").is(companyHolder.getCompanies().get(0)),
                		"storeData", "companyId", "nodes"),
                Store.class);
	}

	@Override
	public boolean hasStores(String chainId) {
		// Projects only key to keep the result small; true when any store of the chain exists in
		// the current company.
		return mongoTemplate.findOne(
                MongoDbUtil.buildQueryWithFields(Criteria.where("storeData.chainId").is(chainId).and("companyId").is(companyHolder.getCompanies().get(0)),
                		"key"),
                Store.class) != null;
	}

	@Override
	public List<Store> getChainStores(String chainId) {
	    // Unlike getChainStoresWithOnlyKeys, this matches stores of every company in the holder.
	    return mongoTemplate.find(
	            MongoDbUtil.buildQueryWithFields(Criteria.where("storeData.chainId").is(chainId).and("companyId").in(companyHolder.getCompanies())),
	            Store.class);
	}
	
	@Override
	public List<Store> getChainStoresWithOnlyKeys(String chainId) {
	    // Loads just enough to list the chain's stores: key plus a few storeData fields.
	    return mongoTemplate.find(
	            MongoDbUtil.buildQueryWithFields(Criteria.where("storeData.chainId").is(chainId).and("companyId").is(companyHolder.getCompanies().get(0)),
	            		"key", "storeData.storeId", "storeData.chainId", "storeData.name", "storeData.address"),
	            Store.class);
	}

	@Override
	public boolean storeByKeyExist(String storeKey) {
		return mongoTemplate.exists(
		        new Query(Criteria.where("storeData.key").is(storeKey).and("companyId").is(companyHolder.getCompanies().get(0))),
		      	Store.class);
	}

    public CompanyHolder getCompanyHolder() {
        return companyHolder;
    }

    public void setCompanyHolder(CompanyHolder companyHolder) {
        this.companyHolder = companyHolder;
    }


    @Override
    public List<Terminal> getTerminals() {
    	// Every node comes from the aggregation, already split out of its store.
    	List<ServiceNode> nodes = this.getAllNodes();
    	List<Terminal> terminals = new ArrayList<Terminal>();
        if (nodes!=null){
        	for (ServiceNode serviceNode : nodes) {
        		terminals.addAll(serviceNode.getTerminals());
        	}
        }
        return terminals;
    }
    
	@Override
	public Terminal getTerminalByStoreIdAndPosId(String chainId,String localId, String posId) {
		
		// The three terminalData conditions may match different terminals of one store, since no
		// elemMatch ties them together.
		List<Store> stores = mongoTemplate.find(new Query(Criteria.where("nodes.terminals.terminalData.localId").is(localId).and("nodes.terminals.terminalData.chainId").is(chainId).and("nodes.terminals.terminalData.posId").is(posId).and("companyId").is(companyHolder.getCompanies().get(0))), Store.class);
		if (stores==null || stores.isEmpty()) return null;
		// Only the first store is scanned, and inside it a terminal is chosen by posId alone; the
		// first in node order wins.
		for (ServiceNode node : stores.get(0).getNodes()){
	            for (Terminal terminal : node.getTerminals()){
	                if (terminal.getTerminalData().getPosId().equals(posId)){
	                    return terminal;
	                }
	            }
	            
	        }
        return null;
	}

	@Override
	public Chain getChainByKey(String key) {
		// Matches chainData.key only, while getChainById also accepts chainId.
		return mongoTemplate.findOne(new Query(Criteria.where("chainData.key").is(key).and("companyId").is(companyHolder.getCompanies().get(0))), Chain.class);
	}


	@Override
	public List<ServiceNode> getNodesByQueryRequest(RestQueryRequest request) {
		
        // preparar filtros
        prepareFiltersAndFields(request);

        Criteria criteria = createQueryCriteria(request, new Criteria());

        List<AggregationOperation> operations = new ArrayList<AggregationOperation>();

        // each node of a store becomes its own document
        operations.add(new UnwindOperation(Fields.field("nodes")));
        // Matching after the unwind makes each result one node, so criteria address a single node
        // through paths under nodes.
        operations.add(new MatchOperation(criteria));
        
        // campos
        if (!request.getFields().isEmpty()) {
            operations.add(buildProjectOperation(request.getFields().toArray(new String[0])));
        }

        // ordenamiento
        if (request.getSortCriteria() != null) {
            // A direction of -1 sorts descending; any other value sorts ascending.
            if (request.getSortCriteria().getDirection().equals(-1)) {
                operations.add(Aggregation.sort(Sort.Direction.DESC, request.getSortCriteria().getValue()));
            } else {
                operations.add(Aggregation.sort(Sort.Direction.ASC, request.getSortCriteria().getValue()));
            }
        }
        // Skip is always added, so an offset of 0 is a no-op stage.
        operations.add(new SkipOperation(request.getPageOffset()));

        // A page size of 0 or less means no limit; with offset 20 and size 10 the call returns
        // nodes 21 to 30 of the sorted result.
        if (request.getPageSize() > 0)
            operations.add(new LimitOperation(request.getPageSize()));

        Aggregation aggregation = Aggregation.newAggregation(operations);
        // Results stay raw Documents because their shape depends on the projection.
        List<Document> objs = mongoTemplate.aggregate(aggregation, Store.class, Document.class).getMappedResults();
        List<ServiceNode> nodes = new LinkedList<ServiceNode>();
        for (Document obj : objs) {
        	// After the unwind, nodes holds a single subdocument, which is converted into one
        	// ServiceNode.
        	nodes.add(mongoTemplate.getConverter().read(ServiceNode.class, (Document) obj.get("nodes")));
		}
		return nodes;
	}
	
    /**
     * Rewrites the request in place: each field and filter name is replaced by its mapped path,
     * and one with no mapping keeps its original name.
     */
    private void prepareFiltersAndFields(RestQueryRequest request) {
        for (int i = 0; i < request.getFields().size(); i++) {
            String field = this.fieldMapper.get(request.getFields().get(i));
            // For example, with mapping name to nodes.name, fields [name, id] become [nodes.name,
            // id].
            request.getFields().set(i, field == null ? request.getFields().get(i) : field);
        }
        String prop;
        for (int i = 0; i < request.getFilters().size(); i++) {
            RestQueryFilter filter = request.getFilters().get(i);
            prop = this.fieldMapper.get(filter.getPropName());
            filter.setPropName(prop == null ? filter.getPropName() : prop);
        }
    }

	public void setFieldMapper(Map<String, String> fieldMapper) {
		this.fieldMapper = fieldMapper;
	}

	@Override
	public Store getStoreByStoreKey(String storeKey, String companyId) {
        // Uses the given company rather than the holder's.
        return mongoTemplate.findOne(new Query(Criteria.where("storeData.key").is(storeKey).and("companyId").is(companyId)), Store.class);
	}

	@Override
	public Store getStoreByPos2000Id(String pos2000TerminalId) {
        // No companyId condition here, so a store of any company can be returned; with several
        // matches, findOne returns only one.
        return mongoTemplate.findOne(new Query(Criteria.where("nodes.terminals.pos2000TerminalId").is(pos2000TerminalId)), Store.class);
	}

	@Override
	public List<Terminal> getTerminalsByPOS2000Id(String pos2000Id) {
		Store store = this.getStoreByPos2000Id(pos2000Id);
		List<Terminal> terminals = new ArrayList<Terminal>();
		
		// An empty list, not null, when no store has this id.
		if (store == null) return terminals;
		if (store.getNodes()!=null){
        	for (ServiceNode serviceNode : store.getNodes()) {
        		for (Terminal terminal : serviceNode.getTerminals()) {
        			// Every node is scanned, so several terminals sharing this id are all
        			// returned.
        			if (terminal.getPos2000TerminalId()!=null && terminal.getPos2000TerminalId().equals(pos2000Id))
        				terminals.add(terminal);
				}
        		
        	}
        }
		return terminals;
	}

	@Override
	public Terminal getOneTerminalByCompany(String companyId) {
		// With no sort, which store findOne picks among the company's stores is not defined.
		Store store =  mongoTemplate.findOne(new Query(Criteria.where("companyId").is(companyId)) , Store.class);
		// null when the company has no store, or its first store no node or that node no terminal.
		if (store == null || store.getNodes().isEmpty() || store.getNodes().get(0).getTerminals().isEmpty()) return null;
		return store.getNodes().get(0).getTerminals().get(0);
	}

}
