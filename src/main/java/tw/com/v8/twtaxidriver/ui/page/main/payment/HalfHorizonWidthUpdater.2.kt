package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Converts a measured pixel width to dp with the given density and stores it. For example, 540 px
 * at density 2.0 gives 270 dp.
 */
@Composable
internal fun HalfHorizonWidthUpdater(density: Density, halfHorizonWidth: MutableState<Dp>): (IntSize) -> Unit =
    remember(density, halfHorizonWidth) {
        { size: IntSize ->
            halfHorizonWidth.value = with(density) { size.width.toDp() }
        }
    }
