/*
 * Factory for a DisposableEffect block: each invocation returns a fresh result whose dispose
 * releases the accept map camera state's map and then clears the shared reference.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.releaseMap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal
class MissionAcceptMapDisposeEffectFactory(
    private
    val missionPageState: MissionPageState
): ((DisposableEffectScope) -> DisposableEffectResult) {
    override
    fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override
        fun dispose() {
            missionPageState.acceptMapDataState.cameraPositionState?.releaseMap()
            // With the reference nulled, the safe call above skips releasing the map again if
            // dispose runs a second time.
            missionPageState.acceptMapDataState.cameraPositionState = null
        }
    }
}
