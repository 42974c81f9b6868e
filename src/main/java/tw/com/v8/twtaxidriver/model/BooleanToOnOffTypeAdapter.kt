/*
 * Lets Gson map a Boolean to the strings "on" and "off" and back, and writes a null Boolean as
 * JSON null.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class BooleanToOnOffTypeAdapter : TypeAdapter<Boolean>() {
    override fun write(out: JsonWriter?, t: Boolean?) {
        if (out == null) return

        when (t) {
            true -> out.value("on")
            false -> out.value("off")
            else -> out.nullValue()
        }
    }

    override fun read(jr: JsonReader?): Boolean? {
        if (jr == null) return null

        return if (jr.hasNext()) {
            // Any string other than "on" or "off" reads as null, as does a reader with nothing
            // left.
            when (jr.nextString()) {
                "on" -> true
                "off" -> false
                else -> null
            }
        } else {
            null
        }
    }
}
