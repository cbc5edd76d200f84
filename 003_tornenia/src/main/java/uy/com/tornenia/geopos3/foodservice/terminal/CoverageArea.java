/*
 * Serializable coverage area: vertex and position strings, optional location and geometry objects,
 * a restricted-area list and an e-commerce flag. It has plain accessors only, and nothing keeps
 * the strings consistent with the geometry.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;
import java.util.List;

public class CoverageArea implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String vertex;
	private String position;
	/**
	 * location and geometry start explicitly null, and restrictedAreas is never initialised. All
	 * three must be null-checked before use.
	 */
	private CoverageAreaLocation location = null;
	private CoverageAreaGeometry geometry = null;
	private List<RestrictedArea> restrictedAreas;
	/**
	 * Defaults to false, so a new area stays disabled for e-commerce until the setter is called.
	 */
	private boolean ecommerceEnabled = false;
	
	public String getVertex() {
		return vertex;
	}
	
	public String getPosition(){
		return position;
	}
	
	public void setVertex(String vertex) {
		this.vertex = vertex;
	}
	
	public void setPosition(String position){
		this.position = position;
	}

	public List<RestrictedArea> getRestrictedAreas() {
		return restrictedAreas;
	}

	public void setRestrictedAreas(List<RestrictedArea> restrictedAreas) {
		this.restrictedAreas = restrictedAreas;
	}
	
	public CoverageAreaLocation getLocation() {
		return location;
	}

	public void setLocation(CoverageAreaLocation location) {
		this.location = location;
	}
	
	public CoverageAreaGeometry getGeometry() {
		return geometry;
	}

	public void setGeometry(CoverageAreaGeometry geometry) {
		this.geometry = geometry;
	}
	
	public boolean isEcommerceEnabled() {
		return ecommerceEnabled;
	}

	public void setEcommerceEnabled(boolean ecommerceEnabled) {
		this.ecommerceEnabled = ecommerceEnabled;
	}
	
}
