/*
 * Serializable set of a chain's identity, contact, fiscal and tax settings, held by Chain. Each
 * field has a plain getter and setter with no validation, so nulls and empty strings pass through
 * unchanged. Primitive flags default to false, and every object field starts null until set. The
 * one transient field holds an uploaded request that Java serialization drops, while the image
 * string is kept.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

import org.springframework.web.multipart.MultipartHttpServletRequest;

import uy.com.tornenia.geopos3.foodservice.Address;
import uy.com.tornenia.geopos3.foodservice.client.ClientPhone;

public class ChainData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String socialReason;
	private String rut;
	private Address address;
	private ClientPhone phone;
	private String image;
	private String mail;
	private String webSite;
	private String key;
	/**
	 * Transient, so Java serialization skips it and a deserialized ChainData has null here.
	 * Anything needed from the upload has to be read from this request before the object is
	 * serialized.
	 */
	private transient MultipartHttpServletRequest imageFile;

	/**
	 * A primitive boolean, so it defaults to false and can never be null, unlike exporter.
	 */
	private boolean nonFiscalUser;

	private String fiscalResolution;

	private String dv;

	private String legalRepFullName;

	private String legalRepRuc;

	private String legalRepDv;

	/**
	 * A boxed Boolean that starts null. Unboxing getExporter() directly, as in an if condition,
	 * throws NullPointerException until a value is set.
	 */
	private Boolean exporter;

	/**
	 * taxPayerCategory and taxpayerType are free-form strings rather than the category enums, so
	 * any text, including null, is accepted.
	 */
	private String taxPayerCategory;

	private String taxpayerType;
		
	/**
	 * Starts null, so readers must check it before reaching nested perception values.
	 */
	private Perceptions perceptions;
	private String giro;
	private String ingresos;
	/**
	 * taxCollector, iva and iibb are independent primitive flags defaulting to false. Setting one
	 * does not touch the others or perceptions.
	 */
	private boolean taxCollector;
	private boolean iva;
	private boolean iibb;
	
	public Perceptions getPerceptions() {
		return perceptions;
	}

	public void setPerceptions(Perceptions perceptions) {
		this.perceptions = perceptions;
	}

	public String getGiro() {
		return giro;
	}
	
	public boolean isTaxCollector() {
		return taxCollector;
	}
	
	public void setTaxCollector(boolean taxCollector) {
		this.taxCollector = taxCollector;
	}
	public boolean isIva() {
		return iva;
	}
	
	public void setIva(boolean iva) {
		this.iva = iva;
	}
	public boolean isIibb() {
		return iibb;
	}
	
	public void setIibb(boolean iibb) {
		this.iibb = iibb;
	}
	
	public void setGiro(String giro) {
		this.giro = giro;
	}

	public Address getAddress() {
		return address;
	}

	public String getIngresos() {
		return ingresos;
	}

	public void setIngresos(String ingresos) {
		this.ingresos = ingresos;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public ClientPhone getPhone() {
		return phone;
	}

	public void setPhone(ClientPhone phone) {
		this.phone = phone;
	}

	public String getSocialReason() {
		return socialReason;
	}

	public void setSocialReason(String socialReason) {
		this.socialReason = socialReason;
	}

	public String getRut() {
		return rut;
	}

	public void setRut(String rut) {
		this.rut = rut;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public MultipartHttpServletRequest getImageFile() {
		return imageFile;
	}

	public void setImageFile(MultipartHttpServletRequest imageFile) {
		this.imageFile = imageFile;
	}

	public boolean isNonFiscalUser() {
		return nonFiscalUser;
	}

	public void setNonFiscalUser(boolean nonFiscalUser) {
		this.nonFiscalUser = nonFiscalUser;
	}

	public String getFiscalResolution() {
		return fiscalResolution;
	}

	public void setFiscalResolution(String fiscalResolution) {
		this.fiscalResolution = fiscalResolution;
	}

	public String getDv() {
		return dv;
	}

	public void setDv(String dv) {
		this.dv = dv;
	}

	public String getLegalRepFullName() {
		return legalRepFullName;
	}

	public void setLegalRepFullName(String legalRepFullName) {
		this.legalRepFullName = legalRepFullName;
	}

	public String getLegalRepRuc() {
		return legalRepRuc;
	}

	public void setLegalRepRuc(String legalRepRuc) {
		this.legalRepRuc = legalRepRuc;
	}

	public String getLegalRepDv() {
		return legalRepDv;
	}

	public void setLegalRepDv(String legalRepDv) {
		this.legalRepDv = legalRepDv;
	}

	public Boolean getExporter() {
		return exporter;
	}

	public void setExporter(Boolean exporter) {
		this.exporter = exporter;
	}

	public String getTaxPayerCategory() {
		return taxPayerCategory;
	}

	public void setTaxPayerCategory(String taxPayerCategory) {
		this.taxPayerCategory = taxPayerCategory;
	}

	public String getTaxpayerType() {
		return taxpayerType;
	}

	public void setTaxpayerType(String taxpayerType) {
		this.taxpayerType = taxpayerType;
	}
	
	
}
