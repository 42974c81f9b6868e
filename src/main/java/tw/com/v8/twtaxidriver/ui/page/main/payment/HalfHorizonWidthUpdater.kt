package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * 將量測到的寬度換算為 dp 後存入 halfHorizonWidth
 */
private class HalfHorizonWidthUpdater(
    private val density: Density,
    private val halfHorizonWidth: MutableState<Dp>
) :
    (IntSize) -> Unit {
    /**
     * Converts pixels with the current density, e.g. 540 px at density 2.0 gives 270 dp.
     */
    override fun invoke(size: IntSize) {
        halfHorizonWidth.value = with(density) {
            size.width.toDp()
        }
    }

}
