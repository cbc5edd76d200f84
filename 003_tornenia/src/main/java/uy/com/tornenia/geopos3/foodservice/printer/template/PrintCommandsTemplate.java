/*
 * Maps a device identifier to one string of printer commands, stored in the printCommandsTemplate
 * collection. It has plain accessors and no validation.
 */
package uy.com.tornenia.geopos3.foodservice.printer.template;

import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;

@Document(collection = "printCommandsTemplate")
public class PrintCommandsTemplate extends MultyCompanyEntity 
{
	private String deviceId;
	private String commands;
	
	public String getDeviceId() 
	{
		return deviceId;
	}
	public void setDeviceId(String deviceId) 
	{
		this.deviceId = deviceId;
	}
	public String getCommands() 
	{
		return commands;
	}
	public void setCommands(String commands) 
	{
		this.commands = commands;
	}
	
	

}
