/*
 * Carries one search request: filters, requested fields, paging, sorting, a price list name and an
 * optional multi-company override. RestService appends its company filter to filters and treats a
 * pageSize of 1 as a single-result query.
 */
package uy.com.tornenia.geopos3.util.rest.dto;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos3.report.data.SortCriteriaData;

public class RestQueryRequest {

	private List<RestQueryFilter> filters = new ArrayList<RestQueryFilter>();
	private List<String> fields = new ArrayList<String>();
	private String referencedClass;
	/**
	 * Stays "base" when the client's JSON leaves it out.
	 */
	private String priceList = "base";
	private int pageOffset;
	private int pageSize;
	/**
	 * Boxed so that null means the service's default applies; RestService overrides its default
	 * only when this is non-null.
	 */
	private Boolean queryInMultipleCompanies;
	private SortCriteriaData sortCriteria;
	private List<SortCriteriaData> sortCriterias;

	public List<RestQueryFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<RestQueryFilter> filters) {
		this.filters = filters;
	}

	public String getPriceList() {
		return priceList;
	}

	public void setPriceList(String priceList) {
		this.priceList = priceList;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<String> getFields() {
		return fields;
	}

	public void setFields(List<String> fields) {
		this.fields = fields;
	}

	/**
	 * JAX-RS converts a path parameter through a public static valueOf(String), so a path segment
	 * holding JSON becomes a request here. Fields missing from the JSON keep their initial values
	 * because Gson builds the object through the no-arg constructor.
	 */
	public static RestQueryRequest valueOf(String json) {
		return new Gson().fromJson(json, RestQueryRequest.class);
	}

	public String getReferencedClass() {
		return referencedClass;
	}

	public void setReferencedClass(String referencedClass) {
		this.referencedClass = referencedClass;
	}

	public SortCriteriaData getSortCriteria() {
		return sortCriteria;
	}

	public void setSortCriteria(SortCriteriaData sortCriteria) {
		this.sortCriteria = sortCriteria;
	}

    public Boolean getQueryInMultipleCompanies() {
        return queryInMultipleCompanies;
    }

    public void setQueryInMultipleCompanies(Boolean queryInMultipleCompanies) {
        this.queryInMultipleCompanies = queryInMultipleCompanies;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

	public List<SortCriteriaData> getSortCriterias() {
		return sortCriterias;
	}

	public void setSortCriterias(List<SortCriteriaData> sortCriterias) {
		this.sortCriterias = sortCriterias;
	}
}
