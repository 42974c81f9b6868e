package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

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
