/*
 * DisposableEffect cleanup that releases the process map's camera position state, when present,
 * and then clears it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.releaseMap
import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class ProcessMapDisposeEffect(
    private val missionPageState: MissionPageState
) : DisposableEffectResult {
    override fun dispose() {
        missionPageState.processMapDataState.cameraPositionState?.releaseMap()
        // Clearing after release means a repeated dispose finds null and releases nothing.
        missionPageState.processMapDataState.cameraPositionState = null
    }
}
