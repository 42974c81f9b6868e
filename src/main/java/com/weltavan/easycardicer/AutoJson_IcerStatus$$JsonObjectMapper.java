/*
 * Converts AutoJson_IcerStatus to and from JSON with the Jackson streaming API, as LoganSquare
 * expects of a mapper. parse walks one JSON object and passes each key and its value to
 * parseField, which writes the matching package-private field of the instance directly. serialize
 * writes back only the fields that are not null, under the same six names. A null field therefore
 * becomes an absent key, and parsing that output leaves the field null again.
 */
package com.weltavan.easycardicer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutoJson_IcerStatus$$JsonObjectMapper extends JsonMapper<AutoJson_IcerStatus> {
    @Override
    public AutoJson_IcerStatus parse(JsonParser jsonParser) throws IOException {
        AutoJson_IcerStatus instance = new AutoJson_IcerStatus();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key, moves to its value and lets parseField consume it. skipChildren
        // then jumps past any nested object or array under an unknown key, so the next nextToken
        // lands on the following key. For scalar values skipChildren does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AutoJson_IcerStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("batchNumber".equals(fieldName)) {
            instance.batchNumber = jsonParser.getValueAsString(null);
        } else if ("hostSerialNumber".equals(fieldName)) {
            instance.hostSerialNumber = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("hostSerialNumberIncrement".equals(fieldName)) {
            instance.hostSerialNumberIncrement = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
        } else if ("localTransactionNumber".equals(fieldName)) {
            instance.localTransactionNumber = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("transactionCount".equals(fieldName)) {
            instance.transactionCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("transactionTotalAmount".equals(fieldName)) {
            instance.transactionTotalAmount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        }
    }

    @Override
    public void serialize(AutoJson_IcerStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are left out rather than written as JSON null.
        if (object.batchNumber != null) {
            jsonGenerator.writeStringField("batchNumber", object.batchNumber);
        }
        if (object.hostSerialNumber != null) {
            jsonGenerator.writeNumberField("hostSerialNumber", object.hostSerialNumber);
        }
        if (object.hostSerialNumberIncrement != null) {
            jsonGenerator.writeBooleanField("hostSerialNumberIncrement", object.hostSerialNumberIncrement);
        }
        if (object.localTransactionNumber != null) {
            jsonGenerator.writeNumberField("localTransactionNumber", object.localTransactionNumber);
        }
        if (object.transactionCount != null) {
            jsonGenerator.writeNumberField("transactionCount", object.transactionCount);
        }
        if (object.transactionTotalAmount != null) {
            jsonGenerator.writeNumberField("transactionTotalAmount", object.transactionTotalAmount);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
