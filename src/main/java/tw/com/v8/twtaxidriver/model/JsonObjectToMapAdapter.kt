/*
 * Gson adapter between a JSON object of string values and a list of name/value pairs that keeps
 * the entries in document order. A null list is written as JSON null.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class JsonObjectToMapAdapter
    : TypeAdapter<List<Pair<String, String>>?>() {
    override fun write(out: JsonWriter?, value: List<Pair<String, String>>?) {
        if (out == null) return

        // A null list is written as a JSON null
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        for ((name, v) in value) {
            out.name(name).value(v)
        }
        out.endObject()
    }

    override fun read(reader: JsonReader?): List<Pair<String, String>>? {
        if (reader == null) return null

        var pairs : MutableList<Pair<String, String>>? = null
        // When the reader has no next token, the result is null rather than an empty list. An
        // empty JSON object gives an empty list.
        if (reader.hasNext()) {
            pairs = mutableListOf()
            reader.beginObject()
            while (reader.hasNext()){
                val name = reader.nextName()
                // nextString also accepts number tokens as text, but it throws on a nested object,
                // an array, a boolean or a null value.
                val value = reader.nextString()
                pairs.add(name to value)
            }
            reader.endObject()
        }
        return pairs
    }
}
