package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.releaseMap
import androidx.compose.runtime.DisposableEffectResult

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

class AssignPointMapDisposableEffect(
    private val pageState: AssignPointPageState
) : DisposableEffectResult {

    // Releases the map held by the shared camera state when the screen leaves composition.
    override fun dispose() {
        pageState.mapDataState.cameraPositionState?.releaseMap()
        // Cleared so later readers get null instead of a camera whose map was released.
        pageState.mapDataState.cameraPositionState = null
    }
}
