package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Size-change callback. The pixel width is converted with the given density, e.g. 540 px at
 * density 2.0 gives 270.dp.
 */
private class HalfHorizonWidthMeasure(
    private val density: Density,
    private val halfHorizonWidth: MutableState<Dp>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Stores the measured width in dp
        halfHorizonWidth.value = density.toDp(size.width)
    }
}
