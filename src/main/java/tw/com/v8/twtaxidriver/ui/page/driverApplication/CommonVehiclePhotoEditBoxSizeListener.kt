/*
 * Stores each reported integer pixel size into the shared boxSize state, converted to a float Size
 * for geometry math.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

internal class CommonVehiclePhotoEditBoxSizeListener(
    private val boxSize: MutableState<Size>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        boxSize.value = Size(size.width.toFloat(), size.height.toFloat())
    }
}
