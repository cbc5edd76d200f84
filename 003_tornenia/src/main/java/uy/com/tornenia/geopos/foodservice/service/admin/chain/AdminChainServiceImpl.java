/*
 * Serves chain administration under /admin/chains: uploading a chain background image, deleting a
 * chain along with its stored image and ticket logo, listing every chain with its stores, and
 * returning enum catalogues and a chain's jurisdictions. Uploads and file removals go through
 * resourceDataSource, while chain and store reads go through storeManager and chainDataSource, all
 * three set by setters. Seven handlers catch every exception, log it and answer 400 with its
 * message; the two that return plain objects answer null instead. Generic handlers come from
 * RestService, whose deleteElement runs only after the chain's files are removed.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.chain;

import com.mongodb.BasicDBObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.jaxrs.ext.multipart.Attachment;
import org.apache.log4j.Logger;

import uy.com.tornenia.geopos3.foodservice.chain.db.ChainDataSource;
import uy.com.tornenia.geopos3.foodservice.terminal.Chain;
import uy.com.tornenia.geopos3.foodservice.terminal.ChainAfipCategory;
import uy.com.tornenia.geopos3.foodservice.terminal.ChainAfipSubCategory;
import uy.com.tornenia.geopos3.foodservice.terminal.ClientCategory;
import uy.com.tornenia.geopos3.foodservice.terminal.Jurisdiction;
import uy.com.tornenia.geopos3.foodservice.terminal.Perceptions;
import uy.com.tornenia.geopos3.foodservice.terminal.Store;
import uy.com.tornenia.geopos3.foodservice.terminal.StoreManager;
import uy.com.tornenia.geopos3.foodservice.terminal.TypeTaxPayer;
import uy.com.tornenia.geopos3.report.enums.TaxCollector;
import uy.com.tornenia.geopos3.util.resource.FileResource;
import uy.com.tornenia.geopos3.util.resource.ResourceDataSource;
import uy.com.tornenia.geopos3.util.rest.RestService;
import uy.com.tornenia.geopos3.util.service.ImageUploadResponse;

@Path("/admin/chains")
@Produces(MediaType.APPLICATION_JSON)
public class AdminChainServiceImpl extends RestService<Chain> implements AdminChainService {

	/**
	 * Holds the uploaded files: uploadBgImage writes chain images into it, and deleteElement
	 * removes the chain's image and ticket logo from it.
	 */
	private ResourceDataSource resourceDataSource;
	private StoreManager storeManager;
	/**
	 * Read only in deleteElement, to load the chain before its files are removed.
	 */
	private ChainDataSource chainDataSource;

	/**
	 * Passed to serviceUtil.uploadFile; the other handlers log through the inherited log field.
	 */
	private static Logger logger = Logger.getLogger(AdminChainServiceImpl.class);

	public AdminChainServiceImpl(Class<Chain> className) {
		super(className);
	}

	@Override
	@POST
	@Path("/uploadBgImage")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	public ImageUploadResponse uploadBgImage(List<Attachment> file,
											 @Context HttpServletRequest request) {

		// The header is either a bare origin or origin_key. For "abc_42" the split gives origin
		// "abc" and key "42", and leftPad widens the key to five digits, "00042". A bare origin
		// leaves the key empty, and parts after the second are ignored.
		String origin = request.getHeader("originator");
		String chainKey = "";
		if(origin.contains("_")){
			String[] parts = origin.split("_");
			origin = parts[0];
			chainKey = StringUtils.leftPad(parts[1], 5, "0");
		}

		// Both values are passed to uploadFile and put into the returned URL, so a slash,
		// backslash, "." or ".." is refused with 400 before anything is uploaded; the empty key
		// passes.
		if (!isPathSegment(origin) || !isPathSegment(chainKey)) {
			throw new WebApplicationException(Response.Status.BAD_REQUEST);
		}

		// The upload uses the first company the holder lists.
		String companyId = companyHolder.getCompanies().get(0);
		ImageUploadResponse resp = serviceUtil.uploadFile(serviceUtil.getAllowedImageFormats(), file, origin, logger, resourceDataSource, companyId, chainKey);

		// The returned URL gets the origin and key in front: origin "abc", key "00042" and a
		// returned "img.png" give "abc/00042/img.png"; with no key the result is "abc/img.png".
		resp.setImageUrl(origin + ( !"".equals(chainKey) ? ("/" + chainKey) : "" ) + "/" + resp.getImageUrl());
		return resp;
	}

	/**
	 * The empty string counts as a valid segment, which lets a header without a key through.
	 */
	private static boolean isPathSegment(String value) {
		return !value.contains("/") && !value.contains("\\")
				&& !".".equals(value) && !"..".equals(value);
	}

	@Override
	@DELETE
	@Path("/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteElement(@PathParam("id") String id) {

		try {
			//Se elimina cualquier imagen asociada a la cadena.
			Chain chain = chainDataSource.getChainByCollectionId(id);
			// A chain without an image goes straight on to the logo removal.
			if (chain.getChainData().getImage() != null) {

				// Any query string after "?" is dropped. With a leading slash, "/a/b/c" splits
				// into "", "a", "b", "c", so segments 2 and 3 give the key "b/<company>/c", where
				// company is the holder's first one.
				String[] path = chain.getChainData().getImage().split("\\?");
				String imageFile = "";
				if (path.length > 0) {
					String[] utilPath = path[0].split("/");
					imageFile = imageFile + utilPath[2] + "/" + companyHolder.getCompanies().get(0) + "/" + utilPath[3];
				}
				FileResource image = resourceDataSource.getResourceByCollectionId(imageFile);
				if (image != null) {
					resourceDataSource.remove(image);
				}
			}

			//Se elimina el logo del formato
			String logoFile = "ticket-format-resources/" + chain.getCompanyId() + "/" + chain.getChainId() + "/logo-ticket.png";
			// The logo key uses the chain's own company and chainId, not the holder's company used
			// for the image key above.
			FileResource logo = resourceDataSource.getResourceByCollectionId(logoFile);
			// A missing logo is not an error; removal runs only when the resource exists.
			if(logo != null)
				resourceDataSource.remove(logo);

			//Eliminamos
			super.deleteElement(id);
		} catch (Exception e) {
			// Any failure, in a file removal or in the entity deletion, answers 400 with the
			// exception message; files removed before the failure are not put back.
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}

		return Response.ok().build();
	}

	/**
	 * Answers true to the base class hook, as ChainServiceImpl does; the two Store services answer
	 * false.
	 */
	@Override
	protected boolean queryInMultipleCompanies() {
		return true;
	}

	@Override
	@GET
	@Path("/getNodesAndTerminals")
	public Response getNodesAndTerminals(){
		// Holds one JSON object per chain, with the chain under "chain" and its stores under
		// "stores"; getChainStores runs once per chain.
		List<BasicDBObject> res = new ArrayList<BasicDBObject>();

		try {
			List<Chain> chains = storeManager.getAllChains();
			for(Chain chain : chains){
				BasicDBObject customChain = new BasicDBObject();
				List<Store> stores = storeManager.getChainStores(chain.getChainId());
				customChain.append("chain", chain);
				customChain.append("stores", stores);
				res.add(customChain);
			}
		}catch (Exception e) {
			// A failure on any chain discards the objects built so far and answers 400.
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}

		return Response.ok(res).build();
	}

	@Override
	@GET
	@Path("/getafipcategory")
	public Response getAfipCategory() {
		try {
			// values() gives every constant in declaration order, and the list becomes the
			// response body; the other catalogue handlers below work the same way.
			List<ChainAfipCategory> list = Arrays.asList(ChainAfipCategory.values());
			return Response.ok(list).build();
		} catch (Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}

	}
	@GET
	@Path("/gettaxcollectorbyid/{code}")
	@Produces(MediaType.APPLICATION_JSON)
	@Override
	public TaxCollector getTaxcollectorbyid(@PathParam("code") String code) {
		try {
			// "12" is looked up as 12, while "abc" throws NumberFormatException, which is logged
			// and turned into a null result.
			return TaxCollector.getByCode(Integer.valueOf(code));
		} catch (Exception e) {
			log.error("Error,", e);
			return null;
		}

	}
	@Override
	@GET
	@Path("/jurisdcitionbychain/{code}")
	@Produces(MediaType.APPLICATION_JSON)
	public List<Jurisdiction> jurisdictionByChain(@PathParam("code") String code) {
		try {
			List<Jurisdiction> lista = new ArrayList<>();
			// The chain is found by chainId or key; one without jurisdictions answers the empty list.
			Perceptions perceptions = storeManager.getChainById(code).getChainData().getPerceptions();
			// A missing Perceptions or a missing jurisdiction list leaves the empty list;
			// otherwise the chain's own list is returned.
			if (perceptions != null && perceptions.getJurisdiction() != null) {
				lista = perceptions.getJurisdiction();
			}
			return lista;
		} catch (Exception e) {
			log.error("Error,", e);
			// Any exception yields null instead of the empty list, so a failed lookup stays
			// distinguishable from a chain with no jurisdictions.
			return null;
		}
	}

	@Override
	@GET
	@Path("/getafipsubcategory")
	public Response getAfipsubCategory() {
		try {
			List<ChainAfipSubCategory> list = Arrays.asList(ChainAfipSubCategory.values());
			return Response.ok(list).build();
		} catch (Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}
	}

	@Override
	@GET
	@Path("/gettypetaxprayer")
	public Response getTypeTaxPayer() {
		try {
			List<TypeTaxPayer> list = Arrays.asList(TypeTaxPayer.values());
			return Response.ok(list).build();
		} catch (Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}

	}

	@Override
	@GET
	@Path("/gettaxcollector")
	public Response getTaxCollector() {
		try {
			List<TaxCollector> list = Arrays.asList(TaxCollector.values());
			return Response.ok(list).build();
		} catch (Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}

	}

	@Override
	@GET
	@Path("/getclientcategory")
	public Response getclientcategory() {
		try {
			List<ClientCategory> list = Arrays.asList(ClientCategory.values());
			return Response.ok(list).build();
		} catch (Exception e) {
			log.error("Error,", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
		}

	}
	/**
	 * Setter injection: all three setters must run before requests reach the handlers that read
	 * these fields.
	 */
	public void setResourceDataSource(ResourceDataSource resourceDataSource) {
		this.resourceDataSource = resourceDataSource;
	}

	public void setStoreManager(StoreManager storeManager) {
		this.storeManager = storeManager;
	}

	public void setChainDataSource(ChainDataSource chainDataSource) {
		this.chainDataSource = chainDataSource;
	}

}
