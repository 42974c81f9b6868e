/*
 * A disposal result that releases the page's map camera state and then clears it when the effect
 * leaves composition.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.releaseMap
import androidx.compose.runtime.DisposableEffectResult

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

internal class CameraPositionDisposable(
    private val pageState: AssignPointPageState
) : DisposableEffectResult {
    override fun dispose() {
        pageState.mapDataState.cameraPositionState?.releaseMap()
        // Nulling it makes a second dispose skip the release call.
        pageState.mapDataState.cameraPositionState = null
    }
}
