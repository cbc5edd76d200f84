package uy.com.tornenia.geopos3.payment.currency.quotation.client;

/**
 * Output of the quotation operation: it wraps the answer.
 */
public class WsbcucotizacionesExecuteResponse {

	private Wsbcucotizacionesout salida;

	public Wsbcucotizacionesout getSalida() {
		return salida;
	}

	public void setSalida(Wsbcucotizacionesout salida) {
		this.salida = salida;
	}
}
