/*
 * Converts a list field between JSON and a List<Object> of Data entries. Reading expects an array
 * of JSON objects and parses each one with the Data mapper. Writing emits an array in which each
 * non-null entry appears as its serialized JSON text in a string.
 */
package com.weltavan.itc;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataListConverter implements TypeConverter<List<Object>> {

    @Override
    public List<Object> parse(JsonParser jsonParser) throws IOException {
        // Any token other than an array start, including a JSON null, gives null rather than an
        // empty list.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<Object> list = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Each step moves to the next element's first token, which the Data mapper then
                // consumes up to its closing brace.
                list.add(new AutoJson_Data$$JsonObjectMapper().parse(jsonParser));
            }
            return list;
        } else {
            return null;
        }
    }

    @Override
    public void serialize(List<Object> object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        if (object == null) return;
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeStartArray();
        List<Data> dataList = (List<Data>) (List) object;
        for (Data data : dataList) {
            if (data != null) {
                // Null entries are dropped, so the written array can be shorter than the list.
                jsonGenerator.writeString(LoganSquare.serialize(data));
            }
        }
        jsonGenerator.writeEndArray();
    }
}
