/*
 * Gson adapter that converts TMSAgentStatus to and from its integer code.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class TMSAgentStatusAdapter: TypeAdapter<TMSAgentStatus>() {
    override fun write(out: JsonWriter?, value: TMSAgentStatus?) {
        out ?: return
        // A null status is written as Other's code, 0.
        out.value(value?.code ?: TMSAgentStatus.Other.code)
    }

    override fun read(reader: JsonReader?): TMSAgentStatus? {
        reader ?: return null
        var status: TMSAgentStatus? = null

        // An int is read only when hasNext reports another token; otherwise the result is null.
        if (reader.hasNext())
            status = TMSAgentStatus.getTMSAgentStatus(reader.nextInt())

        return status
    }

}
