/*
 * Gson adapter that writes a list of EnableBtn as a JSON array of their numeric codes, and reads
 * such an array back through EnableBtn.getEnableBtnListForArray.
 */
package tw.com.v8.twtaxidriver.enums

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class EnableBtnAdapter : TypeAdapter<List<EnableBtn>>() {
    override fun write(out: JsonWriter?, value: List<EnableBtn>?) {
        if (out != null && value != null) {
            out.beginArray()
            value.forEach {
                out.value(it.number)
            }
            out.endArray()
        }
    }

    override fun read(`in`: JsonReader?): List<EnableBtn>? {
        val list: List<EnableBtn> = listOf()
        return `in`?.run {
            // With a null reader, or no next token, read returns an empty list instead of null.
            if (!hasNext()) return list
            ArrayList<Int>().also {
                beginArray()
                while (hasNext()) {
                    it.add(nextInt())
                }
                endArray()
            }.let { EnableBtn.getEnableBtnListForArray(it) }
        } ?: list
    }
}
