/*
 * Suspend effect body that publishes the given camera position state into the shared accept map
 * data, where the dispose effects later release its map and reset it to null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.CoroutineScope

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal
class MissionAcceptCameraPositionEffect(
    private
    val missionPageState: MissionPageState,
    private
    val cameraPositionState: CameraPositionState
): suspend (CoroutineScope) -> Unit {
    override
    suspend fun invoke(scope: CoroutineScope) {
        missionPageState.acceptMapDataState.cameraPositionState = cameraPositionState
    }
}
