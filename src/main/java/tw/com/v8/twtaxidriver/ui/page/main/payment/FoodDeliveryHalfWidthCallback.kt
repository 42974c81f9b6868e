package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class FoodDeliveryHalfWidthCallback(
    private val density: Density,
    private val halfHorizonWidth: MutableState<Dp>
): (IntSize) -> Unit {
    override fun invoke(intSize: IntSize) {
        // Converts the measured pixel width to dp. For example, 540px at density 2.0 gives 270dp.
        halfHorizonWidth.value = with(density) {
            intSize.width.toDp()
        }
    }
}
