/*
 * Holds the quoted buy and sale prices of one ISO currency code for one company, stored in the
 * quotations collection. The prices are Double rather than the BigDecimal that Currency uses.
 */
package uy.com.tornenia.geopos3.foodservice.currency;

import java.util.Date;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

@Document(collection = "quotations")
public class Quotation extends MultyCompanyEntity {

	private String isoCode;
	private Double salePrice;
	private Double buyPrice;
	private Boolean update;

	public Quotation() {
	}

	
	public Quotation(String companyId, Date updated, String isoCode, Double salePrice, Double buyPrice, Boolean update) {
		super();
		super.setCompanyId(companyId);
		super.setUpdated(updated);
		this.isoCode = isoCode;
		this.salePrice = salePrice;
		this.buyPrice = buyPrice;
		this.update = update;
		// The entity id joins the code and the company: USD and c1 give USD-c1, so each company
		// holds one quotation per code. The no-argument constructor leaves the id unset.
		this.setEntityId(isoCode + "-" + companyId);
	}

	public String getIsoCode() {
		return isoCode;
	}

	public void setIsoCode(String isoCode) {
		this.isoCode = isoCode;
	}

	public Double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(Double salePrice) {
		this.salePrice = salePrice;
	}

	public Double getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(Double buyPrice) {
		this.buyPrice = buyPrice;
	}

	public Boolean getUpdate() {
		return update;
	}

	public void setUpdate(Boolean update) {
		this.update = update;
	}

}
