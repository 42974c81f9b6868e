/*
 * Serves as a size-change callback for the photo view. It turns each new pixel size into a rect at
 * the origin and into a board width and height in dp.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

internal class PhotoViewRectUpdater(
    private val density: Density,
    private val photoViewRect: MutableState<Rect?>,
    private val boardWidthDp: MutableState<Dp>,
    private val boardHeightDp: MutableState<Dp>
) : (IntSize) -> Unit {
    override fun invoke(photoViewSize: IntSize) {
        val width = photoViewSize.width.toFloat()
        val height = photoViewSize.height.toFloat()
        // The rect always starts at 0,0 in the view's own pixels.
        photoViewRect.value =
            Rect(
                Offset.Zero,
                Size(width, height)
            )
        // With the given density, 1080 px at density 3.0 gives 360 dp.
        boardWidthDp.value =
            with(density) {
                width.toDp()
            }
        boardHeightDp.value =
            with(density) {
                height.toDp()
            }
    }
}
