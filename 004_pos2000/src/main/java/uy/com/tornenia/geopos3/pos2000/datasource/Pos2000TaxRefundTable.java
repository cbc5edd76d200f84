/*
 * Translates each tax refund kind into a numeric code and a Spanish description, using two static
 * switches over the nested enum.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

public class Pos2000TaxRefundTable {

	/**
	 * NONE through IVA_REST give 0 to 4 in enum order, and POS_QUESTION gives 99. A null argument
	 * throws NullPointerException at the switch.
	 */
	public static final int getAquirerCode(Pos2000TaxRefund refundType) {
		switch(refundType){
		case NONE :
			return 0;
			
		case IVA:
			return 1;
			
		case IMESI:
			return 2;
		
		case AFAM:
			return 3;
			
		case IVA_REST:
			return 4;	
			
		case POS_QUESTION:
			return 99;
		}
		return -1;
		
	}

	public static final String getAquirerDescription(Pos2000TaxRefund refundType) {
		switch(refundType){
		case NONE :
			return "No hubo devolución de impuesto";
			
		case IVA:
			return "Devolución IVA";
			
		case IMESI:
			return "Devolución IMESI";
		
		case AFAM:
			return "Devolución AFAM";			
		
		case IVA_REST:
			return "Devolución IVA Restaurant";		
				
		case POS_QUESTION:
			return "Consulte pos";
			
		}
		// Reached only by an enum constant that has no case above.
		return null;
		
	}
	
	public enum Pos2000TaxRefund{
		NONE,
		IVA,
		IMESI,
		AFAM,		
		IVA_REST,
		POS_QUESTION
		
	}
}
