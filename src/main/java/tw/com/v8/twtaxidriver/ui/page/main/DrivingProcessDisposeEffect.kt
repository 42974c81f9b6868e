/*
 * Clears the driving-process-in-UI flag on MissionPageState when the owning DisposableEffect is
 * disposed.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class DrivingProcessDisposeEffect(private val missionPageState: MissionPageState) :
    DisposableEffectResult {
    override fun dispose() {
        missionPageState.isDrivingProcessInUi = false
    }
}
