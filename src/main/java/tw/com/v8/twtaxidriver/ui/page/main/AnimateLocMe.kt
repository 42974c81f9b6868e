/*
 * A no-argument callback that launches a coroutine on the supplied scope and animates the map to
 * the current location.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.ui.state.MapDataState

class AnimateLocMe(
    private val coroutineScope: CoroutineScope,
    private val mapDataState: MapDataState
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch {
            mapDataState.animateMeLoc()
            // This is cleared only after animateMeLoc returns.
            mapDataState.showLocMe = false
        }
    }
}
