/*
 * Converts AutoJson_Request to and from JSON as its LoganSquare mapper, using Jackson's streaming
 * parser and generator. parse walks one JSON object and hands each value to parseField, which
 * assigns the matching field directly. serialize writes the non-null fields back under the same
 * upper-case keys. The DATA field goes through the shared DATA_CONVERTER in both directions.
 */
package com.weltavan.itc;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutoJson_Request$$JsonObjectMapper extends JsonMapper<AutoJson_Request> {
  protected static final DataConverter DATA_CONVERTER = new DataConverter();

  @Override
  public AutoJson_Request parse(JsonParser jsonParser) throws IOException {
    AutoJson_Request instance = new AutoJson_Request();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value other than an object, including a JSON null, is skipped whole and yields null
      // rather than an empty request.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value that parseField did not consume, so unknown
      // keys with nested values are passed over.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AutoJson_Request instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("DATA".equals(fieldName)) {
      instance.dataInternal = DATA_CONVERTER.parse(jsonParser);
    } else if ("ENCRYPTION".equals(fieldName)) {
      // A JSON null gives a null Integer. Other values go through getValueAsInt, which yields 0
      // for text that is not a number.
      instance.encryption = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("FORMAT".equals(fieldName)) {
      instance.format = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("VAUCHER".equals(fieldName)) {
      // The null default leaves the field null when the JSON value is null.
      instance.vaucher = (String) jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AutoJson_Request object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can place them inside
    // an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The converter emits nothing for a null payload. Null fields never appear in the output,
    // which is written in the order DATA, ENCRYPTION, FORMAT, VAUCHER.
    DATA_CONVERTER.serialize(object.dataInternal, "DATA", true, jsonGenerator);
    if (object.encryption != null) {
      jsonGenerator.writeNumberField("ENCRYPTION", object.encryption);
    }
    if (object.format != null) {
      jsonGenerator.writeNumberField("FORMAT", object.format);
    }
    if (object.vaucher != null) {
      jsonGenerator.writeStringField("VAUCHER", object.vaucher);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
