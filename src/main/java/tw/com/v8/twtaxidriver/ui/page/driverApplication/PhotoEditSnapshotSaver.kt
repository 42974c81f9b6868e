/*
 * Starts the crop-snapshot step for the photo editor on each invocation. It passes along shared
 * state: the snapshot provider, the photo view's bounds, the board width and height, and the
 * result callback.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PhotoEditSnapshotSaver(
    private val coroutineScope: CoroutineScope,
    private val snapShot: Ref.ObjectRef<() -> Bitmap>,
    private val photoViewRect: MutableState<Rect>,
    private val setCropBitmapResultCallback: (CropBitmapResult) -> Unit,
    private val boardWidthDp: MutableState<Dp>,
    private val boardHeightDp: MutableState<Dp>
) : () -> Unit {
    override fun invoke() {
        // The coroutine is launched on IO but switches straight to Main, so cropSnapshot runs on
        // the main thread. invoke returns without waiting for it.
        coroutineScope.launch(Dispatchers.IO) {
            // A new holder is created on each invocation and handed to cropSnapshot, so nothing
            // from an earlier run carries over.
            val cropBitmap = Ref.ObjectRef<Bitmap>()
            withContext(Dispatchers.Main) {
                cropSnapshot(
                    cropBitmap,
                    snapShot,
                    photoViewRect,
                    setCropBitmapResultCallback,
                    boardWidthDp,
                    boardHeightDp
                )
            }
        }
    }
}
