package uy.com.tornenia.geopos3.payment.currency.quotation.client;

/**
 * Input of the quotation operation: it wraps the request.
 */
public class WsbcucotizacionesExecute {

	private Wsbcucotizacionesin entrada;

	public Wsbcucotizacionesin getEntrada() {
		return entrada;
	}

	public void setEntrada(Wsbcucotizacionesin entrada) {
		this.entrada = entrada;
	}
}
