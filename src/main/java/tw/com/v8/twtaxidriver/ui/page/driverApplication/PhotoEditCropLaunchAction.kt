package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * PhotoEditCropLaunchAction - Launch the crop action (launched on IO, snapshot and crop on Main, then call callback)
 *
 * 責任：執行裁切動作
 * - 在 IO 執行緒啟動協程
 * - 在主執行緒擷取 Bitmap snapshot 並執行 Bitmap 裁切 (createBitmap)
 * - 將裁切結果透過 callback 返回
 *
 * @param coroutineScope 協程範圍
 * @param snapShot 螢幕截圖函式參考
 * @param boxSize 容器大小
 * @param photoViewRect 照片檢視區域矩形
 * @param density 螢幕密度
 * @param setCropBitmapResultCallback 設定裁切結果的回呼函式
 * @param boardWidthDp 邊框寬度
 * @param boardHeightDp 邊框高度
 */
internal class PhotoEditCropLaunchAction(
    private val coroutineScope: CoroutineScope,
    private val snapShot: Ref.ObjectRef<(() -> Bitmap)?>,
    private val boxSize: MutableState<Size>,
    private val photoViewRect: MutableState<Rect>,
    private val density: Density,
    private val setCropBitmapResultCallback: (CropBitmapResult?) -> Unit,
    private val boardWidthDp: MutableState<Dp>,
    private val boardHeightDp: MutableState<Dp>
) : () -> Unit {

    /**
     * The coroutine starts on IO but switches to Main at once. The snapshot and the crop both run
     * on Main.
     */
    override fun invoke() {
        coroutineScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // If no snapshot function is set, nothing happens and the callback is never
                // invoked.
                val bitmap = snapShot.element?.invoke()
                if (bitmap != null) {
                    // The rect is in container pixels. createBitmap throws
                    // IllegalArgumentException if the region falls outside the snapshot bitmap.
                    val croppedRegion = photoViewRect.value
                    croppedRegion?.let {
                        val left = it.left.toInt()
                        val top = it.top.toInt()
                        // toInt truncates fractional pixels. A 984.6px-wide rect yields a
                        // 984px-wide crop.
                        val width = (it.right - it.left).toInt()
                        val height = (it.bottom - it.top).toInt()
                        val cropBitmap =
                            Bitmap.createBitmap(bitmap, left, top, width, height)
                        with(density) {
                            // The fourth argument is passed by position: 12dp in pixels, for
                            // example 36px at density 3.
                            setCropBitmapResultCallback(
                                cropBitmap.let {
                                    CropBitmapResult(
                                        cropBitmap,
                                        boardWidthDp.value,
                                        boardHeightDp.value,
                                        12.dp.toPx()
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
