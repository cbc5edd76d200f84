/*
 * Jackson 1 serializer that writes each ValueType as a two-field object.
 * ValueTypeJsonDeserializable turns that object back into the constant through "id" alone.
 */
package uy.com.tornenia.geopos3.report.enums.serializable;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

import uy.com.tornenia.geopos3.report.enums.ValueType;

/**
 * Writes a ValueType as {"id", "name"}.
 */
public class ValueTypeJsonSerializer extends JsonSerializer<ValueType> {

    @Override
    public void serialize(ValueType value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        jgen.writeStartObject();
        // The deserializer reads only this field; if it is missing or not a number, the value
        // comes back as null.
        jgen.writeNumberField("id", value.getId());
        jgen.writeStringField("name", value.getName());
        jgen.writeEndObject();
    }
}
