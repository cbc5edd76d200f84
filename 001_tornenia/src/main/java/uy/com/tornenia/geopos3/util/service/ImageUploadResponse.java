/*
 * Holds the outcome of an image upload: the base response fields plus the stored file name, which
 * ServiceUtil.uploadFile sets after each saved file.
 */
package uy.com.tornenia.geopos3.util.service;

import uy.com.tornenia.geopos3.dto.ServiceBaseResponse;

public class ImageUploadResponse extends ServiceBaseResponse{

	private static final long serialVersionUID = 1L;
	private String imageUrl;

	public ImageUploadResponse(String clientVersion) {
		super(clientVersion);
	};

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
