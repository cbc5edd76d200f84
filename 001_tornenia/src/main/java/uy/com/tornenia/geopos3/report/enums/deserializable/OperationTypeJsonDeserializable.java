package uy.com.tornenia.geopos3.report.enums.deserializable;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

import uy.com.tornenia.geopos3.report.enums.OperationType;

/**
 * Reads the object written by OperationTypeJsonSerializable back to its constant by "id"; an unknown,
 * missing or non-numeric id gives null.
 */
public class OperationTypeJsonDeserializable extends JsonDeserializer<OperationType> {

    @Override
    public OperationType deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        JsonNode id = jp.readValueAsTree().get("id");
        return id == null || !id.isNumber() ? null : OperationType.getById(id.getIntValue());
    }
}
