/*
 * Per-company ecommerce settings kept as plain fields with matching getters and setters on top of
 * MultyCompanyEntity: storefront look, payment options, pickup and delivery windows, mail, social
 * links, page metadata, carousel and ad media, and credit-account links. Nothing is validated,
 * defaulted or derived here, so the format and meaning of each value rest with the code that fills
 * and reads it.
 */
package uy.com.tornenia.geopos3.ecommerce;

import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

public class EcommerceConfiguration extends MultyCompanyEntity {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Template, logo and main category are stored as the strings given; no check is made against
	 * any other data.
	 */
	private String template;
	private String logo;
	private String mainCategory;
	/**
	 * Boolean wrappers throughout this class are three-state: null means never set and differs
	 * from false, and unboxing a null into a boolean throws NullPointerException.
	 */
	private Boolean paymentMethodCash;
	private Boolean paymentMethodCredit;
	/**
	 * Time window bounds are plain strings; no time format is parsed and nothing keeps the from
	 * value before the to value.
	 */
	private String pickupTimeFrom;
	private String pickupTimeTo;
	private String deliveryTimeFrom;
	private String deliveryTimeTo;
	/**
	 * Stored as a string with no unit or numeric check.
	 */
	private String deliveryPreparationTime;
	private String ecommerceUrl;
	private String mailAddress;
	private String mailSubject;
	/**
	 * Starts as an empty list so a new instance never returns null here; the getter hands out the
	 * live list, so adding to it changes this configuration.
	 */
	private List<EcommerceConfigurationCarouselMedia> carousel = new ArrayList<EcommerceConfigurationCarouselMedia>();
	private String socialFacebook;
	private String socialInstagram;
	private String socialTwitter;
	private String pageTitle;
	private String pageDescription;
	private String pageKeywords;
	/**
	 * Integer wrapper, null when unset; no unit or range is enforced here.
	 */
	private Integer carouselInterval;
	/**
	 * Same element type and empty start as carousel, but kept as a separate list.
	 */
	private List<EcommerceConfigurationCarouselMedia> ads = new ArrayList<EcommerceConfigurationCarouselMedia>();
	private String termsAndConditions;
	private Boolean showGiftMark;
	private String ecommerceCreditAccountEmail;
	private Boolean ecommercePayOnAdvance;
	private Boolean ecommercePayTickets;
	/**
	 * Its accessors sit at the end of the class, after the credit-account ids.
	 */
	private Boolean enableCreditAccount;
	
	/**
	 * Credit-account ids for the local, node and terminal levels; nothing here ties them to
	 * enableCreditAccount or checks that they agree.
	 */
	private String localCreditAccount;
	
	private String nodeCreditAccount;
	
	private String terminalCreditAccount;
	
	private Boolean noStockControl;
	
	/**
	 * Stored verbatim; nothing here escapes or checks the CSS text.
	 */
	private String customCss;
	
	private String paymentMethodBanner;
	
