/*
 * Size-change callback that copies a measured integer pixel size into shared Compose state as a
 * float Size, so other code can read the box's dimensions.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

internal class PhotoEditBoxSizeListener(
    private val boxSizeState: MutableState<Size>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        boxSizeState.value = Size(size.width.toFloat(), size.height.toFloat())
    }
}
