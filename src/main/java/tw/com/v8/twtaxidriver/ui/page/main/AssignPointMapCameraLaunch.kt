/*
 * Starts the map camera setup in a new coroutine on the given scope and returns without waiting
 * for it. Cancelling that scope also cancels the setup.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

internal class AssignPointMapCameraLaunch(
    private val pageState: AssignPointPageState,
    private val cameraPositionState: CameraPositionState
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch { AssignPointMapCameraSetup(pageState, cameraPositionState)() }
    }
}
