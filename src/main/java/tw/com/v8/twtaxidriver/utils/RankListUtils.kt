/*
 * Keeps an in-memory lookup of stations keyed by rank ID, filled from a JSON array, and turns
 * "@"-separated status strings into StationState objects for stations found in that lookup.
 * setRankList has to run before dataToStation or getStationById can match anything, and
 * clearRankList empties the lookup again. It also reports the current driver's emergency flag,
 * with false when no driver is set.
 */
package tw.com.v8.twtaxidriver.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.HighSpeedRailStationModel
import tw.com.v8.twtaxidriver.model.Station
import tw.com.v8.twtaxidriver.model.StationState

object RankListUtils {

    private var rankMap: MutableMap<String, Station> = HashMap()

    fun setRankList(jsonArray: String) {
        // The map is emptied before parsing, so a null parse result leaves no stations rather than
        // the previous list.
        rankMap = HashMap()
        getList(jsonArray)?.let { list ->
            val map = mutableMapOf<String, Station>().apply {
                list.forEach {
                    // A null rank ID is stored under the empty-string key, and when IDs repeat the
                    // later entry wins.
                    put(it.rankID ?: "", it)
                }
            }
            rankMap = map
        }
    }

    fun clearRankList() {
        rankMap = HashMap()
    }

    fun dataToStation(data: String): StationState? {
        // Field 1 is the rank ID, field 3 the distance, fields 4, 6 and 7 the counts for rank type
        // "A", and an optional field 8 holds JSON, so at least four fields are needed.
        val ss = data.split("@").toTypedArray()
        val id = ss[1]
        getStationById(id)?.let {
            val station = StationState(id)
            station.updateStationDistance(ss[3].toDouble())
            if (TextUtils.equals(it.rankType, "A")) {
                station.wait = Integer.valueOf(ss[4])
                station.send = Integer.valueOf(ss[6])
                station.keep = Integer.valueOf(ss[7])
            }
            if (ss.size >= 9) {
                val gson = Gson()
                station.highSpeedRailStationModel = gson.fromJson(ss[8], HighSpeedRailStationModel::class.java)
            }
            return station
        }
        return null
    }

    private fun getList(jsonArray: String): List<Station>? {
        val type = TypeToken.getParameterized(List::class.java, Station::class.java).type
        return Gson().fromJson(jsonArray, type)
    }

    fun getStationById(rankId: String): Station? {
        if (rankMap.containsKey(rankId))
            return rankMap[rankId]
        return null
    }

    fun blockJoinDriverStatusEmergency(): Boolean {
        ApplicationStateManager.driver?.let {
            return it.driverEmergency
        }
        return false
    }
}
