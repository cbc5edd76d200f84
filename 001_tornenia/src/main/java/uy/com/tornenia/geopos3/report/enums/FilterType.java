/*
 * Lists the filter comparisons a report can use. Each constant pairs a numeric id, a display name,
 * a logic operator string such as ">=" or "nin", and the value types it accepts. getById finds a
 * constant from its stored id. The Jackson annotations route JSON reading and writing through the
 * two named classes. All fields have setters, and each constant is a single shared instance, so a
 * setter call changes that constant for all code that uses it.
 */
package uy.com.tornenia.geopos3.report.enums;

import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import uy.com.tornenia.geopos3.report.enums.deserializable.FilterTypeJsonDeserializable;
import uy.com.tornenia.geopos3.report.enums.serializable.FilterTypeJsonSerializable;

@JsonSerialize(using = FilterTypeJsonSerializable.class)
@JsonDeserialize(using = FilterTypeJsonDeserializable.class)
public enum  FilterType {

    EQUALS(0, "Equals", "=", new ValueType[]{ValueType.INTEGER,ValueType.DOUBLE,ValueType.STRING,ValueType.BOOLEAN}),
    GREATER_THAN_EQUALS(1, "Greater than or equals", ">=",new ValueType[]{ValueType.INTEGER,ValueType.DOUBLE}),
    GREATER_THAN(2, "Greater than", ">", new ValueType[]{ValueType.INTEGER,ValueType.DOUBLE,ValueType.DATETIME,ValueType.TIMESTAMP}),
    LESS_THAN(3, "Less than", "<", new ValueType[]{ValueType.INTEGER,ValueType.DOUBLE,ValueType.DATETIME,ValueType.TIMESTAMP}),
    LESS_THAN_EQUALS(4, "Less than or equals", "<=", new ValueType[]{ValueType.INTEGER,ValueType.DOUBLE}),
    NOT_EQUALS(5, "Not equals", "!=", new ValueType[]{ValueType.INTEGER,ValueType.DOUBLE,ValueType.STRING, ValueType.BOOLEAN}),
    /**
     * The ids skip from 5 to 7, so getById(6) returns null. CONTAINS and NOT_CONTAINS are the only
     * constants that accept COLLECTION values.
     */
    CONTAINS(7, "Contains", "in", new ValueType[]{ValueType.COLLECTION}),
    NOT_CONTAINS(8,"Not Contains", "nin", new ValueType[]{ValueType.COLLECTION}),
    BETWEEN(9, "Between", "between", new ValueType[]{ValueType.INTEGER,ValueType.DOUBLE,ValueType.DATETIME,ValueType.TIMESTAMP}),
    EXIST(10,"Exist", "exist", new ValueType[]{ValueType.INTEGER,ValueType.DOUBLE,ValueType.STRING,ValueType.DATETIME,ValueType.TIMESTAMP}),
    NOT_EXIST(11,"Not Exist", "not exist", new ValueType[]{ValueType.INTEGER,ValueType.DOUBLE,ValueType.STRING,ValueType.DATETIME,ValueType.TIMESTAMP}),
    LIKE(12,"Like", "like", new ValueType[]{ValueType.STRING});

    private Integer id;
    private String name;
    private String logicName;
    private ValueType[] valueTypes;

    private FilterType(Integer id, String name, String logicName, ValueType[] valueTypes) {
        this.id = id;
        this.name = name;
        this.logicName = logicName;
        this.valueTypes = valueTypes;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose id equals the
     * argument. For example, getById(9) returns BETWEEN, while an unknown id gives null.
     */
    public static FilterType getById(Integer id) {
        for (FilterType ft : FilterType.values()) {
            // A null argument matches no id, because the stored id calls equals, so the method
            // returns null rather than throwing.
            if (ft.getId().equals(id)) {
                return ft;
            }
        }
        return null;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogicName() {
        return logicName;
    }

    public void setLogicName(String logicName) {
        this.logicName = logicName;
    }

    /**
     * The array itself is returned, not a copy, so writing into it changes the accepted types of
     * this constant everywhere.
     */
    public ValueType[] getValueTypes() {
        return valueTypes;
    }

    public void setValueTypes(ValueType[] valueTypes) {
        this.valueTypes = valueTypes;
    }
}
