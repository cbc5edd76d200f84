/*
 * Response that carries print jobs to a client and can be rebuilt from JSON with Gson through
 * valueOf.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos.foodservice.service.FoodServiceBaseResponse;

public class PrintJobResponse extends FoodServiceBaseResponse{

	private static final long serialVersionUID = 1L;
	
	public PrintJobResponse(String clientVersion) {
		super(clientVersion);
	}
	
	/**
	 * Gson calls a no-argument constructor when one exists, so a parsed response keeps the empty
	 * job list if the JSON has no printJob field.
	 */
	public PrintJobResponse() {
	}

	private List<PrintJob> printJob = new ArrayList<PrintJob>();
	
	public List<PrintJob> getPrintJob() {
		return printJob;
	}

	public void setPrintJob(List<PrintJob> printJob) {
		this.printJob = printJob;
	}

	public static PrintJobResponse valueOf(String json) {
		return new Gson().fromJson(json, PrintJobResponse.class);
	}
}
