/*
 * Deserializes a JSON element into an ArrayList of the requested type. It accepts either a JSON
 * array or a single object, which it wraps as a one-element array. deserialize and deserializeList
 * both enter dispatch with fixed codes: entry 1 holds the reading logic, and entry 621 calls
 * deserializeList, which re-enters dispatch with its own code. Which entry a code reaches depends
 * on the runtime key.
 */
package com.brisatec.t2p.sdk.core.wsdl.convert;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.loader.RandomSource;

public class JsonArrayTypeAdapter<T> implements JsonDeserializer {
    /**
     * Conversion goes through this Gson instance; the deserialization context passed to
     * deserialize is cast but not otherwise used.
     */
    private final Gson gson;

    public JsonArrayTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    // The entry is chosen by the call code modulo the runtime key; unknown codes return null.
    private Object dispatch(int code, Object... args) {
        int entry = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        if (entry != 1) {
            if (entry != 621) {
                return null;
            }
            return deserializeList((JsonElement) args[0], (Type) args[1], (JsonDeserializationContext) args[2]);
        }
        JsonElement jsonElement = (JsonElement) args[0];
        Type type = (Type) args[1];
        JsonDeserializationContext jsonDeserializationContext = (JsonDeserializationContext) args[2];
        if (jsonElement != null) {
            // A single object is wrapped so it can be read as a one-element list.
            if (jsonElement.isJsonObject()) {
                JsonArray jsonArray = new JsonArray();
                jsonArray.add(jsonElement);
                // For example the object {"id":1} becomes [{"id":1}] and is read as a list holding
                // one element.
                return (ArrayList) this.gson.fromJson(jsonArray, type);
            }
            // Arrays and every other non-null element, including JsonNull, are handed to Gson
            // unchanged.
            return (ArrayList) this.gson.fromJson(jsonElement, type);
        }
        // A Java null element yields null, not an empty list.
        return null;
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    @Override // com.google.gson.JsonDeserializer
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return dispatch(345558, jsonElement, type, jsonDeserializationContext);
    }

    public ArrayList<T> deserializeList(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return (ArrayList) dispatch(77890, jsonElement, type, jsonDeserializationContext);
    }
}
