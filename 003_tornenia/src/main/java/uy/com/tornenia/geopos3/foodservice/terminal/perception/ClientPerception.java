/*
 * Groups a client's ClientIVA and ClientIIBB data in one bean; either may be null until its setter
 * is called.
 */
package uy.com.tornenia.geopos3.foodservice.terminal.perception;

public class ClientPerception {

	private ClientIVA iva;
	private ClientIIBB iibb;
	
	public ClientIVA getIva() {
		return iva;
	}
	
	public void setIva(ClientIVA iva) {
		this.iva = iva;
	}
	
	public ClientIIBB getIibb() {
		return iibb;
	}
	
	public void setIibb(ClientIIBB iibb) {
		this.iibb = iibb;
	}
	
}
