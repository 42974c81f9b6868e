package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * Takes a snapshot, crops it to photoViewRect and reports the crop with the board size in dp.
 */
internal suspend fun cropPhotoBitmap(
    bitmap: Ref.ObjectRef<Bitmap?>,
    snapShot: Ref.ObjectRef<(() -> Bitmap)?>,
    photoViewRect: MutableState<Rect?>,
    setCropBitmapResultCallback: (CropBitmapResult) -> Unit,
    boardWidthDp: MutableState<Dp>,
    boardHeightDp: MutableState<Dp>
) {
    // The ref is overwritten even when there is no snapshot provider.
    bitmap.element = snapShot.element?.invoke()
    // The callback never runs if there is no snapshot or no rect.
    if (bitmap.element != null) {
        photoViewRect.value?.let {
            val x = it.left.toInt()
            val y = it.top.toInt()
            // toInt drops fractions. createBitmap throws if the area falls outside the snapshot or
            // is empty.
            val width = (it.right - it.left).toInt()
            val height = (it.bottom - it.top).toInt()
            val cropImage = Bitmap.createBitmap(
                bitmap.element!!,
                x,
                y,
                width,
                height
            )
            setCropBitmapResultCallback(
                CropBitmapResult(
                    cropImage,
                    boardWidthDp.value,
                    boardHeightDp.value
                )
            )
        }
    }
}

/**
 * The photo editor's crop with a snapshot that is always there: crops photoViewRect out of the
 * snapshot and reports it with the board size in dp.
 */
internal fun cropSnapshot(
    bitmap: Ref.ObjectRef<Bitmap>,
    snapShot: Ref.ObjectRef<() -> Bitmap>,
    photoViewRect: MutableState<Rect>,
    setCropBitmapResultCallback: (CropBitmapResult) -> Unit,
    boardWidthDp: MutableState<Dp>,
    boardHeightDp: MutableState<Dp>
) {
    bitmap.element = snapShot.element()
    val rect = photoViewRect.value
    val cropImage = Bitmap.createBitmap(
        bitmap.element,
        rect.left.toInt(),
        rect.top.toInt(),
        (rect.right - rect.left).toInt(),
        (rect.bottom - rect.top).toInt()
    )
    setCropBitmapResultCallback(CropBitmapResult(cropImage, boardWidthDp.value, boardHeightDp.value))
}

/**
 * The photo's new offset after one pan-and-zoom gesture step. The layer scales about the centre of
 * the gesture area (size, in px), so the content under the centroid stays under the fingers while
 * the zoom changes by gestureZoom, and the pan moves it along. zoom is the zoom before this step;
 * rate (the photo's fit scale) does not change the offset, as the layer's translation is in px.
 */
internal fun calculateNewOffset(
    offset: Offset,
    centroid: Offset,
    pan: Offset,
    zoom: Float,
    gestureZoom: Float,
    size: IntSize,
    rate: Float,
): Offset {
    val center = Offset(size.width / 2f, size.height / 2f)
    // The point under the centroid, relative to the centre, before this step.
    val fromCenter = centroid - center
    return (offset - fromCenter) * gestureZoom + fromCenter + pan
}
