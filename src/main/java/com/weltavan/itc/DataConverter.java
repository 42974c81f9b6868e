/*
 * Converts the DATA field between a Data object and a JSON string that holds that object's own
 * JSON text, so the payload is encoded twice on the wire.
 */
package com.weltavan.itc;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class DataConverter implements TypeConverter<Object> {

    @Override
    public Object parse(JsonParser jsonParser) throws IOException {
        // Takes the current token's text and parses it as a separate JSON document with the Data
        // mapper.
        return new AutoJson_Data$$JsonObjectMapper().parse(jsonParser.getText());
    }

    @Override
    public void serialize(Object object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        if (object == null) return;
        jsonGenerator.writeFieldName(fieldName);
        // Writes the payload's JSON text as a string value. A null payload skips both the key and
        // the value.
        jsonGenerator.writeString(LoganSquare.serialize((Data) object));
    }
}
