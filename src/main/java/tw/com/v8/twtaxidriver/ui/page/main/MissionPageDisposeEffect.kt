/*
 * DisposableEffect cleanup that clears isMissionProcessInUi whenever the effect leaves composition
 * or restarts, so the state stops reporting the mission process as shown.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class MissionPageDisposeEffect(
    private val missionPageState: MissionPageState
) : DisposableEffectResult {
    override fun dispose() {
        missionPageState.isMissionProcessInUi = false
    }
}
