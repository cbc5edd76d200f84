package uy.com.tornenia.geopos3.report.enums.deserializable;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

import uy.com.tornenia.geopos3.report.enums.FilterType;

/**
 * Reads the object written by FilterTypeJsonSerializable back to its constant by "id"; an unknown,
 * missing or non-numeric id gives null.
 */
public class FilterTypeJsonDeserializable extends JsonDeserializer<FilterType> {

    @Override
    public FilterType deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        JsonNode id = jp.readValueAsTree().get("id");
        return id == null || !id.isNumber() ? null : FilterType.getById(id.getIntValue());
    }
}
