/*
 * Gson adapter that writes a StsType as its integer code and reads an integer back through
 * codeToStsType, giving None when the reader is null or has no next value.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class StsTypeAdapter : TypeAdapter<StsType?>() {
    override fun write(out: JsonWriter?, value: StsType?) {
        if (out != null && value != null) {
            out.value(value.code)
        }
    }

    override fun read(reader: JsonReader?): StsType {
        return if (reader != null) {
            if (reader.hasNext()) {
                // An integer with no matching code also becomes None.
                StsType.codeToStsType(reader.nextInt())
            } else {
                StsType.None
            }
        } else {
            StsType.None
        }
    }

}
