/*
 * Stores each reported integer pixel size into the shared imageSize state as a float Size,
 * mirroring the box size listener.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

internal class CommonVehiclePhotoEditImageSizeListener(
    private val imageSize: MutableState<Size>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        imageSize.value = Size(size.width.toFloat(), size.height.toFloat())
    }
}
