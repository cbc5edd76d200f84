/*
 * Holds the settings of one card issuer as a company-scoped entity: its id, code, acquirer name,
 * card type, and the payment plans it offers in each business unit. PaymentModeDataSource returns
 * it from its lookup of plans by issuer code.
 */
package uy.com.tornenia.geopos3.foodservice.payment;

import java.util.List;
import java.util.Map;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

public class IssuerPlanData extends MultyCompanyEntity {

	private static final long serialVersionUID = 1L;
	//IssuerPlanBusinessUnit -> Diccionario lista de planes por unidad de negocio : Venta, Estación, Delivery
	private Map<IssuerPlanBusinessUnit, List<IssuerPlan>> plans;
	private String issuerId;
	private String code;
	/**
	 * Spelled aquirer here and in its accessors, so renaming it changes the bean property name
	 * that callers and mappers see.
	 */
	private String aquirer;
	private IssuerCardType type;
	
	/**
	 * Returns the map itself, not a copy, so callers share it; it is null until setPlans is called
	 * because the field has no initializer.
	 */
	public Map<IssuerPlanBusinessUnit, List<IssuerPlan>> getPlans() {
		return plans;
	}
	public void setPlans(Map<IssuerPlanBusinessUnit, List<IssuerPlan>> plans) {
		this.plans = plans;
	}
	
	public String getIssuerId() {
		return issuerId;
	}
	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getAquirer() {
		return aquirer;
	}
	public void setAquirer(String aquirer) {
		this.aquirer = aquirer;
	}
	public IssuerCardType getType() {
		return type;
	}
	public void setType(IssuerCardType type) {
		this.type = type;
	}
}
