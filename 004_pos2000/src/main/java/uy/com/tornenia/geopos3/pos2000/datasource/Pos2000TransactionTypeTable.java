/*
 * Keeps a list of transaction types, built on first use, where each entry pairs an enum value with
 * a description and a one-letter code. It translates between these by a linear search over
 * getTypes. Each of the three lookups returns the first match or null, and setTypes swaps the list
 * they all search.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

import java.util.ArrayList;
import java.util.List;

public class Pos2000TransactionTypeTable {

	private List<Pos2000TransactionType> types;

	public Pos2000TransactionTypeTable() {
	}

	/**
	 * Compares enum values by identity, so a null type matches nothing and returns null.
	 */
	public final String getTrxTypeDesc(Pos20000TransactionTypeEnum type) {
		for (Pos2000TransactionType t : getTypes()) {
			if (t.getType() == type) {
				return t.getDescription();
			}
		}
		return null;
	}

	/**
	 * Matching is case-sensitive string equality on the one-letter code; for example, "D" returns
	 * the REFUND entry, while "d" or null returns null.
	 */
	public Pos2000TransactionType getTrxTypeByCode(String responseCode) {
		for (Pos2000TransactionType t : getTypes()) {
			if (t.getCode().equals(responseCode)) {
				return t;
			}
		}
		return null;
	}

	public String getTrxTypeCode(Pos20000TransactionTypeEnum type) {
			for (Pos2000TransactionType t : getTypes()) {
				if (t.getType() == type) {
					return t.getCode();
				}
			}
			return null;
	}


	public List<Pos2000TransactionType> getTypes() {
		// Filled only while the field is null, so a list passed to setTypes is searched as given.
		if (types == null) {
			types = new ArrayList<>();
			// Each letter appears once, so a code lookup and an enum lookup invert each other; for
			// example, SALE maps to "C" and back.
			types.add(new Pos2000TransactionType(Pos20000TransactionTypeEnum.SALE, "Compra", "C"));
			types.add(new Pos2000TransactionType(Pos20000TransactionTypeEnum.VOID, "Anulación", "A"));
			types.add(new Pos2000TransactionType(Pos20000TransactionTypeEnum.REFUND, "Devolución", "D"));
			types.add(new Pos2000TransactionType(Pos20000TransactionTypeEnum.SALE_ADVANCE, "Venta con Adelanto", "T"));
			types.add(new Pos2000TransactionType(Pos20000TransactionTypeEnum.INITIALIZATION, "Inicialización", "I"));
			types.add(new Pos2000TransactionType(Pos20000TransactionTypeEnum.CLOSE_BATCH, "Cierre de lote", "L"));
			types.add(new Pos2000TransactionType(Pos20000TransactionTypeEnum.ECHO_TEST, "Echo test", "E"));			
			types.add(new Pos2000TransactionType(Pos20000TransactionTypeEnum.ERROR, "Error", "X"));		
			types.add(new Pos2000TransactionType(Pos20000TransactionTypeEnum.CARD_QUERY, "Consula tarjeta", "Q"));		
		}
		return types;
	}


	public void setTypes(List<Pos2000TransactionType> types) {
		this.types = types;
	}

}
