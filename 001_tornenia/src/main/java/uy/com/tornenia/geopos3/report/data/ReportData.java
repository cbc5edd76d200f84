/*
 * Report definition that Spring Data MongoDB maps to the reports collection. It holds columns,
 * filters, an aggregation, paging state, a config, a format name, a stored script, a category and
 * lists of total columns. Jackson ignores unknown JSON properties when reading it, and the class
 * has only getters and setters, with no logic.
 */
package uy.com.tornenia.geopos3.report.data;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.foodservice.db.MultyCompanyEntity;
import uy.com.tornenia.geopos3.report.data.config.ReportConfig;
import uy.com.tornenia.geopos3.report.data.config.ReportConfigNameExporter;

/**
 * Es la representacion del Reporte o el "Cubo" 
 */
@Document(collection = "reports")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportData extends MultyCompanyEntity implements
		Serializable {
	/**
	 * Changing this id breaks Java deserialization of ReportData instances serialized earlier.
	 */
	private static final long serialVersionUID = -6663983473090074502L;
	private String name;
	/**
	 * Held as a plain string; nothing here parses the value or checks its format.
	 */
	private String creationDate;
	/**
	 * The boolean and int fields default to false and 0 when never set.
	 */
	private boolean groupFlag;
	private List<ColumnData> columns;
	private List<FilterData> filters;
	private AggregationData aggregation;
	private int currentPage;
	private boolean finalized;
	/**
	 * A plain string with no tie here to the reports collection named in the Document annotation.
	 */
	private String collectionName;
	private ReportConfig config;
	private ReportConfigNameExporter formatName;

	/**
	 * Raw bytes; the getter and setter pass the array itself, so changes a caller makes to it
	 * afterwards are seen by this object.
	 */
	private byte[] reportScript;

	private String category;
	
	/**
	 * Null until set; the getter returns the live nested lists, so callers can edit them in place.
	 */
	private List<List<ColumnData>> totalsColumns;

	
	public List<List<ColumnData>> getTotalsColumns() {
		return totalsColumns;
	}

	public void setTotalsColumns(List<List<ColumnData>> totalsColumns) {
		this.totalsColumns = totalsColumns;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public List<ColumnData> getColumns()
	{
		return columns;
	}

	public void setColumns(List<ColumnData> columns)
	{
		this.columns = columns;
	}

	public List<FilterData> getFilters()
	{
		return filters;
	}

	public void setFilters(List<FilterData> filters)
	{
		this.filters = filters;
	}

	public AggregationData getAggregation()
	{
		return aggregation;
	}

	public void setAggregation(AggregationData aggregation)
	{
		this.aggregation = aggregation;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCreationDate()
	{
		return creationDate;
	}

	public void setCreationDate(String creationDate)
	{
		this.creationDate = creationDate;
	}

	public boolean isGroupFlag()
	{
		return groupFlag;
	}

	public void setGroupFlag(boolean groupFlag)
	{
		this.groupFlag = groupFlag;
	}

	public int getCurrentPage()
	{
		return currentPage;
	}

	public void setCurrentPage(int currentPage)
	{
		this.currentPage = currentPage;
	}

	public boolean isFinalized()
	{
		return finalized;
	}

	public void setFinalized(boolean finalized)
	{
		this.finalized = finalized;
	}

	public String getCollectionName()
	{
		return collectionName;
	}

	public void setCollectionName(String collectionName)
	{
		this.collectionName = collectionName;
	}

	public ReportConfig getConfig()
	{
		return config;
	}

	public void setConfig(ReportConfig config)
	{
		this.config = config;
	}

	public void setReportScript(byte[] reportScript)
	{
		this.reportScript = reportScript;
	}

	public byte[] getReportScript()
	{
		return reportScript;
	}

	public ReportConfigNameExporter getFormatName() {
		return formatName;
	}

	public void setFormatName(ReportConfigNameExporter formatName) {
		this.formatName = formatName;
	}

}
