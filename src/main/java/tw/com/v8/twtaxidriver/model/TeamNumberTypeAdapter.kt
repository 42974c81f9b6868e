/*
 * Converts TeamNumberType to and from its integer value in JSON; TeamMemberQueryResult.titleType
 * uses it through @JsonAdapter.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import tw.com.v8.twtaxidriver.enums.TeamNumberType

class TeamNumberTypeAdapter: TypeAdapter<TeamNumberType>() {
    override fun write(out: JsonWriter, value: TeamNumberType) {
        out.value(value.value)
    }

    override fun read(reader: JsonReader): TeamNumberType {
        // When hasNext reports nothing more to read, this falls back to MEMBER instead of reading
        // a number.
        return if(reader.hasNext())
            TeamNumberType.getTeamNumberTypeFromValue(reader.nextInt())
        else
            TeamNumberType.MEMBER
    }
}
