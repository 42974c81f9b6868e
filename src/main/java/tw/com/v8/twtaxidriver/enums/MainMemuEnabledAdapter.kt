/*
 * Gson adapter that stores a list of MainMenu entries as one comma-separated string of their
 * integer values and rebuilds the list from that string.
 */
package tw.com.v8.twtaxidriver.enums

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class MainMemuEnabledAdapter : TypeAdapter<List<MainMenu>>() {

    override fun write(out: JsonWriter?, value: List<MainMenu>?) {
        out ?: return
        // joinToString separates with a comma and a space, so [MISSION, AIR] is written as "1, 3";
        // a null list writes a JSON null.
        out.value(
            value
                ?.asSequence()
                ?.map(MainMenu::value)
                ?.joinToString()
        )
    }

    override fun read(reader: JsonReader?): List<MainMenu>? {
        reader ?: return null

        return when {
            reader.hasNext() -> this.getMenuList(enabled = reader.nextString())
            else -> null
        }
    }

    /**
     * Parses leniently, so "1, x,,3,999" yields [MISSION, AIR]: blanks, non-numbers and values
     * missing from MainMenu.map are dropped, and a null or empty string gives an empty list.
     */
    private fun getMenuList(enabled: String?): List<MainMenu> {
        return when {
            enabled.isNullOrEmpty() -> emptyList()
            else -> enabled
                .split(",")
                .asSequence()
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .mapNotNull { it.toIntOrNull() }
                .mapNotNull { MainMenu.map[it] }
                .toList()
        }
    }

}
