/*
 * Converts ExpiredState to and from its integer code for Gson.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ExpiredStateTypeAdapter: TypeAdapter<ExpiredState>() {

    override fun write(writer: JsonWriter?, value: ExpiredState?) {
        // With a null writer or state, nothing is written.
        if (writer == null || value == null) return
        writer.value(value.code)
    }

    /**
     * A null reader or no next value yields None; otherwise the int goes through
     * getExpiredStateForCode, so an unknown code also becomes None.
     */
    override fun read(reader: JsonReader?): ExpiredState {
        return if (reader == null) {
            ExpiredState.None
        } else
            if (reader.hasNext()) {
                ExpiredState.getExpiredStateForCode(reader.nextInt())
            } else {
                ExpiredState.None
            } ?: ExpiredState.None
    }

}
