package uy.com.tornenia.geopos3.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Model object to preserve the data configuration for a specific node.
 * 
 *  
 */
public class NodeConfiguration {
	
	/**
	 * Both lists start empty, so their getters return non-null unless a setter passes null.
	 */
	private List<NodeConfigurationEntry> availablePriceLists = new ArrayList<NodeConfigurationEntry>();
	
	private List<NodeConfigurationEntry> availableDocumentTypes = new ArrayList<NodeConfigurationEntry>();
	
	/**
	 * Defaults to false until setEnabled is called.
	 */
	private boolean enabled;

	/**
	 * @return Returns the availablePriceLists.
	 */
	public List<NodeConfigurationEntry> getAvailablePriceLists() {
		return availablePriceLists;
	}

	/**
	 * @param availablePriceLists The availablePriceLists to set.
	 */
	public void setAvailablePriceLists(
			List<NodeConfigurationEntry> availablePriceLists) {
		// Stores the caller's list itself, so later changes made by the caller show here.
		this.availablePriceLists = availablePriceLists;
	}

	/**
	 * @return Returns the availableDocumentTypes.
	 */
	public List<NodeConfigurationEntry> getAvailableDocumentTypes() {
		return availableDocumentTypes;
	}

	/**
	 * @param availableDocumentTypes The availableDocumentTypes to set.
	 */
	public void setAvailableDocumentTypes(
			List<NodeConfigurationEntry> availableDocumentTypes) {
		this.availableDocumentTypes = availableDocumentTypes;
	}

	
	/**
	 * @return Returns the enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param enabled The enabled to set.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	
}
