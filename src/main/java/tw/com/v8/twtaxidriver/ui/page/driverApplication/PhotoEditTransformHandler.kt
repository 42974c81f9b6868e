/*
 * Pointer input handler that turns pinch and drag gestures into updates of shared offset and zoom
 * state. For each gesture event, it passes the current offset, centroid, pan, old zoom, event
 * zoom, input area size and rate to calculateNewOffset.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PhotoEditTransformHandler(
    private val offsetState: MutableState<Offset>,
    private val zoomState: MutableFloatState,
    private val rateState: State<Float>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The rotation value from the detector is ignored.
        detectTransformGestures { centroid, pan, zoom, _ ->
            offsetState.value = calculateNewOffset(
                offsetState.value,
                centroid,
                pan,
                zoomState.floatValue,
                zoom,
                size,
                rateState.value,
            )
            // Zoom is updated after the offset, so calculateNewOffset sees the zoom from before
            // this event. The event zoom is a per-event factor, so factors of 1.5 and then 1.2
            // compound to 1.8.
            zoomState.floatValue = zoomState.floatValue * zoom
        }
    }
}
