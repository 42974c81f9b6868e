/*
 * Stores each measured integer pixel size it receives into shared Compose state as a float Size,
 * so every reader of that state sees the latest measurement.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

internal
class BottomSheetSizeUpdater(
    private
    val bottomSheetSize: MutableState<Size>
): (IntSize) -> Unit {
    override
    fun invoke(size: IntSize) {
        bottomSheetSize.value =
            Size( width = size.width.toFloat(), height = size.height.toFloat() )
    }
}
