/*
 * Shows an optional bitmap in a full-size box that the user can pan and zoom with touch gestures,
 * with all view state held in state objects the caller passes in. Gestures on the box write offset
 * and zoom. The image's graphics layer reads those same states, plus the rotation value, when it
 * draws. The measured sizes of the box and the image are written back to boxSize and imageSize for
 * the caller.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged

@Composable
internal fun PhotoEditContent(
    rate: State<Float>,
    boxSize: MutableState<Size>,
    offset: MutableState<Offset>,
    zoom: MutableFloatState,
    photoBitmap: Bitmap?,
    imageSize: MutableState<Size>,
    rotationXUpdate: MutableFloatState,
) {
    // The gesture handler gives calculateNewOffset the zoom from before this event and only then
    // multiplies zoom by zoomChange. Keyed on Unit, the detector is never restarted, so it reads
    // the current state values on each event.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged {
                // Box size in pixels, updated whenever the layout size changes.
                boxSize.value = Size(it.width.toFloat(), it.height.toFloat())
            }
            .pointerInput(Unit) {
                // 處理手勢
                detectTransformGestures(false) { centroid, pan, zoomChange, _ ->
                    // 計算新的偏移量
                    offset.value = calculateNewOffset(
                        offset.value,
                        centroid,
                        pan,
                        zoom.floatValue,
                        zoomChange,
                        size,
                        rate.value,
                    )
                    // 更新縮放
                    zoom.floatValue *= zoomChange
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // 以 Image 繪製圖片，並套用平移、縮放與旋轉
        photoBitmap?.let {
            // When photoBitmap is null, nothing is drawn, but the box still takes gestures.
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged {
                        // This is the layout size after FillWidth scaling, not the zoomed size:
                        // onSizeChanged sees the measured size, not the graphics-layer transform.
                        imageSize.value = Size(it.width.toFloat(), it.height.toFloat())
                    }
                    .graphicsLayer {
                        // The image moves opposite to the offset, scaled by zoom. For example,
                        // offset (10, 20) at zoom 2 gives a translation of (-20, -40) pixels.
                        // Scale and rotation act around the layer's default centre origin.
                        translationX = -offset.value.x * zoom.floatValue
                        translationY = -offset.value.y * zoom.floatValue
                        scaleX = zoom.floatValue
                        scaleY = zoom.floatValue
                        // Rotation comes only from rotationXUpdate, because the rotation reported
                        // by the gesture detector is ignored.
                        rotationZ = rotationXUpdate.floatValue
                    },
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
