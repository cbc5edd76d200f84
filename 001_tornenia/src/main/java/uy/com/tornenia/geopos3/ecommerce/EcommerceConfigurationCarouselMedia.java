package uy.com.tornenia.geopos3.ecommerce;

import java.io.Serializable;

/**
 * One image of the ecommerce carousel or ads, with the link it opens.
 */
public class EcommerceConfigurationCarouselMedia implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String link;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
