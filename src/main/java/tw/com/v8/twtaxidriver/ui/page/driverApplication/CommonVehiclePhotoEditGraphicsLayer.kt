/*
 * Graphics-layer block that scales content uniformly by zoom, shifts it by the negated offset, and
 * rotates it in the screen plane. It reads all three states each time the layer block runs.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class CommonVehiclePhotoEditGraphicsLayer(
    private val offset: MutableState<Offset>,
    private val zoom: MutableFloatState,
    private val rotationXUpdate: MutableFloatState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        with(graphicsLayer) {
            // Offset is multiplied by zoom and negated: offset (10, 5) at zoom 2 gives translation
            // (-20, -10).
            translationX = -offset.value.x * zoom.value
            translationY = -offset.value.y * zoom.value
            scaleX = zoom.value
            scaleY = zoom.value
            // rotationZ takes rotationXUpdate, so the content turns in the screen plane.
            rotationZ = rotationXUpdate.value
        }
    }
}
