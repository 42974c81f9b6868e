/*
 * Pointer-input handler that turns pinch and drag gestures into updates of shared offset and zoom
 * states. For each transform event it first recomputes the offset through calculateNewOffset using
 * the zoom from before the event, then scales the zoom.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CommonVehiclePhotoEditGestureHandler(
    private val offset: MutableState<Offset>,
    private val zoom: MutableFloatState,
    private val rate: State<Float>,
) : PointerInputEventHandler {

    /**
     * size here is this pointer-input region's size in pixels, passed along with rate's current
     * value.
     */
    override suspend fun PointerInputScope.invoke() {
        // The gesture's rotation is ignored
        detectTransformGestures { centroid, pan, gestureZoom, _ ->
            offset.value = calculateNewOffset(
                offset.value,
                centroid,
                pan,
                zoom.value,
                gestureZoom,
                size,
                rate.value
            )
            // Must run after the offset update, because calculateNewOffset above is given the zoom
            // from before this event's gestureZoom.
            zoom.value *= gestureZoom
        }
    }
}
