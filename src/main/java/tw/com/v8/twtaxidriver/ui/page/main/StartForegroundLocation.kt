/*
 * Marks the map as foreground, then animates to the current location in a coroutine and clears
 * showLocMe afterwards.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.ui.state.MapDataState

class StartForegroundLocation(
    private val mapDataState: MapDataState,
    private val coroutineScope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        // This is set synchronously before the coroutine starts, and FrontGroundEffect clears it
        // on dispose.
        mapDataState.isFrontGround = true
        coroutineScope.launch {
            mapDataState.animateMeLoc()
            mapDataState.showLocMe = false
        }
    }
}
