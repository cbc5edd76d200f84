/*
 * Implements Quoter by reading currencies and payment modes from a PaymentModeDataSource and
 * applying their prices and rounding rules with BigDecimal arithmetic. setCurrencyDataSource must
 * inject the data source first, because every id-based method queries it on each call. Most
 * conversions multiply by buyPrice or salePrice to reach a national amount and divide to leave
 * one. Rounding runs through roundToDelta, which snaps an amount to a multiple of the rounder's
 * delta, and then through truncate, which turns the double result back into a BigDecimal with a
 * fixed scale. The national currency is the one whose id is "1".
 */
package uy.com.tornenia.geopos3.foodservice.currency;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import uy.com.tornenia.geopos3.foodservice.payment.CurrencyQuotation;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentMode;
import uy.com.tornenia.geopos3.foodservice.payment.PaymentNavigation;
import uy.com.tornenia.geopos3.foodservice.payment.db.PaymentModeDataSource;

public class QuoterImpl implements Quoter{

	private PaymentModeDataSource paymentModeDataSource;
	
	@Override
	public BigDecimal getNationalAmountForPurchaseInvoice(BigDecimal amount, Currency currencyOrig, Currency currencyDest){		
		// The conversion goes through national value: the amount times the origin buy price,
		// divided by the destination buy price to 9 decimals. 100 at a buy price of 40 into a
		// currency at 1 gives 4000.000000000.
		if (!currencyOrig.getCurrencyId().equals(currencyDest.getCurrencyId())){
			BigDecimal origChange = amount.multiply(currencyOrig.getBuyPrice());		
			return origChange.divide(currencyDest.getBuyPrice(), 9, RoundingMode.HALF_EVEN);		
		}
		else
			return amount;		
	}
	
	@Override
	public BigDecimal getSalePriceNationalAmount(BigDecimal amount, Currency currency) {		
		return amount.multiply(currency.getSalePrice());
	}
	
	@Override
	public BigDecimal getNationalAmount(BigDecimal amount, Currency currency) {		
		return amount.multiply(currency.getBuyPrice());
	}
	
	@Override
	public BigDecimal getNationalAmount(BigDecimal amount, String currencyId) {
		Currency currency = paymentModeDataSource.getCurrencyById(currencyId);		
		return amount.multiply(currency.getBuyPrice());		
	}
	
	@Override
	public BigDecimal getQuotedNationalAmount(BigDecimal amount, String currencyId) {		
		Currency currency = paymentModeDataSource.getCurrencyById(currencyId);
		// 4000 at a buy price of 40 gives 100.000000000; a zero buy price throws
		// ArithmeticException.
		return amount.divide(currency.getBuyPrice(), 9, RoundingMode.HALF_EVEN);
	}
	
	@Override
	public BigDecimal getPurchasePrice(String currencyId){
		Currency currency = paymentModeDataSource.getCurrencyById(currencyId);		
		return currency.getBuyPrice();
	}
	
	@Override
	public BigDecimal getSalePrice(String currencyId){
		Currency currency = paymentModeDataSource.getCurrencyById(currencyId);
		return currency.getSalePrice();
	}
	
	@Override
	public Currency getCurrency(String currencyId){
		return paymentModeDataSource.getCurrencyById(currencyId);
	}
	
	@Override
	public Currency getCurrencyByName(String currencyName){
		return paymentModeDataSource.getCurrencyByName(currencyName);
	}
	
	@Override
	public Currency getCurrencyByNameInsensitive(String currencyName){
		return paymentModeDataSource.getCurrencyByNameInsensitive(currencyName);
	}

	@Override
	public Currency getCurrencyByIsoName(String currencyIsoName) {		
		return paymentModeDataSource.getCurrencyByIsoName(currencyIsoName);
	}
	
	@Override
	public Currency getCurrencyByIsoCode(String isoCode) {
		return paymentModeDataSource.getCurrencyByIsoCode(isoCode);
	}
	
	@Override
	public Currency getNationalCurrency(){	
		return paymentModeDataSource.getCurrencyById(getNationalCurrencyId());		
	}
	
