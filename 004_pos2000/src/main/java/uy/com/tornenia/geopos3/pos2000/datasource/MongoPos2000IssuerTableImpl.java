/*
 * Adapts issuer plan records from AdminIssuerPlanServiceImpl into Pos2000Issuer objects.
 * getIssuerList queries the service on every call, but it converts the result only while
 * issuerList is null; after that it returns the cached list. getByCode scans that list.
 * setAdminIssuerPlanServiceImpl must be called before either lookup, because getIssuerList
 * dereferences the service without a check.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response;

import uy.com.tornenia.geopos.foodservice.service.issuer.plan.AdminIssuerPlanServiceImpl;
import uy.com.tornenia.geopos3.foodservice.payment.IssuerPlanData;
import uy.com.tornenia.geopos3.pos2000.Pos2000Issuer;

public class MongoPos2000IssuerTableImpl implements Pos2000IssuerTable {

	private List<Pos2000Issuer> issuerList;

	private AdminIssuerPlanServiceImpl adminIssuerPlanServiceImpl;
	
	public void setAdminIssuerPlanServiceImpl(
			AdminIssuerPlanServiceImpl adminIssuerPlanServiceImpl) {
		this.adminIssuerPlanServiceImpl = adminIssuerPlanServiceImpl;
	}

	public MongoPos2000IssuerTableImpl() {

	}

	@Override
	public Pos2000Issuer getByCode(String code) {
		for (Pos2000Issuer pos2000Issuer : getIssuerList()) {
			if (pos2000Issuer.getCode().equals(code))
				return pos2000Issuer;
		}
		return null;
	}

	@Override
	public List<Pos2000Issuer> getIssuerList() {
		
		// Runs even when the cache is already built, so each lookup costs a service round trip.
		Response response=adminIssuerPlanServiceImpl.getAll();
		// Unchecked cast: the entity must be an ArrayList of IssuerPlanData, or a
		// ClassCastException is thrown here.
		ArrayList<IssuerPlanData> issuerPlans = (ArrayList<IssuerPlanData>) response.getEntity();
		
		// Conversion happens once; calling setIssuerList(null) makes the next call rebuild the
		// list from the service data.
		if (issuerList == null) {

			issuerList = new ArrayList<Pos2000Issuer>();
			
			for (IssuerPlanData issuerPlan : issuerPlans) {
				Pos2000Issuer pos2000Issuer=new Pos2000Issuer();
				pos2000Issuer.setName(issuerPlan.getIssuerId());
				pos2000Issuer.setCode(issuerPlan.getCode());
				// The plan type is upper-cased before valueOf, so "credito" becomes CREDITO; any
				// value other than CREDITO or DEBITO throws IllegalArgumentException.
				pos2000Issuer.setCardType(Pos2000CardType.valueOf(issuerPlan.getType().toString().toUpperCase()));
				// The acquirer string must spell an enum constant exactly, case included, such as
				// "Visa" or "First_Data"; numeric codes like "01" are not translated here and make
				// valueOf throw.
				pos2000Issuer.setAcquirer(Pos2000AcquirerTable.Pos2000Acquirer.valueOf(issuerPlan.getAquirer()));
				issuerList.add(pos2000Issuer);
			}
			
		}
		return issuerList;
	}

	public void setIssuerList(List<Pos2000Issuer> issuerList) {
		this.issuerList = issuerList;
	}

}
