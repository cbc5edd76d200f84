package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

/**
 * An area inside a coverage area where the store does not deliver.
 */
public class RestrictedArea implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private CoverageAreaGeometry geometry;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CoverageAreaGeometry getGeometry() {
		return geometry;
	}

	public void setGeometry(CoverageAreaGeometry geometry) {
		this.geometry = geometry;
	}

}
