/*
 * Binds the given camera state to the page's map data, then shows the assign bonds for the area
 * from getAirArea.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import com.google.maps.android.compose.CameraPositionState

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

internal suspend fun showAssignBondsOnMap(pageState: AssignPointPageState, camPosState: CameraPositionState) {
    // Assigned first, so the later call sees this camera.
    pageState.mapDataState.cameraPositionState = camPosState
    pageState.mapDataState.showAssignBonds(pageState.mapDataState.getAirArea())
}
