/*
 * Declares the chain-administration operations added to ChainService: a background image upload,
 * every chain listed with its stores, tax and client category catalogues, a tax collector by code,
 * and a chain's jurisdictions.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.chain;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Response;

import org.apache.cxf.jaxrs.ext.multipart.Attachment;

import uy.com.tornenia.geopos.foodservice.service.admin.ChainService;
import uy.com.tornenia.geopos3.foodservice.terminal.Jurisdiction;
import uy.com.tornenia.geopos3.report.enums.TaxCollector;
import uy.com.tornenia.geopos3.util.service.ImageUploadResponse;

public interface AdminChainService extends ChainService {

	ImageUploadResponse uploadBgImage(List<Attachment> file, HttpServletRequest request) ;

	Response getNodesAndTerminals();

	Response getAfipCategory();

	/**
	 * The code must be a decimal integer given as text; the implementation answers null when it
	 * cannot be parsed.
	 */
	TaxCollector getTaxcollectorbyid(String code);

	List<Jurisdiction> jurisdictionByChain(String code);

	Response getAfipsubCategory();
	Response getTypeTaxPayer();

	Response getTaxCollector();

	Response getclientcategory();

}
