/*
 * Takes a measured layout size, converts its pixel height to dp through the given density, and
 * writes the result into the shared height state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

class ImageBoxHeightUpdater(
    private val density: Density,
    private val imageBoxHeight: MutableState<Dp>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Measured height minus 32.dp, never below zero
        val absMinusH = with(density) { size.height.toDp() } - 32.dp
        // Example: at density 2, 200 px gives 100.dp and stores 68.dp, while 40 px gives 20.dp and
        // stores 0.dp.
        imageBoxHeight.value =
            if (absMinusH < 0.dp) {
                0.dp
            } else {
                absMinusH
            }
    }
}
