/*
 * Jackson 1 serializer that writes each FilterType as one JSON object.
 * FilterTypeJsonDeserializable reads that object back using the "id" field alone.
 */
package uy.com.tornenia.geopos3.report.enums.serializable;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

import uy.com.tornenia.geopos3.report.enums.FilterType;

/**
 * Writes a FilterType as {"id", "name", "logicName", "valueTypes"}.
 */
public class FilterTypeJsonSerializable extends JsonSerializer<FilterType> {

    @Override
    public void serialize(FilterType value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        jgen.writeStartObject();
        // The deserializer looks up the constant by this number only. If the field is renamed or
        // written as a non-number, every FilterType reads back as null.
        jgen.writeNumberField("id", value.getId());
        jgen.writeStringField("name", value.getName());
        jgen.writeStringField("logicName", value.getLogicName());
        // Goes through the provider's default path, so each ValueType in it is written by whatever
        // serializer Jackson has for that type.
        provider.defaultSerializeField("valueTypes", value.getValueTypes(), jgen);
        jgen.writeEndObject();
    }
}
