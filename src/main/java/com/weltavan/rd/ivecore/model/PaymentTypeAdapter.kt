package com.weltavan.rd.ivecore.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Writes a PaymentType as its code in string form, so code 3 becomes "3". Title and messages are
 * not written. Reading resolves the code through the PaymentType registry.
 */
class PaymentTypeAdapter : TypeAdapter<PaymentType>() {
    override fun write(out: JsonWriter?, value: PaymentType?) {
        if (out == null) return;
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value.code.toString());
    }

    override fun read(`in`: JsonReader?): PaymentType? {
        if(`in` == null) return null;
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull();
            return null;
        }
        if (`in`.hasNext()) {
            // A value that is not numeric makes toInt throw NumberFormatException.
            return PaymentType.getPaymentTypeByCode(`in`.nextString().toInt())
        }
        return null;
    }
}
