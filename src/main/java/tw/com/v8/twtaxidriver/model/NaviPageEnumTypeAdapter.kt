/*
 * Converts NaviPageEnumType to and from its integer code in JSON for Gson. Reading falls back to
 * Close whenever no usable code is found.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class NaviPageEnumTypeAdapter : TypeAdapter<NaviPageEnumType?>() {
    override fun write(out: JsonWriter?, value: NaviPageEnumType?) {
        // A null writer or value writes nothing.
        if (out == null || value == null)
            return
        out.value(value.code)
    }

    override fun read(reader: JsonReader?): NaviPageEnumType {
        if (reader == null)
            return NaviPageEnumType.Close
        // If getRequireTypeForCode returns null for the code, the elvis below turns that into
        // Close.
        val type = if (reader.hasNext()) NaviPageEnumType.getRequireTypeForCode(reader.nextInt()) else NaviPageEnumType.Close
        return type ?: NaviPageEnumType.Close
    }
}
