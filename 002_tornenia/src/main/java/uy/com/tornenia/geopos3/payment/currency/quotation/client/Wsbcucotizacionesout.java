package uy.com.tornenia.geopos3.payment.currency.quotation.client;

/**
 * Answer of the quotation service: the quotation rows found.
 */
public class Wsbcucotizacionesout {

	private Datoscotizacion[] datoscotizaciones;

	public Datoscotizacion[] getDatoscotizaciones() {
		return datoscotizaciones;
	}

	public void setDatoscotizaciones(Datoscotizacion[] datoscotizaciones) {
		this.datoscotizaciones = datoscotizaciones;
	}
}
