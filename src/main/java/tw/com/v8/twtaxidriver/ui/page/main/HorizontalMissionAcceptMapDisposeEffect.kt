/*
 * Disposal result that releases the map held by the accept map camera position state and then
 * clears that shared reference, so later code does not find a released camera state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.releaseMap
import androidx.compose.runtime.DisposableEffectResult

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

class HorizontalMissionAcceptMapDisposeEffect(
    private
    val missionPageState: MissionPageState
): DisposableEffectResult {
    override
    fun dispose() {
        missionPageState.acceptMapDataState.cameraPositionState?.releaseMap()
        missionPageState.acceptMapDataState.cameraPositionState = null
    }
}
