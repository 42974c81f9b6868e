package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class RoadFareHalfWidthSetter(
    private val density: Density,
    private val halfHorizonWidth: MutableState<Dp>
) : (IntSize) -> Unit {

    override fun invoke(p1: IntSize) {
        // Pixels to Dp via density: 540 px at density 2.0 gives 270.dp.
        halfHorizonWidth.value = density.run { p1.width.toDp() }
    }
}
