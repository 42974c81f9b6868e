/*
 * Draws one row of the station list by choosing between two station composables based on the
 * station's kind. It passes the shared page, sheet and driver state through to whichever one it
 * picks.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

// Row of the station list; delegates to the existing station UI.
internal class SimpleAssignPointStationItem(
    private val items: List<StationState>,
    private val appState: MainPageState,
    private val assignPointPageState: AssignPointPageState,
    private val mainSheetState: MainSheetState,
    private val driverState: DriverState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size. The list supplies it from items(count =
        // stations.size) with this same list.
        val station = items[index]
        // Normal stations use StationStateUi. All others use HighSpeedRailStateUi, the only branch
        // that receives driverState. Both branches get the same plain Modifier and false.
        if (station.isNormal()) {
            StationStateUi(
                appState = appState,
                stationState = station,
                assignPointPageState = assignPointPageState,
                mainSheetState = mainSheetState,
                Modifier,
                false
            )
        } else {
            HighSpeedRailStateUi(
                appState = appState,
                stationState = station,
                mainSheetState = mainSheetState,
                driverState = driverState,
                Modifier,
                false
            )
        }
    }
}
