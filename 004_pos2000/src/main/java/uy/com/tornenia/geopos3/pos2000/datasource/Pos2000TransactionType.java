/*
 * Pairs a transaction-type enum value with its description and code. The three-argument
 * constructor fixes all three, and the empty constructor leaves every field null, since no setter
 * can fill them later.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

/**
 * A transaction type with its description and one-letter code. Stored inside Pos2000Trx.
 */
public class Pos2000TransactionType {

	private Pos20000TransactionTypeEnum type;
	private String description;
	private String code;

	public Pos2000TransactionType() {
	}

	public Pos2000TransactionType(Pos20000TransactionTypeEnum type, String description, String code) {
		this.type = type;
		this.description = description;
		this.code = code;
	}

	public Pos20000TransactionTypeEnum getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

}
