package uy.com.tornenia.geopos3.foodservice.payment;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One bill or coin of a currency accepted by a payment mode, by its face value.
 */
public class PaymentDenomination implements Serializable {

	private static final long serialVersionUID = 1L;
	private BigDecimal value;

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
