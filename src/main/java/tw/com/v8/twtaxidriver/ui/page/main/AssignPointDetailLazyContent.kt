/*
 * Fills a lazy list with the assign point detail screen in three parts: an upper area built from
 * the page state, the app state and the two colours, then one keyed map item, then a lower area.
 * Both areas get the StationDisplay value read from the State at the moment the block runs, so
 * each rebuild of the list content uses the latest value.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.google.maps.android.compose.CameraPositionState

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState

internal class AssignPointDetailLazyContent(
    private val appState: MainPageState,
    private val pageState: AssignPointPageState,
    private val displayBgColor: Color,
    private val displayDecColor: Color,
    private val staticDisplay: State<StationDisplay>,
    private val cameraPositionState: CameraPositionState,
    private val isCheckDisplayState: Boolean,
    private val driverState: DriverState
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.assignPointDetailUpArea(
            appState,
            pageState,
            displayBgColor,
            displayDecColor,
            staticDisplay.value
        )
        // The fixed key keeps this item's identity, and the state remembered inside it, when items
        // in the upper area change.
        lazyListScope.item(key = "stationMap") {
            AssignPointDetailStationMapContent(
                pageState = pageState,
                cameraPositionState = cameraPositionState,
                isCheckDisplayState = isCheckDisplayState,
                appState = appState,
                driverState = driverState
            ).apply { Content() }
        }
        lazyListScope.assignPointDetailDownArea(pageState, staticDisplay.value)
    }
}
