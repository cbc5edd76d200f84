/*
 * Jackson 1 serializer that writes each TaxCollector as a two-field object.
 * TaxCollectorJsonDeserializable maps that object back through "code" alone.
 */
package uy.com.tornenia.geopos3.report.enums.serializable;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

import uy.com.tornenia.geopos3.report.enums.TaxCollector;

/**
 * Writes a TaxCollector as {"code", "text"}.
 */
public class TaxCollectorJsonSerializer extends JsonSerializer<TaxCollector> {

    @Override
    public void serialize(TaxCollector value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        jgen.writeStartObject();
        // Must stay a numeric field named "code": the deserializer returns null otherwise, and it
        // never reads "text" back.
        jgen.writeNumberField("code", value.getCode());
        jgen.writeStringField("text", value.getText());
        jgen.writeEndObject();
    }
}