	@Override
	public Currency getNationalCurrencyByCompanyId(String companyId){
		return paymentModeDataSource.getCurrencyByIdByCompanyId(getNationalCurrencyId(),companyId);		
	}
	
	/**
	 * Every national-currency lookup and both national rounding methods depend on this fixed id.
	 */
	public String getNationalCurrencyId(){
		return "1";
	}
	
	public void setCurrencyDataSource(PaymentModeDataSource currencyDataSource) {
		this.paymentModeDataSource = currencyDataSource;
	}	

	public BigDecimal getTotalRoundedAmountNational(BigDecimal amount) {
		return getTotalRoundedAmount(amount, getNationalCurrencyId());
	}
	
	public BigDecimal getPaymentRoundedAmountNational(BigDecimal amount) {
		return getPaymentRoundedAmount(amount, getNationalCurrencyId());
	}
	
	public BigDecimal getTotalRoundedAmount(BigDecimal amount, String currencyId){
		Currency currency = paymentModeDataSource.getCurrencyById(currencyId);
		// The rounder's precision is unboxed and its delta is turned into a double, so both must
		// be set.
		return roundToDelta(amount, currency.getTotalRounder().getPrecision(), currency.getTotalRounder().getDelta().doubleValue());
	}

	public BigDecimal getPaymentRoundedAmount(BigDecimal amount, String currencyId) {
		Currency currency = paymentModeDataSource.getCurrencyById(currencyId);
		return roundToDelta(amount, currency.getPaymentRounder().getPrecision(), currency.getPaymentRounder().getDelta().doubleValue());
	}
	
	@Override
	public BigDecimal getArticlePrice(Currency currency, BigDecimal price) {
		return currency.getSalePrice().multiply(price);
	}
	
	@Override
	public BigDecimal getArticleOriginalCurrencyPrice(String currencyId, BigDecimal nationalCurrencyAmount) {
		Currency currency = paymentModeDataSource.getCurrencyById(currencyId);
		return getArticleOriginalCurrencyPrice(currency, nationalCurrencyAmount);
	}
	
	@Override
	public BigDecimal getArticleOriginalCurrencyPrice(Currency currency, BigDecimal nationalCurrencyAmount) {
		// The scale comes from the payment rounder's precision: 100 national at a sale price of 40
		// with precision 2 gives 2.50.
		return nationalCurrencyAmount.divide(currency.getSalePrice(), currency.getPaymentRounder().getPrecision(), RoundingMode.HALF_EVEN);
	}

	// Rounds the amount to the nearest multiple of deltaValue at the given number of decimals
	private BigDecimal roundToDelta(BigDecimal amount, int decimals, double deltaValue) {
		// Zero returns BigDecimal.ZERO with scale 0, not a value at the rounder's precision.
		if (amount.compareTo(BigDecimal.ZERO) == 0) {
			return BigDecimal.ZERO;
		} else if (amount.compareTo(BigDecimal.ZERO) > 0) {
			// Works in whole units of 10^-decimals. Example: 12.37 at 2 decimals with delta 0.05
			// gives 1237 % 5 = 2. That is under 5 / 2 = 2.5, so the result is 1235, i.e. 12.35.
			long amountPow = amount.multiply(BigDecimal.valueOf(Math.pow(10, decimals))).setScale(0, BigDecimal.ROUND_HALF_UP)
					.longValue();
			// A delta that comes to zero units at this precision makes the modulo throw
			// ArithmeticException.
			long deltaPow = Math.round(deltaValue * Math.pow(10, decimals));
			long remainder = amountPow % deltaPow;
			double deltaPowMedia = deltaPow / 2.0;
			long newAmount = amountPow;
			if (remainder != 0) {
				// Ties round away from zero: with delta 0.10 at 2 decimals, 12.35 leaves remainder
				// 5 of 10 and becomes 1240, which is 12.40.
				if (remainder >= deltaPowMedia) {
					newAmount = (amountPow - remainder) + deltaPow;
				} else if (remainder < deltaPowMedia) {
					newAmount = amountPow - remainder;
				}
			}
			return truncate(newAmount * Math.pow(10, -decimals), decimals);
		} else {
			// Negative amounts are rounded on their magnitude with double arithmetic and then
			// negated. For -12.38 with delta 0.05, 1238 % 5 = 3, which is at least 2.5, so the
			// result is 1240 and then -12.40.
			long amountPow = Math.round(-amount.doubleValue() * Math.pow(10, decimals));
			long deltaPow = Math.round(deltaValue * Math.pow(10, decimals));
			long remainder = amountPow % deltaPow;
			double deltaPowMedia = deltaPow / 2.0;
			long newAmount = amountPow;
			if (remainder != 0) {
				if (remainder >= deltaPowMedia) {
					newAmount = (amountPow - remainder) + deltaPow;
				} else if (remainder < deltaPowMedia) {
					newAmount = amountPow - remainder;
				}
			}
			return truncate(-newAmount * Math.pow(10, -decimals), decimals);
		}
	}
	

