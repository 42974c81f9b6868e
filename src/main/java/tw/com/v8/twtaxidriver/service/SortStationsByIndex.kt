/*
 * Selector returning a station's index, the secondary key when ordering stationsSorted.
 */
package tw.com.v8.twtaxidriver.service

import tw.com.v8.twtaxidriver.model.StationState

internal object SortStationsByIndex : Function1<StationState, Comparable<*>?> {
    override fun invoke(it: StationState): Comparable<*>? {
        return it.index
    }
}
