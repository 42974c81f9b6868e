/*
 * Stores each reported layout width, converted from pixels to Dp, into the shared state; height is
 * ignored.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class UiWidthTracker(
    private val density: Density,
    private val uiTotalWidthState: MutableState<Dp>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // For example, 1080 px at density 3 gives 360.dp.
        uiTotalWidthState.value = with(density) { size.width.toDp() }
    }
}
