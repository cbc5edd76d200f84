/*
 * Lists the aggregate operations a report can apply. Each constant carries an id, a display name,
 * a logic name string and the value types it accepts. getById maps a stored id back to its
 * constant. JSON handling goes through the named serializer and deserializer classes. The fields
 * have setters, and enum constants are shared singletons, so a change made through a setter is
 * seen by every user of that constant.
 */
package uy.com.tornenia.geopos3.report.enums;

import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import uy.com.tornenia.geopos3.report.enums.deserializable.OperationTypeJsonDeserializable;
import uy.com.tornenia.geopos3.report.enums.serializable.OperationTypeJsonSerializable;

@JsonSerialize(using = OperationTypeJsonSerializable.class)
@JsonDeserialize(using = OperationTypeJsonDeserializable.class)
public enum OperationType {

    AVG(0, "Avg", "avg", new ValueType[]{ValueType.INTEGER, ValueType.DOUBLE}),
    SUM(1, "Sum", "sum",new ValueType[]{ValueType.INTEGER, ValueType.DOUBLE}),
    /**
     * FIRST and MIN accept STRING, but LAST and MAX do not. AVG and SUM take only INTEGER and
     * DOUBLE.
     */
    FIRST(2,"First", "first",new ValueType[]{ValueType.INTEGER, ValueType.DOUBLE,ValueType.STRING, ValueType.DATETIME,ValueType.TIMESTAMP,ValueType.COLLECTION}),
    LAST(3,"Last", "last",new ValueType[]{ValueType.INTEGER, ValueType.DOUBLE, ValueType.DATETIME, ValueType.TIMESTAMP,ValueType.COLLECTION}),
    MIN(4,"Min", "min", new ValueType[]{ValueType.INTEGER, ValueType.DOUBLE,ValueType.STRING, ValueType.DATETIME, ValueType.TIMESTAMP, ValueType.COLLECTION}),
    MAX(5,"Max", "max", new ValueType[]{ValueType.INTEGER, ValueType.DOUBLE, ValueType.DATETIME, ValueType.TIMESTAMP,ValueType.COLLECTION}),
    /**
     * COUNT's logic name is "sum", the same as SUM's, so only the id and name tell them apart.
     * CONCAT uses "push".
     */
    COUNT(6,"Count", "sum", new ValueType[]{ValueType.INTEGER, ValueType.DOUBLE,ValueType.STRING, ValueType.DATETIME, ValueType.TIMESTAMP,ValueType.COLLECTION}),
    CONCAT(7,"Concat", "push", new ValueType[]{ValueType.INTEGER, ValueType.DOUBLE,ValueType.STRING, ValueType.DATETIME, ValueType.TIMESTAMP,ValueType.COLLECTION});


    private Integer id;
    private String name;
    private String logicName;
    private ValueType[] valueTypes;

    private OperationType(Integer id, String name, String logicName, ValueType[] valueTypes) {
        this.id = id;
        this.name = name;
        this.logicName = logicName;
        this.valueTypes = valueTypes;
    }

    /**
     * Ids run from 0 to 7 without gaps, so getById(5) returns MAX. Any id outside that range, or a
     * null id, falls through the loop and returns null.
     */
    public static OperationType getById(Integer id) {
        for (OperationType at : OperationType.values()) {
            if (at.getId().equals(id)) {
                return at;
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

    public ValueType[] getValueTypes() {
        return valueTypes;
    }

    public void setValueTypes(ValueType[] valueTypes) {
        this.valueTypes = valueTypes;
    }
}
