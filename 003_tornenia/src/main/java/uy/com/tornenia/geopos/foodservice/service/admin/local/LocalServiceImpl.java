/*
 * Exposes Store entities under /locals through RestService's generic handlers. It answers false to
 * queryInMultipleCompanies, where ChainServiceImpl and AdminChainServiceImpl answer true.
 */
package uy.com.tornenia.geopos.foodservice.service.admin.local;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import uy.com.tornenia.geopos3.foodservice.terminal.Store;
import uy.com.tornenia.geopos3.util.rest.RestService;

@Path("/locals")
@Produces(MediaType.APPLICATION_JSON)
public class LocalServiceImpl extends RestService<Store> {

    public LocalServiceImpl(Class<Store> className) {
        super(className);
    }

    @Override
    protected boolean queryInMultipleCompanies() {
        return false;
    }
}
