/*
 * Holds configuration values that a GeoPayRestPaymentRequest carries: file names, callback and
 * update URLs, several on/off display flags, a use count and two expiry values, each behind a
 * plain getter and setter. Only the payment-token expiry is converted here, from a Date into
 * fixed-pattern text. Every other value is stored exactly as passed in.
 */
package uy.com.tornenia.geopos3.ecommerce.rest.dto;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("serial")
public class GeoPayRestConfigDto {

	private String	cssFileName;
	private String	propFileName;
	private String	callbackUrl;
	private String	callbackUrlSuffix;
	private String	urlUpdateInfo;
	/**
	 * Each Boolean here and below has three states: true, false, or null when never set. Callers
	 * must check for null before unboxing.
	 */
	private Boolean	updateInfoRequired;
	/**
	 * Stored as the caller's raw text, unlike paymentTokenEnabledUntil, which only the Date-based
	 * setter writes.
	 */
	private String	enabledUntil;
	private Integer	countUses;
	private Boolean	showSaveCardOption;
    private Boolean hideCards;
    private Boolean hideBanks;
    private Boolean hidePayNet;
	private Boolean	useRedirect;
	/**
	 * Only setPaymentTokenEnabledUntil writes this field, so once set it follows the yyyy-MM-dd
	 * HH:mm:ss pattern. It stays null until then.
	 */
	private String	paymentTokenEnabledUntil;

	public String getCssFileName() {
		return cssFileName;
	}

	public void setCssFileName(String cssFileName) {
		this.cssFileName = cssFileName;
	}

	public String getPropFileName() {
		return propFileName;
	}

	public void setPropFileName(String propFileName) {
		this.propFileName = propFileName;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getCallbackUrlSuffix() {
		return callbackUrlSuffix;
	}

	public void setCallbackUrlSuffix(String callbackUrlSuffix) {
		this.callbackUrlSuffix = callbackUrlSuffix;
	}

	public String getUrlUpdateInfo() {
		return urlUpdateInfo;
	}

	public void setUrlUpdateInfo(String urlUpdateInfo) {
		this.urlUpdateInfo = urlUpdateInfo;
	}

	public Boolean getUpdateInfoRequired() {
		return updateInfoRequired;
	}

	public void setUpdateInfoRequired(Boolean updateInfoRequired) {
		this.updateInfoRequired = updateInfoRequired;
	}

	public String getEnabledUntil() {
		return enabledUntil;
	}

	public void setEnabledUntil(String enabledUntil) {
		this.enabledUntil = enabledUntil;
	}

	public Integer getCountUses() {
		return countUses;
	}

	public void setCountUses(Integer countUses) {
		this.countUses = countUses;
	}

	public Boolean getShowSaveCardOption() {
		return showSaveCardOption;
	}

	public void setShowSaveCardOption(Boolean showSaveCardOption) {
		this.showSaveCardOption = showSaveCardOption;
	}

    public Boolean getHideCards() {
        return hideCards;
    }

    public void setHideCards(Boolean hideCards) {
        this.hideCards = hideCards;
    }

    public Boolean getHideBanks() {
        return hideBanks;
    }

    public void setHideBanks(Boolean hideBanks) {
        this.hideBanks = hideBanks;
    }

    public Boolean getHidePayNet() {
        return hidePayNet;
    }

    public void setHidePayNet(Boolean hidePayNet) {
        this.hidePayNet = hidePayNet;
    }

	public Boolean getUseRedirect() {
		return useRedirect;
	}

	public void setUseRedirect(Boolean useRedirect) {
		this.useRedirect = useRedirect;
	}

	/**
	 * Returns the formatted text, not a Date, so a caller that needs the instant back must parse
	 * the same pattern.
	 */
	public String getPaymentTokenEnabledUntil() {
		return paymentTokenEnabledUntil;
	}

	public void setPaymentTokenEnabledUntil(Date paymentTokenEnabledUntil) {
		// A new formatter is built on each call, so no SimpleDateFormat, which is not thread-safe,
		// is shared between threads. It uses the JVM's default time zone, MM for the month and HH
		// for a 24-hour clock, so 2:05:09 in the afternoon becomes 14:05:09.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// format is called with no null check, so this setter cannot be used to clear the field.
		this.paymentTokenEnabledUntil = sdf.format(paymentTokenEnabledUntil);
	}
	
}
