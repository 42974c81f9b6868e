/*
 * Gson adapter that writes a JobRequireType as its int code and reads that code back.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import tw.com.v8.twtaxidriver.enums.JobRequireType

class JobRequireTypeAdapter : TypeAdapter<JobRequireType>() {

    override fun write(out: JsonWriter?, type: JobRequireType?) {
        type?.let { out?.value(it.code) }
    }

    /**
     * Normal is returned when the reader is null, when it has no next token, or when the code
     * lookup gives null.
     */
    override fun read(reader: JsonReader?): JobRequireType = reader?.run {
        if(hasNext()) JobRequireType.getRequireTypeForCode(nextInt()) else null
    }?: JobRequireType.Normal
}
