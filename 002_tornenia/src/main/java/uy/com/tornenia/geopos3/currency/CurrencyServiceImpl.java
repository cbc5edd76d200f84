/*
 * Serves the read-only currency operations under /currencies through the generic REST base, with
 * multi-company querying enabled.
 */
package uy.com.tornenia.geopos3.currency;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import uy.com.tornenia.geopos3.foodservice.currency.Currency;
import uy.com.tornenia.geopos3.util.rest.RestService;

@Path("/currencies")
@Produces({ "application/json" })
public class CurrencyServiceImpl extends RestService<Currency> implements CurrencyService {

	public CurrencyServiceImpl(Class<Currency> className) {
		super(className);
	}

	@Override
	protected boolean queryInMultipleCompanies() {
		return true;
	}	
}