	/**
	 * Mail address and subject are free strings; no address format is checked.
	 */
	public String getMailAddress() {
		return mailAddress;
	}

	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	public String getMailSubject() {
		return mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getMainCategory() {
		return mainCategory;
	}

	public void setMainCategory(String mainCategory) {
		this.mainCategory = mainCategory;
	}

	public Boolean getPaymentMethodCash() {
		return paymentMethodCash;
	}

	public void setPaymentMethodCash(Boolean paymentMethodCash) {
		this.paymentMethodCash = paymentMethodCash;
	}

	public Boolean getPaymentMethodCredit() {
		return paymentMethodCredit;
	}

	public void setPaymentMethodCredit(Boolean paymentMethodCredit) {
		this.paymentMethodCredit = paymentMethodCredit;
	}

	public String getPickupTimeFrom() {
		return pickupTimeFrom;
	}

	public void setPickupTimeFrom(String pickupTimeFrom) {
		this.pickupTimeFrom = pickupTimeFrom;
	}

	public String getPickupTimeTo() {
		return pickupTimeTo;
	}

	public void setPickupTimeTo(String pickupTimeTo) {
		this.pickupTimeTo = pickupTimeTo;
	}

	public String getDeliveryTimeFrom() {
		return deliveryTimeFrom;
	}

	public void setDeliveryTimeFrom(String deliveryTimeFrom) {
		this.deliveryTimeFrom = deliveryTimeFrom;
	}

	public String getDeliveryTimeTo() {
		return deliveryTimeTo;
	}

	public void setDeliveryTimeTo(String deliveryTimeTo) {
		this.deliveryTimeTo = deliveryTimeTo;
	}

	public String getDeliveryPreparationTime() {
		return deliveryPreparationTime;
	}

	public void setDeliveryPreparationTime(String deliveryPreparationTime) {
		this.deliveryPreparationTime = deliveryPreparationTime;
	}

	public String getEcommerceUrl() {
		return ecommerceUrl;
	}

	public void setEcommerceUrl(String ecommerceUrl) {
		this.ecommerceUrl = ecommerceUrl;
	}

	/**
	 * Social links are stored as given; no URL form is checked.
	 */
	public String getSocialFacebook() {
		return socialFacebook;
	}

	public void setSocialFacebook(String socialFacebook) {
		this.socialFacebook = socialFacebook;
	}

	public String getSocialInstagram() {
		return socialInstagram;
	}

	public void setSocialInstagram(String socialInstagram) {
		this.socialInstagram = socialInstagram;
	}

	public String getSocialTwitter() {
		return socialTwitter;
	}

	public void setSocialTwitter(String socialTwitter) {
		this.socialTwitter = socialTwitter;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public String getPageDescription() {
		return pageDescription;
	}

	public void setPageDescription(String pageDescription) {
		this.pageDescription = pageDescription;
	}

	public List<EcommerceConfigurationCarouselMedia> getCarousel() {
		return carousel;
	}

	/**
	 * Stores the given list reference rather than a copy and accepts null, after which getCarousel
	 * returns null.
	 */
	public void setCarousel(List<EcommerceConfigurationCarouselMedia> carousel) {
		this.carousel = carousel;
	}

	public String getPageKeywords() {
		return pageKeywords;
	}

	public void setPageKeywords(String pageKeywords) {
		this.pageKeywords = pageKeywords;
	}

	public Integer getCarouselInterval() {
		return carouselInterval;
	}

	public void setCarouselInterval(Integer carouselInterval) {
		this.carouselInterval = carouselInterval;
	}

	public List<EcommerceConfigurationCarouselMedia> getAds() {
		return ads;
	}

	/**
	 * Like setCarousel, stores the given list itself and accepts null.
	 */
	public void setAds(List<EcommerceConfigurationCarouselMedia> ads) {
		this.ads = ads;
	}

	public String getTermsAndConditions() {
		return termsAndConditions;
	}

	public void setTermsAndConditions(String termsAndConditions) {
		this.termsAndConditions = termsAndConditions;
	}

	public Boolean getShowGiftMark() {
		return showGiftMark;
	}

	public void setShowGiftMark(Boolean showGiftMark) {
		this.showGiftMark = showGiftMark;
	}

	public String getEcommerceCreditAccountEmail() {
		return ecommerceCreditAccountEmail;
	}

	public void setEcommerceCreditAccountEmail(String ecommerceCreditAccountEmail) {
		this.ecommerceCreditAccountEmail = ecommerceCreditAccountEmail;
	}

	public Boolean getEcommercePayOnAdvance() {
		return ecommercePayOnAdvance;
	}

	public void setEcommercePayOnAdvance(Boolean ecommercePayOnAdvance) {
		this.ecommercePayOnAdvance = ecommercePayOnAdvance;
	}

	public Boolean getEcommercePayTickets() {
		return ecommercePayTickets;
	}

	public void setEcommercePayTickets(Boolean ecommercePayTickets) {
		this.ecommercePayTickets = ecommercePayTickets;
	}

	public String getLocalCreditAccount() {
		return localCreditAccount;
	}

	public void setLocalCreditAccount(String localCreditAccount) {
		this.localCreditAccount = localCreditAccount;
	}

	public String getNodeCreditAccount() {
		return nodeCreditAccount;
	}

	public void setNodeCreditAccount(String nodeCreditAccount) {
		this.nodeCreditAccount = nodeCreditAccount;
	}

	public String getTerminalCreditAccount() {
		return terminalCreditAccount;
	}

	public void setTerminalCreditAccount(String terminalCreditAccount) {
		this.terminalCreditAccount = terminalCreditAccount;
	}

	public Boolean getNoStockControl() {
		return noStockControl;
	}

	public void setNoStockControl(Boolean noStockControl) {
		this.noStockControl = noStockControl;
	}

	public String getCustomCss() {
		return customCss;
	}

	public void setCustomCss(String customCss) {
		this.customCss = customCss;
	}

	public String getPaymentMethodBanner() {
		return paymentMethodBanner;
	}

	public void setPaymentMethodBanner(String paymentMethodBanner) {
		this.paymentMethodBanner = paymentMethodBanner;
	}

	/**
	 * Returns the wrapper as stored, so null when never set; callers testing it as a boolean must
	 * handle that case.
	 */
	public Boolean getEnableCreditAccount() {
		return enableCreditAccount;
	}

	public void setEnableCreditAccount(Boolean enableCreditAccount) {
		this.enableCreditAccount = enableCreditAccount;
	}
}
