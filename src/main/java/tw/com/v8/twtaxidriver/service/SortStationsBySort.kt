/*
 * Selector returning a station's sort value, the primary key when ordering stationsSorted.
 */
package tw.com.v8.twtaxidriver.service

import tw.com.v8.twtaxidriver.model.StationState

internal object SortStationsBySort : Function1<StationState, Comparable<*>?> {
    override fun invoke(it: StationState): Comparable<*>? {
        return it.sort
    }
}
