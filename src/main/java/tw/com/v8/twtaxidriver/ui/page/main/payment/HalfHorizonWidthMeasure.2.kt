package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

private class HalfHorizonWidthMeasure(
    private val density: Density,
    private val halfHorizonWidth: MutableState<Dp>
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        // Converts the measured pixel width with the current density, e.g. 720 px at density 2.0
        // gives 360.dp.
        halfHorizonWidth.value = with(receiver = density) { size.width.toDp() }
    }
}
