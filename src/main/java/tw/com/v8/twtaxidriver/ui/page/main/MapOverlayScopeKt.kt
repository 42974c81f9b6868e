/*
 * Lays a full-size box over the map, anchored top-left, and runs the caller's content with a
 * MapOverlayScope, so children can place themselves at map points through toPx.
 */
@file:JvmName("MapOverlayScopeKt")

package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.maps.android.compose.CameraPositionState

@Composable
fun MapOverlay(
    cameraPositionState: CameraPositionState,
    modifier: Modifier = Modifier,
    content: @Composable MapOverlayScope.() -> Unit,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        MapOverlayScope(cameraPositionState).content()
    }
}
