/*
 * Turns a target offset into a top-left position that centers the marker on it, using the marker
 * size currently held in the MutableState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

private class MissionProcessGoogleMapShowMarkerOffset(
    private val offset: IntOffset,
    private val markerSize: MutableState<IntSize>,
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        val size = markerSize.value
        // Example: a 40x20 marker at (100, 100) gives (80, 90), and integer division drops the
        // half pixel of odd sizes.
        return IntOffset(
            offset.x - size.width / 2,
            offset.y - size.height / 2
        )
    }
}
