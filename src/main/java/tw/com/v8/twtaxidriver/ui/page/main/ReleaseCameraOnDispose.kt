/*
 * A DisposableEffect result that, when disposed, releases the map held by the camera position
 * state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.releaseMap
import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.MapDataState

class ReleaseCameraOnDispose(
    private val mapDataState: MapDataState
) : DisposableEffectResult {
    override fun dispose() {
        mapDataState.cameraPositionState?.releaseMap()
        // The reference is nulled after release, so a repeat dispose skips releaseMap through the
        // safe call.
        mapDataState.cameraPositionState = null
    }
}
