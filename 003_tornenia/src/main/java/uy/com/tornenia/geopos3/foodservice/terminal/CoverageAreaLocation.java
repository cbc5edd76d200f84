/*
 * Serializable GeoJSON point that keeps its type and coordinates exactly as set, with no check of
 * either.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;
import java.util.List;

/**
 * GeoJSON point of a store (type "Point", coordinates longitude then latitude).
 */
public class CoverageAreaLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	/**
	 * Longitude comes first and latitude second, as in [-56.16, -34.90]; swapping them places the
	 * point elsewhere.
	 */
	private List<Double> coordinates;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<Double> getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(List<Double> coordinates) {
		this.coordinates = coordinates;
	}

}
