/*
 * Writes each reported marker size into the given MutableState, replacing the previous value so
 * readers see the latest size.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class MissionProcessGoogleMapShowMarkerSizeSetter(
    private val markerSize: MutableState<IntSize>,
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        markerSize.value = size
    }
}
