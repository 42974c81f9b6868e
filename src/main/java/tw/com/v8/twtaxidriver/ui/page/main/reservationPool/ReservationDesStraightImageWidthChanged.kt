/*
 * A size-change callback that converts a measured pixel width to Dp with the given density and
 * stores it in shared state, so composables reading imageBoxWidth recompose; the height is
 * ignored.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class ReservationDesStraightImageWidthChanged(
    private val density:Density,
    private val imageBoxWidth:MutableState<Dp>
):(IntSize)-> Unit{
    override fun invoke(p1: IntSize) {
        imageBoxWidth.value = with(density) { p1.width.toDp() }
    }
}
