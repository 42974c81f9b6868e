/*
 * Size-change callback that stores a measured pixel size as floats in image size state; for
 * example, IntSize(1080, 720) becomes Size(1080f, 720f).
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

internal class PhotoEditImageSizeListener(
    private val imageSizeState: MutableState<Size>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        imageSizeState.value = Size(size.width.toFloat(), size.height.toFloat())
    }
}
