package uy.com.tornenia.geopos3;

import java.util.List;

/**
 * Allow delegation of company managed by the context to other layers.
 * 
 *  
 */
public interface CompanyHolder {
	
    /**
     * Returns the ids of the companies managed by the context.
     */
    public List<String> getCompanies();
    
    /**
     * Return the companies id by the parent.
     * 
     * @param parentCompany
     */
    public List<List<String>> getCompaniesByParent( String parentCompany);
    
}
