/*
 * Shows an optional photo in a full-size box that takes pan and zoom gestures. All state lives
 * with the caller and is handed to helpers: the gesture handler gets offset, zoom and rate, the
 * graphics layer gets offset, zoom and rotationXUpdate, and size listeners get boxSize and
 * imageSize.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged

/**
 * The helpers are remembered without keys, except the gesture handler, which is keyed on rate. The
 * same state holders must therefore be passed on every recomposition.
 */
@Composable
internal fun CommonVehiclePhotoEditBox(
    rate: State<Float>,
    boxSize: MutableState<Size>,
    offset: MutableState<Offset>,
    zoom: MutableFloatState,
    photoBitmap: Bitmap?,
    imageSize: MutableState<Size>,
    rotationXUpdate: MutableFloatState
) {
    Box(
        modifier = Modifier
            // 設定最大寬度，不然Image會跑出去
            .fillMaxSize()
            // box 寬度更新
            .onSizeChanged(remember { CommonVehiclePhotoEditBoxSizeListener(boxSize) })
            .pointerInput(Unit, remember(rate) { CommonVehiclePhotoEditGestureHandler(offset, zoom, rate) }),
        contentAlignment = Alignment.TopStart
    ) {
        // With no bitmap, the box still takes gestures and reports its size.
        if (photoBitmap != null) {
            // A 2000x1500 bitmap in a 1000 px box lays out at 1000x750. Layer transforms don't
            // change layout, so imageSize gets that untransformed size.
            Image(
                bitmap = photoBitmap.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged(remember { CommonVehiclePhotoEditImageSizeListener(imageSize) })
                    .graphicsLayer(remember { CommonVehiclePhotoEditGraphicsLayer(offset, zoom, rotationXUpdate) }),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
