package uy.com.tornenia.geopos3.foodservice.payment;

import java.io.Serializable;

/**
 * One payment plan of a card issuer, by its code and description.
 */
public class IssuerPlan implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
