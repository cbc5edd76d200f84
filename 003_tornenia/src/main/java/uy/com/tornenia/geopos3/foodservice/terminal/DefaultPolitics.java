/*
 * Default business policy switches for stock, cost, price, credit and sales, plus default price
 * list and payment mode names. Every boolean starts true, so a new instance turns on every update
 * and warning and every permissive rule until a setter turns it off. Both strings start null. The
 * only behaviour is getters and setters.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

public class DefaultPolitics 
{
	/**
	 * Cost and price each have their own stock-fix flag, so switching one off leaves the other
	 * true.
	 */
	private boolean updateItemsCostOnStockFix = true; 
	
	private boolean updateItemsPriceOnStockFix = true; 
	
	/**
	 * Minimum, critical and empty stock each have a separate warning flag. Disabling one level
	 * leaves the other two on.
	 */
	private boolean warnOnMinimunArticleStock = true; 
	
	private boolean warnOnCriticalArticleStock = true; 
	
	private boolean warnOnEmptyArticleStock = true; 
	
	private boolean useCurrencyRounding = true; 
	
	/**
	 * Defaults to true, the permissive choice: a new instance allows a customer sale above the
	 * credit limit until this is set to false.
	 */
	private boolean allowCustomerSaleAboveCreditLimit = true; 

	/**
	 * Separate from updateItemsCostOnStockFix, so stock inputs and stock fixes can be configured
	 * differently even though both start true.
	 */
	private boolean updateItemsCostOnStockInput = true; 

	private boolean allowSalesWithoutVendor = true; 

	private boolean stockInputsUpdatePriceLists = true; 

	/**
	 * Has no default and stays null until set. Callers must handle a missing default price list,
	 * and the same applies to defaultPaymentMode.
	 */
	private String defaultPriceList; 
	
	private String defaultPaymentMode; 
	

	public boolean isUpdateItemsCostOnStockFix() 
	{
		return updateItemsCostOnStockFix;
	}

	public void setUpdateItemsCostOnStockFix(boolean updateItemsCostOnStockFix) 
	{
		this.updateItemsCostOnStockFix = updateItemsCostOnStockFix;
	}

	public boolean isUpdateItemsPriceOnStockFix() 
	{
		return updateItemsPriceOnStockFix;
	}

	public void setUpdateItemsPriceOnStockFix(boolean updateItemsPriceOnStockFix) 
	{
		this.updateItemsPriceOnStockFix = updateItemsPriceOnStockFix;
	}

	public boolean isWarnOnMinimunArticleStock() 
	{
		return warnOnMinimunArticleStock;
	}

	public void setWarnOnMinimunArticleStock(boolean warnOnMinimunArticleStock)
	{
		this.warnOnMinimunArticleStock = warnOnMinimunArticleStock;
	}

	public boolean isWarnOnCriticalArticleStock() 
	{
		return warnOnCriticalArticleStock;
	}

	public void setWarnOnCriticalArticleStock(boolean warnOnCriticalArticleStock) 
	{
		this.warnOnCriticalArticleStock = warnOnCriticalArticleStock;
	}

	public boolean isWarnOnEmptyArticleStock() 
	{
		return warnOnEmptyArticleStock;
	}

	public void setWarnOnEmptyArticleStock(boolean warnOnEmptyArticleStock) 
	{
		this.warnOnEmptyArticleStock = warnOnEmptyArticleStock;
	}

	public boolean isUseCurrencyRounding() 
	{
		return useCurrencyRounding;
	}

	public void setUseCurrencyRounding(boolean useCurrencyRounding)
	{
		this.useCurrencyRounding = useCurrencyRounding;
	}

	public boolean isAllowCustomerSaleAboveCreditLimit() 
	{
		return allowCustomerSaleAboveCreditLimit;
	}

	public void setAllowCustomerSaleAboveCreditLimit(boolean allowCustomerSaleAboveCreditLimit) 
	{
		this.allowCustomerSaleAboveCreditLimit = allowCustomerSaleAboveCreditLimit;
	}

	public boolean isUpdateItemsCostOnStockInput() 
	{
		return updateItemsCostOnStockInput;
	}

	public void setUpdateItemsCostOnStockInput(boolean updateItemsCostOnStockInput) 
	{
		this.updateItemsCostOnStockInput = updateItemsCostOnStockInput;
	}

	public boolean isAllowSalesWithoutVendor()
	{
		return allowSalesWithoutVendor;
	}

	public void setAllowSalesWithoutVendor(boolean allowSalesWithoutVendor) 
	{
		this.allowSalesWithoutVendor = allowSalesWithoutVendor;
	}

	public boolean isStockInputsUpdatePriceLists() 
	{
		return stockInputsUpdatePriceLists;
	}

	public void setStockInputsUpdatePriceLists(boolean stockInputsUpdatePriceLists) 
	{
		this.stockInputsUpdatePriceLists = stockInputsUpdatePriceLists;
	}

	public String getDefaultPriceList() 
	{
		return defaultPriceList;
	}

	public void setDefaultPriceList(String defaultPriceList)
	{
		this.defaultPriceList = defaultPriceList;
	}

	public String getDefaultPaymentMode() 
	{
		return defaultPaymentMode;
	}

	public void setDefaultPaymentMode(String defaultPaymentMode) 
	{
		this.defaultPaymentMode = defaultPaymentMode;
	}

}
