/*
 * Converts map coordinates to pixel offsets for overlays above a Compose map, via the camera's
 * current projection.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.IntOffset
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class MapOverlayScope(private val cameraPositionState: CameraPositionState) {
    fun LatLng.toPx(): IntOffset {
        // Reading the camera position makes callers recompose when the camera moves
        @Suppress("UNUSED_VARIABLE")
        val pos = cameraPositionState.position
        val screenLocation = cameraPositionState.projection?.toScreenLocation(this)
        // With no projection yet, points map to IntOffset.Zero, the top-left corner.
        return if (screenLocation != null) IntOffset(x = screenLocation.x, y = screenLocation.y) else IntOffset.Zero
    }
}
