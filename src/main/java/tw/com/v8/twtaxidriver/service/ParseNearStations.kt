/*
 * Parses a JSON array of station strings and hands every parsed station to the service. It then
 * keeps only the kinds enabled in the config and stores them, ordered, in
 * DriverState.stationsSorted.
 */
package tw.com.v8.twtaxidriver.service

import android.text.TextUtils
import org.json.JSONArray
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.ui.state.DriverState

internal fun parseNearStations(bodyString: String, service: SocketService) {
    // An empty body leaves both the service and stationsSorted untouched.
    if (!TextUtils.isEmpty(bodyString)) {
        val newStations = mutableListOf<StationState>()
        val array = JSONArray(bodyString)
        for (i in 0 until array.length()) {
            // Blank entries, and strings that dataToStation turns into null, are skipped.
            val stationString = array.getString(i)
            if (!TextUtils.isEmpty(stationString)) {
                StationState.dataToStation(stationString)?.let {
                    newStations.add(it)
                }
            }
        }
        // The service gets the full list, before the config filtering below.
        service.handleGetNearRank(newStations)

        val stationsNeeded = mutableListOf<StationState>()
        val stationSetup = service.preferenceHelper.getConfig()?.enableBtnConfig
        // If the config or enableBtnConfig is null, both flags are null and the == true checks
        // fail, so stationsSorted becomes empty.
        val stationIsEnableHighSpeedRail = stationSetup?.isEnableHighSpeedRail()
        val stationIsEnableAssignPoint = stationSetup?.isEnableAssignPoint()

        newStations.forEach {
            if (it.isNormal()) {
                if (stationIsEnableAssignPoint == true) {
                    stationsNeeded.add(it)
                }
            } else {
                if (stationIsEnableHighSpeedRail == true) {
                    stationsNeeded.add(it)
                }
            }
        }

        // updateSort receives each station's position in the filtered list, before sorting.
        stationsNeeded.forEachIndexed { index, stationState ->
            stationState.updateAirJoinArea()
            stationState.updateSort(index)
        }

        // Orders stations by sort, then by index. sortedWith is stable, so stations with equal
        // keys keep their filtered order.
        DriverState.stationsSorted = stationsNeeded.sortedWith(
            compareBy(
                SortStationsBySort,
                SortStationsByIndex
            )
        ).toList()
    }
}
