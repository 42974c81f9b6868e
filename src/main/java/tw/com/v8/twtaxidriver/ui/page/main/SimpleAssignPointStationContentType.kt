package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.StationState

// Content type of a station row; all rows share the same (null) type.
internal class SimpleAssignPointStationContentType(
    private val items: List<StationState>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // This lookup throws IndexOutOfBoundsException for an index outside items.
        items[index]
        return null
    }
}