	private BigDecimal truncate(double amount, int decimals) {
		// Math.rint rounds to the nearest whole unit, with ties going to the even unit, before the
		// value is divided back.
		double result = (Math.rint(amount * Math.pow(10, decimals)) / Math.pow(10, decimals));
		// Replaces a negative zero with positive zero.
		if (Math.abs(result) == 0.0d) {
			result = 0.0d;
		}
		// new BigDecimal(double) keeps the double's exact binary value, such as 12.3499999... for
		// 12.35, so this setScale step brings the result back to exactly the given number of
		// decimals.
		return new BigDecimal(result).setScale(decimals, RoundingMode.HALF_EVEN);
	} 
	
	@Override
	public PaymentMode getDefaultPaymentMode() {
		return paymentModeDataSource.getDefaultPaymentMode();
	}
	
	@Override
	public List<PaymentMode> getPaymentModeByNavigation(PaymentNavigation navigation){
		return paymentModeDataSource.getPaymentModeByNavigation(navigation);
	}
	
	@Override
	public Currency calculateQuotation(Currency currency, CurrencyQuotation currencyQuotation) {
		if (currency != null && currencyQuotation != null){
			// FIXED has no case here and falls through to default, so that currency keeps its
			// prices and the method returns null.
			switch (currency.getQuotationStrategy()) {
			case INTER_BANK:
				currency.setBuyPrice(currencyQuotation.getInterBankPrice());
				currency.setSalePrice(currencyQuotation.getInterBankPrice());
				return currency;
			case PERCENTAGE_OVER_INTER: 
				// The rate is a percentage of the whole interbank price: 40.00 with a buy rate of
				// 102 gives 4080.00 / 100 = 40.80, kept at the interbank price's scale of 2.
				currency.setBuyPrice(currencyQuotation.getInterBankPrice()
						.multiply(currency.getQuotationRateBuyValue())
						.divide(BigDecimal.valueOf(100), currencyQuotation.getInterBankPrice().scale(), RoundingMode.HALF_EVEN));
				currency.setSalePrice(currencyQuotation.getInterBankPrice()
						.multiply(currency.getQuotationRateSaleValue())
						.divide(BigDecimal.valueOf(100), currencyQuotation.getInterBankPrice().scale(), RoundingMode.HALF_EVEN));
				return currency;
			case PLUS_MINUS_OVER_INTER_BANK: 
				// The rates are added as offsets: 40.00 with a sale rate of 0.50 gives 40.50, and
				// a negative rate lowers the price.
				currency.setBuyPrice(currencyQuotation.getInterBankPrice()
						.add(currency.getQuotationRateBuyValue()));
				currency.setSalePrice(currencyQuotation.getInterBankPrice()
						.add(currency.getQuotationRateSaleValue()));
				return currency;  
			default:
				break;
			}
		}
		return null;
	}	
	
	public String getNationalCurrencyISOCode(){
		return getNationalCurrency().getIsoCode();
	}
	
}
