package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.ui.unit.Dp

/**
 *  圖片裁切結果
 */
data class CropBitmapResult(
    val bitmap: Bitmap,
    val widthDp: Dp,
    val heightDp: Dp,
    val startPx: Float = 0F,
)
