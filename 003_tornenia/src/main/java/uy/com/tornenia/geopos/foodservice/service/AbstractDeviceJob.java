/*
 * Carries a device job as a multi-company entity with three plain properties: a list of command
 * strings, a device client id and a response string, all null until set.
 */
package uy.com.tornenia.geopos.foodservice.service;

import java.io.Serializable;
import java.util.List;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

public class AbstractDeviceJob extends MultyCompanyEntity implements Serializable{
	/**
	 * The setter stores the caller's list as given, so later changes to that list show up here.
	 */
	private List<String> commands;
	private String deviceClientId;
	private String response;

	public List<String> getCommands() {
		return commands;
	}
	public void setCommands(List<String> commands) {
		this.commands = commands;
	}
	public String getDeviceClientId() {
		return deviceClientId;
	}
	public void setDeviceClientId(String deviceClientId) {
		this.deviceClientId = deviceClientId;
	}
	public String getResponse() {
		return response;
	}
	public void setResponse(String response) {
		this.response = response;
	}
}
