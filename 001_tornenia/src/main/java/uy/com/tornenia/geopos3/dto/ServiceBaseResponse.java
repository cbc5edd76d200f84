/*
 * Base response that service answers share: a success flag, an error description and the client
 * version. It has only plain getters and setters with no checks. Either constructor leaves the
 * flag true.
 */
package uy.com.tornenia.geopos3.dto;

import java.io.Serializable;

/**
 * Common part of the service responses: success flag, error description and the client version.
 */
public class ServiceBaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts true, so a response counts as successful until setSuccess(false) is called; errorDesc
	 * stays null unless it is set.
	 */
	private boolean success = true;

	private String errorDesc;

	private String clientVersion;

	public ServiceBaseResponse() {
	}

	public ServiceBaseResponse(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
}
