/*
 * Names the value kinds the report enums accept, with ids from 0 to 12 and no gaps. getById is the
 * only lookup here.
 */
package uy.com.tornenia.geopos3.report.enums;

import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import uy.com.tornenia.geopos3.report.enums.deserializable.ValueTypeJsonDeserializable;
import uy.com.tornenia.geopos3.report.enums.serializable.ValueTypeJsonSerializer;

@JsonSerialize(using = ValueTypeJsonSerializer.class)
@JsonDeserialize(using = ValueTypeJsonDeserializable.class)
public enum ValueType {
    INTEGER(0, "integer"),
    DOUBLE(1, "double"),
    STRING(2, "string"),
    DATETIME(3, "date"),
    COLLECTION(4, "collection"),
    TIMESTAMP(5, "timestamp"),
    BOOLEAN(6, "boolean"),
    CURRENCY(7, "currency"),
    NUMBERFORMAT(8, "numberformat"),
    /**
     * Names repeat: DATETIME and DATETIMECELL are both "date", and DOUBLE, MONTO, NUMBERDECIMAL
     * and MONTODOLARES are all "double". So only the id identifies a constant uniquely.
     */
    DATETIMECELL(9,"date"),
    MONTO(10,"double"),
    NUMBERDECIMAL(11,"double"),
    MONTODOLARES(12,"double");

    private Integer id;
    private String name;

    private ValueType(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Linear scan by id. getById(12) returns MONTODOLARES, and an out-of-range or null id returns
     * null.
     */
    public static ValueType getById(Integer id) {
        for (ValueType vt : ValueType.values()) {
            if (vt.getId().equals(id)) {
                return vt;
            }
        }
        return null;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
