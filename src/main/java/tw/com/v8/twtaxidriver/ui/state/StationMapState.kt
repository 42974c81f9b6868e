/*
 * Process-wide singleton that maps rank IDs to polygon lists. Adding a list replaces any list
 * already stored for that ID. A null ID is ignored on add and returns null on lookup.
 */
package tw.com.v8.twtaxidriver.ui.state

object StationMapState {

    private val airSendAreaMap = hashMapOf<String, List<BasePolygon>>()

    private val airJoinAreaMap = hashMapOf<String, List<BasePolygon>>()

    fun addAirJoinAreaForRankID(rankID: String?, list: List<BasePolygon>) {
        if(rankID != null) airJoinAreaMap[rankID] = list
    }

    fun getAirJoinAreaForRankID(rankID: String?): List<BasePolygon>? = if(rankID != null) {
        airJoinAreaMap[rankID]
    } else null

    fun clear() {
        airSendAreaMap.clear()
        airJoinAreaMap.clear()
    }
}
