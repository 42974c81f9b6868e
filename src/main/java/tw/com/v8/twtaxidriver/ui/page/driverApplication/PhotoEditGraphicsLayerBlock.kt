/*
 * Graphics layer block that draws content with the pan, zoom and rotation held in shared state. It
 * reads that state each time the layer block runs.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class PhotoEditGraphicsLayerBlock(
    private val offsetState: MutableState<Offset>,
    private val zoomState: MutableFloatState,
    private val rotationXUpdateState: MutableFloatState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        with(layer) {
            // Translation is the negated offset scaled by zoom, so an offset of (10, 0) at zoom 2
            // shifts the content 20 px left.
            translationX = -offsetState.value.x * zoomState.floatValue
            translationY = -offsetState.value.y * zoomState.floatValue
            scaleX = zoomState.floatValue
            scaleY = zoomState.floatValue
            // The angle is in degrees and is read from rotationXUpdateState.
            rotationZ = rotationXUpdateState.floatValue
        }
    }
}
