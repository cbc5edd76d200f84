/*
 * Maps integer response codes to fixed Spanish description text through a static switch, and holds
 * no state.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

public class Pos2000ResponseCodeTable {
	
	/**
	 * Code 0 means success and codes 10 to 12 report pinpad or timing states. Codes 100 to 112
	 * each name one rejected input field; for example, 104 returns the invalid-amount text.
	 */
	public static final String getErrorCodeDesc(int responseCode) {
		switch(responseCode){
		
	        case 0:
	            return "Resultado OK";
	           
	        case 10:
	            return "Aguardando por operación en el pinpad.";
	            
	        case 11:
	        	return "Tiempo de transacción excedido, envíe datos nuevamente.";
	        	
	        case 12:
	        	return "Pinpad consultó datos (se pasó la tarjeta).";
	           
	        case 100:
	            return "Número de pos inválido";
	          
	        case 101:
	            return "Número de sucursal inválido";
	            
	        case 102:
	            return "Número de caja inválido";
	            
	        case 103:
	            return "Fecha de la transacción inválida";
	            
	        case 104:
	            return "Monto no válido";
	            
	        case 105:
	            return "Cantidad de cuotas inválidas";
	            
	        case 106:
	            return "Número de plan inválido";
	            
	        case 107:
	            return "Número de factura inválido";
	            
	        case 108:
	            return "Moneda ingresada no válida";
	            
	        case 109:
	            return "Número de ticket inválido.";
	            
	        case 110:
	            return "No existe transacción.";
	            
	        case 111:
	            return "Transacción finalizada.";
	            
	        case 112:
	            return "Identificador de sistema inválido.";
			
		}
		
			
		// Any code without a case, such as 13, 113 or a negative number, reaches this generic
		// fallback instead of returning null.
		return "Error no determinado.";
		
	 }
	
			
}
