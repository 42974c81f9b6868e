/*
 * The body of a DisposableEffect that does nothing on entry. It returns a result whose dispose
 * clears isFrontGround, so the flag drops when the effect leaves composition or restarts.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import tw.com.v8.twtaxidriver.ui.state.MapDataState

class FrontGroundEffect(
    private val mapDataState: MapDataState
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
            mapDataState.isFrontGround = false
        }
    }
}
