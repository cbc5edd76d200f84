/*
 * Exposes Chain entities under /chains through the generic handlers inherited from RestService,
 * and adds a POST /chains/rut-validate endpoint. It answers true to the queryInMultipleCompanies
 * hook, as AdminChainServiceImpl does, unlike the two Store services.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.chain;

import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos3.foodservice.terminal.Chain;
import uy.com.tornenia.geopos3.util.rest.RestService;

@Path("/chains")
@Produces(MediaType.APPLICATION_JSON)
public class ChainServiceImpl extends RestService<Chain> {

    public ChainServiceImpl(Class<Chain> className) {
        super(className);
    }

    @Override
    protected boolean queryInMultipleCompanies() {
        return true;
    }


    // No valida el RUT: siempre responde OK.
    @POST
    @Path("/rut-validate")
    @Produces(MediaType.APPLICATION_JSON)
    public Response rutValidate(@FormParam("rut") String rut){
        return Response.ok().build();
    }

}
