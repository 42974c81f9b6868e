/*
 * Lets Gson read and write a Region as its numeric type instead of its name.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RegionDataIdAdapter : TypeAdapter<Region>() {
    override fun write(out: JsonWriter?, value: Region?) {
        if (out != null && value != null) {
            out.value(value.type)
        }
    }

    override fun read(reader: JsonReader?): Region {
        reader ?: return Region.North

        // With no next value, or with a number that matches no entry, the result is North.
        return if (reader.hasNext()) {
            Region.findRegionForType(reader.nextInt())
        } else {
            Region.North
        }
    }
}
