/*
 * A factory for a DisposableEffect block: each invocation ignores its scope and returns a new
 * CameraPositionDisposable for the same page state, so leaving composition releases the map
 * camera.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

private class CameraPositionDisposableFactory(
    private val pageState: AssignPointPageState
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return CameraPositionDisposable(pageState)
    }
}
