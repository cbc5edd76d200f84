package uy.com.tornenia.geopos3.report.enums.deserializable;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

import uy.com.tornenia.geopos3.report.enums.TaxCollector;

/**
 * Reads the object written by TaxCollectorJsonSerializer back to its constant by "code"; an unknown,
 * missing or non-numeric code gives null.
 */
public class TaxCollectorJsonDeserializable extends JsonDeserializer<TaxCollector> {

    @Override
    public TaxCollector deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        JsonNode code = jp.readValueAsTree().get("code");
        return code == null || !code.isNumber() ? null : TaxCollector.getByCode(code.getIntValue());
    }
}
