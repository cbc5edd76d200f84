/*
 * Builds an in-memory table of card issuers the first time it is read, then looks issuers up by
 * code. Each entry pairs a display name and a four-digit code string with an acquirer and a card
 * type (credit or debit). getByCode reads the list through getIssuerList, so whichever method is
 * called first fills the table. setIssuerList replaces the table, and setting it to null makes the
 * next read rebuild the built-in entries.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

import java.util.ArrayList;
import java.util.List;

import uy.com.tornenia.geopos3.pos2000.Pos2000Issuer;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000AcquirerTable.Pos2000Acquirer;

public class Pos2000IssuerTableImpl implements Pos2000IssuerTable {

	/**
	 * Null until getIssuerList first runs or setIssuerList is called; after that the same list
	 * instance is returned, so any change a caller makes to it stays in effect.
	 */
	private List<Pos2000Issuer> issuerList;
	
	
	/**
	 * Scans the list in order and returns the first issuer whose code equals the argument, or null
	 * if none does; for example "0024" returns the VISA entry. A null code finds nothing because
	 * equals(null) is false, and if a replacement list holds duplicate codes the earliest entry
	 * wins.
	 */
	public Pos2000Issuer getByCode(String code) {
		for (Pos2000Issuer pos2000Issuer : this.getIssuerList()) {
			if(pos2000Issuer.getCode().equals(code)){
				return pos2000Issuer;
			}
		}
		return null;
	}

	public List<Pos2000Issuer> getIssuerList() {
		if(issuerList==null){
			
			// The list is filled only on this first read. Each code in the built-in entries is
			// distinct, so getByCode cannot confuse them.
			issuerList = new ArrayList<>();
			
			// One acquirer can back several issuers with different card types: Cabal covers 0005
			// as credit and 0006 and 0007 as debit.
			issuerList.add(new Pos2000Issuer("AMEX","0002",Pos2000Acquirer.American_Express,Pos2000CardType.CREDITO));
			issuerList.add(new Pos2000Issuer("ANDA","0074",Pos2000Acquirer.Anda,Pos2000CardType.CREDITO));
			issuerList.add(new Pos2000Issuer("CABAL","0005",Pos2000Acquirer.Cabal,Pos2000CardType.CREDITO));
			issuerList.add(new Pos2000Issuer("CABAL AFAM","0006",Pos2000Acquirer.Cabal,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("CABALDEBIT","0007",Pos2000Acquirer.Cabal,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("CREDITELBPS", "0058", Pos2000Acquirer.Creditel, Pos2000CardType.CREDITO));
			issuerList.add(new Pos2000Issuer("CREDITEL", "0055", Pos2000Acquirer.Creditel, Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("CREDITEL PREPAGA", "0057", Pos2000Acquirer.Creditel, Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("C DIRECTOS","0004",Pos2000Acquirer.Creditos_Directos,Pos2000CardType.CREDITO));
			issuerList.add(new Pos2000Issuer("EDENRED","0010",Pos2000Acquirer.Edenred,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("MASTERCARD","0052",Pos2000Acquirer.First_Data,Pos2000CardType.CREDITO));	
			issuerList.add(new Pos2000Issuer("MASTER JCB","0070",Pos2000Acquirer.First_Data,Pos2000CardType.CREDITO));
			issuerList.add(new Pos2000Issuer("DINERS","0008",Pos2000Acquirer.First_Data,Pos2000CardType.CREDITO));
			issuerList.add(new Pos2000Issuer("MAESTRO","0015",Pos2000Acquirer.First_Data,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("MAESTRO AFAM","0016",Pos2000Acquirer.First_Data,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("LIDER","0013",Pos2000Acquirer.First_Data,Pos2000CardType.CREDITO));			
			issuerList.add(new Pos2000Issuer("LIDER AFAM","0014",Pos2000Acquirer.First_Data,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("LIDER SODEXO","0086",Pos2000Acquirer.First_Data,Pos2000CardType.DEBITO));			
			issuerList.add(new Pos2000Issuer("OCA CARD","0021",Pos2000Acquirer.OCA,Pos2000CardType.CREDITO));
			issuerList.add(new Pos2000Issuer("OCA AFAM","0035",Pos2000Acquirer.OCA,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("PASSCARD","0075",Pos2000Acquirer.Passcard,Pos2000CardType.CREDITO));		
			issuerList.add(new Pos2000Issuer("VISA","0024",Pos2000Acquirer.Visa,Pos2000CardType.CREDITO));	
			issuerList.add(new Pos2000Issuer("FLOTA","0690",Pos2000Acquirer.Flota,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("VISA DEBITO","0034",Pos2000Acquirer.Visa,Pos2000CardType.DEBITO));					
			issuerList.add(new Pos2000Issuer("VISA DEBITO PRESTACIONES","0011",Pos2000Acquirer.Visa,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("CUPON","0101",Pos2000Acquirer.Others,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("GIFT CARD","0102",Pos2000Acquirer.Others,Pos2000CardType.DEBITO));
			issuerList.add(new Pos2000Issuer("AFINIDAD","0103",Pos2000Acquirer.Others,Pos2000CardType.DEBITO));
            issuerList.add(new Pos2000Issuer("MIDES","0019",Pos2000Acquirer.Mides,Pos2000CardType.DEBITO));
            issuerList.add(new Pos2000Issuer("VISA ALIMENTACION","0044",Pos2000Acquirer.Visa,Pos2000CardType.DEBITO));

			
        }
		return issuerList;
	}

	public void setIssuerList(List<Pos2000Issuer> issuerList) {
		this.issuerList = issuerList;
	}

}
