/*
 * Carries one label's code, description and price as a bean; printPricerTicket writes the
 * description, the price and the code on separate lines of the label.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import java.math.BigDecimal;

/**
 * One price label of a PricePrintRequestDto.
 */
public class PricePrintRequestEntryDto {

	private String code;
	private String description;
	/**
	 * Appended through its toString form, so a price of 12.50 prints as 12.50.
	 */
	private BigDecimal price;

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

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

}
