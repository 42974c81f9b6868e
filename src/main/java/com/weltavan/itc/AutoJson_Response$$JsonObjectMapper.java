/*
 * Converts AutoJson_Response to and from JSON for LoganSquare, using Jackson's streaming parser
 * and generator. parse steps through one JSON object and passes each value to parseField, which
 * writes the DATA, ENCRYPTION or FORMAT field and ignores other keys. serialize writes the
 * non-null fields back under the same keys, with DATA handled by DATA_CONVERTER.
 */
package com.weltavan.itc;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutoJson_Response$$JsonObjectMapper extends JsonMapper<AutoJson_Response> {
  protected static final DataConverter DATA_CONVERTER = new DataConverter();

  @Override
  public AutoJson_Response parse(JsonParser jsonParser) throws IOException {
    AutoJson_Response instance = new AutoJson_Response();
    // Advances once when the parser has not yet been started, so the check below sees the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as a JSON null body, produces null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of keys that parseField ignores or did not read to the end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AutoJson_Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("DATA".equals(fieldName)) {
      instance.dataInternal = DATA_CONVERTER.parse(jsonParser);
    } else if ("ENCRYPTION".equals(fieldName)) {
      // A JSON null stays null, and a non-numeric value becomes 0 through getValueAsInt.
      instance.encryption = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("FORMAT".equals(fieldName)) {
      instance.format = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Integer) jsonParser.getValueAsInt() : null;
    }
  }

  @Override
  public void serialize(AutoJson_Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The converter writes nothing, not even the key, when the payload is null.
    DATA_CONVERTER.serialize(object.dataInternal, "DATA", true, jsonGenerator);
    if (object.encryption != null) {
      jsonGenerator.writeNumberField("ENCRYPTION", object.encryption);
    }
    if (object.format != null) {
      jsonGenerator.writeNumberField("FORMAT", object.format);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
