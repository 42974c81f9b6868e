/*
 * Draws the small station map inside the detail list. It emits an 8dp spacer and then a GoogleMap
 * that uses the shared camera state and takes its properties and UI settings from the page's
 * smallMapState. Map taps go to a click listener built from the check-display flag and the app
 * state, and load events go to AssignPointDetailMapListener. The markers for the page and driver
 * state are drawn as the map's content.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState

internal class AssignPointDetailStationMapContent(
    private val pageState: AssignPointPageState,
    private val cameraPositionState: CameraPositionState,
    private val isCheckDisplayState: Boolean,
    private val appState: MainPageState,
    private val driverState: DriverState
) {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(8.dp))
        val mapModifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .aspectRatio(1.773f)
        GoogleMap(
            modifier = mapModifier,
            cameraPositionState = cameraPositionState,
            properties = pageState.smallMapState.mapProperties,
            uiSettings = pageState.smallMapState.mapUiSettings,
            onMapClick = remember(isCheckDisplayState, appState) {
                AssignPointDetailMapClickListener(
                    isCheckDisplayState = isCheckDisplayState,
                    appState = appState
                )
            },
            onMapLoaded = AssignPointDetailMapListener,
            content = {
                AssignPointDetailMapMarkers(pageState = pageState, driverState = driverState)()
            }
        )
    }
}
