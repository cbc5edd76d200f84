/*
 * CompanyHolder backed by two lists set through setters, with no lookup logic of its own.
 */
package uy.com.tornenia.geopos3;

import java.util.List;

/**
 * Simple implementation of company holder backed by configured lists.
 * 
 *  
 */
public class SimpleCompanyHolder implements CompanyHolder{

    private List<String> companies;
    private List<List<String>> parentCompanies;
    
    public List<String> getCompanies() {
        return companies;
    }
    
    public void setCompanies( List<String> companies){
        this.companies = companies;
    }

    /**
     * Ignores companyId and returns the same parentCompanies list for every argument, null until
     * setParentCompanies runs; the caller receives the stored list itself, not a copy.
     */
    public List<List<String>> getCompaniesByParent(String companyId) {
        return parentCompanies;
    }

    public List<List<String>> getParentCompanies() {
		return parentCompanies;
	}

	public void setParentCompanies(List<List<String>> parentCompanies) {
		this.parentCompanies = parentCompanies;
	}
    
}
