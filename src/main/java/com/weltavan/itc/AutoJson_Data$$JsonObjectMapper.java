/*
 * Converts between JSON objects and AutoJson_Data instances for LoganSquare by streaming over
 * Jackson tokens. parse checks that the input is an object, walks its fields and hands each name
 * and value to parseField. parseField matches the name exactly and writes the package-private
 * field directly, ignoring names it does not know. serialize writes the same names back, leaving
 * out every null field, and routes the T_INFO list through one shared DataListConverter in both
 * directions. A key that is absent and a key that is JSON null therefore both read back as null.
 */
package com.weltavan.itc;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutoJson_Data$$JsonObjectMapper extends JsonMapper<AutoJson_Data> {
  /**
   * One converter instance serves every parse and serialize call of this mapper, so any state it
   * holds is shared across all of them.
   */
  protected static final DataListConverter COM_WELTAVAN_ITC_DATALISTCONVERTER = new DataListConverter();

  @Override
  public AutoJson_Data parse(JsonParser jsonParser) throws IOException {
    AutoJson_Data instance = new AutoJson_Data();
    // A parser that has not been advanced has no current token. Stepping once puts it on the first
    // token, so the mapper accepts either a fresh parser or one already positioned on the object's
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a top-level array or a string, is skipped whole and
    // yields null rather than an empty instance. For a scalar token, skipChildren does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a field name token, reads the name, and then steps onto its value before
    // parseField sees it. The loop ends at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was the start of a nested object or array that parseField did not consume,
      // such as an unknown key holding {...}, this skips to the matching end. The next nextToken
      // then lands on the following field name. After a scalar value it has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AutoJson_Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ACCOUNT".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string or number token and null for JSON null,
      // so "ACCOUNT":123 is stored as "123".
      instance.account = (jsonParser.getValueAsString(null));
    } else if ("Ack".equals(fieldName)) {
      // Integer fields test for JSON null first so that it becomes null rather than 0. Any other
      // token goes through getValueAsInt, which turns a numeric string such as "5" into 5 and
      // falls back to 0 for text that is not a number.
      instance.ack = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("AMOUNT".equals(fieldName)) {
      instance.amount = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("Caller".equals(fieldName)) {
      instance.caller = (jsonParser.getValueAsString(null));
    } else if ("CARD_CITY".equals(fieldName)) {
      instance.cardCity = (jsonParser.getValueAsString(null));
    } else if ("CardDeviceID".equals(fieldName)) {
      instance.cardDeviceID = (jsonParser.getValueAsString(null));
    } else if ("CARD_NO".equals(fieldName)) {
      instance.cardNo = (jsonParser.getValueAsString(null));
    } else if ("CardTransID".equals(fieldName)) {
      instance.cardTransID = (jsonParser.getValueAsString(null));
    } else if ("CARD_TYPE".equals(fieldName)) {
      instance.cardType = (jsonParser.getValueAsString(null));
    } else if ("CODE".equals(fieldName)) {
      instance.code = (jsonParser.getValueAsString(null));
    } else if ("CS".equals(fieldName)) {
      instance.cs = (jsonParser.getValueAsString(null));
    } else if ("INTERVAL".equals(fieldName)) {
      instance.interval = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("JobID".equals(fieldName)) {
      instance.jobID = (jsonParser.getValueAsString(null));
    } else if ("MEM_NO".equals(fieldName)) {
      instance.memNo = (jsonParser.getValueAsString(null));
    } else if ("MESSAGE".equals(fieldName)) {
      instance.message = (jsonParser.getValueAsString(null));
    } else if ("NOTIFICATION_MODE".equals(fieldName)) {
      instance.notificationMode = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("PAY_TYPE".equals(fieldName)) {
      instance.payType = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("REASON".equals(fieldName)) {
      instance.reason = (jsonParser.getValueAsString(null));
    } else if ("Reserve1".equals(fieldName)) {
      instance.reserve1 = (jsonParser.getValueAsString(null));
    } else if ("Reserve2".equals(fieldName)) {
      instance.reserve2 = (jsonParser.getValueAsString(null));
    } else if ("Reserve3".equals(fieldName)) {
      instance.reserve3 = (jsonParser.getValueAsString(null));
    } else if ("RESULT".equals(fieldName)) {
      instance.result = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("T_INFO".equals(fieldName)) {
      // T_INFO is the only key not read by the parser itself. Its current value is passed to the
      // shared converter, and whatever the converter returns is stored as is.
      instance.tInfoInternal = COM_WELTAVAN_ITC_DATALISTCONVERTER.parse(jsonParser);
    } else if ("TIME_STAMP".equals(fieldName)) {
      instance.timeStamp = (jsonParser.getValueAsString(null));
    } else if ("TRANSACTION_NO".equals(fieldName)) {
      instance.transactionNo = (jsonParser.getValueAsString(null));
    } else if ("UPPER_LIMIT".equals(fieldName)) {
      instance.upperLimit = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    }
  }

  @Override
  public void serialize(AutoJson_Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out entirely rather than written as null, so serialize followed by
    // parse gives back null for it either way.
    if (object.account != null) {
      jsonGenerator.writeStringField("ACCOUNT", object.account);
    }
    if (object.ack != null) {
      jsonGenerator.writeNumberField("Ack", (java.lang.Integer) object.ack);
    }
    if (object.amount != null) {
      jsonGenerator.writeNumberField("AMOUNT", (java.lang.Integer) object.amount);
    }
    if (object.caller != null) {
      jsonGenerator.writeStringField("Caller", object.caller);
    }
    if (object.cardCity != null) {
      jsonGenerator.writeStringField("CARD_CITY", object.cardCity);
    }
    if (object.cardDeviceID != null) {
      jsonGenerator.writeStringField("CardDeviceID", object.cardDeviceID);
    }
    if (object.cardNo != null) {
      jsonGenerator.writeStringField("CARD_NO", object.cardNo);
    }
    if (object.cardTransID != null) {
      jsonGenerator.writeStringField("CardTransID", object.cardTransID);
    }
    if (object.cardType != null) {
      jsonGenerator.writeStringField("CARD_TYPE", object.cardType);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("CODE", object.code);
    }
    if (object.cs != null) {
      jsonGenerator.writeStringField("CS", object.cs);
    }
    if (object.interval != null) {
      jsonGenerator.writeNumberField("INTERVAL", (java.lang.Integer) object.interval);
    }
    if (object.jobID != null) {
      jsonGenerator.writeStringField("JobID", object.jobID);
    }
    if (object.memNo != null) {
      jsonGenerator.writeStringField("MEM_NO", object.memNo);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("MESSAGE", object.message);
    }
    if (object.notificationMode != null) {
      jsonGenerator.writeNumberField("NOTIFICATION_MODE", (java.lang.Integer) object.notificationMode);
    }
    if (object.payType != null) {
      jsonGenerator.writeNumberField("PAY_TYPE", (java.lang.Integer) object.payType);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("REASON", object.reason);
    }
    if (object.reserve1 != null) {
      jsonGenerator.writeStringField("Reserve1", object.reserve1);
    }
    if (object.reserve2 != null) {
      jsonGenerator.writeStringField("Reserve2", object.reserve2);
    }
    if (object.reserve3 != null) {
      jsonGenerator.writeStringField("Reserve3", object.reserve3);
    }
    if (object.result != null) {
      jsonGenerator.writeNumberField("RESULT", (java.lang.Integer) object.result);
    }
    // T_INFO has no null check here: the converter is called every time with the key and whatever
    // tInfoInternal holds, so the converter decides how a null or empty list is written.
    COM_WELTAVAN_ITC_DATALISTCONVERTER.serialize(object.tInfoInternal, "T_INFO", true, jsonGenerator);
    if (object.timeStamp != null) {
      jsonGenerator.writeStringField("TIME_STAMP", object.timeStamp);
    }
    if (object.transactionNo != null) {
      jsonGenerator.writeStringField("TRANSACTION_NO", object.transactionNo);
    }
    if (object.upperLimit != null) {
      jsonGenerator.writeNumberField("UPPER_LIMIT", (java.lang.Integer) object.upperLimit);
    }
    // The object is closed only when this call opened it, which keeps the braces balanced in both
    // modes.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
