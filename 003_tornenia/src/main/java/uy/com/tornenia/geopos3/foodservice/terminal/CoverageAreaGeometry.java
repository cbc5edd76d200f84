package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;
import java.util.List;

/**
 * GeoJSON geometry of a coverage area (type "Polygon", coordinates as rings of longitude, latitude points).
 */
public class CoverageAreaGeometry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private List<List<List<Double>>> coordinates;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<List<List<Double>>> getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(List<List<List<Double>>> coordinates) {
		this.coordinates = coordinates;
	}

}
