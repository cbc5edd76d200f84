package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos3.configuration.NodeConfiguration;
import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;
import uy.com.tornenia.geopos3.foodservice.node.ServiceNode;

/**
 * A store with its data, its nodes and their terminals, stock deposits, document settings and
 * categories. The company id comes from MultyCompanyEntity.
 */
public class Store extends MultyCompanyEntity implements Serializable {
    

    private static final long serialVersionUID = 1L;
    private StoreData storeData = new StoreData();
    
    /**
     * Lists start empty, so a new Store has no nodes, deposits, documents or categories rather
     * than null.
     */
    private List<ServiceNode> nodes = new ArrayList<ServiceNode>();
    private String mainNodeId;
    private CoverageArea coverageArea;
    private String ucfeStoreCode;
    private String dgiStoreCode;
    private NodeConfiguration configuration = null;
    
	private List<StockDeposit> depositList = new ArrayList<StockDeposit>(); 
	
	/**
	 * Starts true. A null passed to the setter is stored as true, and a null field is read back as
	 * true.
	 */
	private Boolean sellWithoutStock = true;

	/**
	 * Cada ítem dentro de la lista documents, contiene un tipo de documento. Dicho documento
	 * estará (o podrá estar) relacionado con una impresora, con una terminal o con una sucursal
	 * (no más de uno de ellos).
	 * Si dicho documento no tiene impresora, terminal o sucursal asignada, significa que
	 * se deberán tomar los datos por defecto.
	 */
	private List<StoreDocument> documents = new ArrayList<StoreDocument>();
	private List<StoreItemCategory> categories = new ArrayList<StoreItemCategory>();
    
    

    public List<ServiceNode> getNodes() {
        return nodes;
    }

    public void setNodes(List<ServiceNode> nodes) {
        this.nodes = nodes;
    }

    public String getMainNodeId() {
        return mainNodeId;
    }

    public void setMainNodeId(String mainNodeId) {
        this.mainNodeId = mainNodeId;
    }


    public StoreData getStoreData() {
        return storeData;
    }

    public void setStoreData(StoreData storeData) {
        this.storeData = storeData;
    }

	public CoverageArea getCoverageArea() {
		return coverageArea;
	}

	public void setCoverageArea(CoverageArea coverageArea) {
		this.coverageArea = coverageArea;
	}

	public String getUcfeStoreCode() {
		return ucfeStoreCode;
	}

	public void setUcfeStoreCode(String ucfeStoreCode) {
		this.ucfeStoreCode = ucfeStoreCode;
	}

	
	public String getDgiStoreCode() {
		return dgiStoreCode;
	}

	public void setDgiStoreCode(String dgiStoreCode) {
		this.dgiStoreCode = dgiStoreCode;
	}
	
    public NodeConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(NodeConfiguration configuration) {
		this.configuration = configuration;
	}
	
	public List<StockDeposit> getDepositList() {
		return depositList;
	}

	public void setDepositList(List<StockDeposit> depositList) {
		this.depositList = depositList;
	}	

	/**
	 * Si es null retorna true.
	 */
	public Boolean getSellWithoutStock() {
		// Writes true back to the field, so later reads see a non-null value even if the field was
		// set to null without going through the setter.
		if (this.sellWithoutStock == null)
			this.sellWithoutStock = true;
		return this.sellWithoutStock;
	}

	/**
	 * Si le asigna null equivale a true.
	 */
	public void setSellWithoutStock(Boolean sellWithoutStock) {
		if (sellWithoutStock == null) {
			this.sellWithoutStock = true;
		}
		else {
			this.sellWithoutStock = sellWithoutStock;
		}
	}

	public List<StoreDocument> getDocuments() { 
		return documents;
	}

	public void setDocuments(List<StoreDocument> documents) {
		this.documents = documents;
	}

	public List<StoreItemCategory> getCategories() {
		return categories;
	}

	public void setCategories(List<StoreItemCategory> categories) {
		this.categories = categories;
	}
}
