/*
 * Stores the camera state in the page's map data, then shows the assign bonds for the area
 * returned by getAirArea. AssignPointMapDisposableEffect later releases and clears that stored
 * reference.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import com.google.maps.android.compose.CameraPositionState

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

internal class AssignPointMapCameraSetup(
    private val pageState: AssignPointPageState,
    private val cameraPositionState: CameraPositionState
) {
    suspend operator fun invoke() {
        pageState.mapDataState.cameraPositionState = cameraPositionState
        pageState.mapDataState.showAssignBonds(pageState.mapDataState.getAirArea())
    }
}
