package uy.com.tornenia.geopos3.report.enums.deserializable;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

import uy.com.tornenia.geopos3.report.enums.ValueType;

/**
 * Reads the object written by ValueTypeJsonSerializer back to its constant by "id"; an unknown,
 * missing or non-numeric id gives null.
 */
public class ValueTypeJsonDeserializable extends JsonDeserializer<ValueType> {

    @Override
    public ValueType deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        JsonNode id = jp.readValueAsTree().get("id");
        return id == null || !id.isNumber() ? null : ValueType.getById(id.getIntValue());
    }
}
