package uy.com.tornenia.geopos3.configuration;

/**
 * One entry (id and name) of a node configuration list.
 */
public class NodeConfigurationEntry {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
