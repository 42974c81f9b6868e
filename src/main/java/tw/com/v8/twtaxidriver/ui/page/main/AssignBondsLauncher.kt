/*
 * Builds a suspend block for a coroutine scope that starts a child coroutine to show the assign
 * bonds on the map.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

private fun launchAssignBonds(
    pageState: AssignPointPageState,
    cameraPositionState: CameraPositionState
): suspend CoroutineScope.() -> Unit = {
    launch {
        showAssignBondsOnMap(pageState, cameraPositionState)
    }
}
