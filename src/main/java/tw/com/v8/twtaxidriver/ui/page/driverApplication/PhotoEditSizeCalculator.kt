/*
 * Computes the on-screen crop frame from the measured container size. It fits a frame to the crop
 * type's aspect ratio and centers it. It then writes the padding and frame size in dp, and the
 * frame rectangle in container pixels, into the given states.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * PhotoEditSizeCalculator - Calculate crop area size and position based on available space
 *
 * 責任：根據可用空間計算裁切區域的大小和位置
 * - 計算邊框寬度與高度
 * - 計算 padding（水平、垂直）
 * - 計算照片檢視區域矩形
 *
 * @param density 螢幕密度
 * @param cropImageType 裁切圖片類型
 * @param startPaddingDp 開始位置 padding (輸出)
 * @param topPaddingDp 頂部 padding (輸出)
 * @param boardWidthDp 邊框寬度 (輸出)
 * @param boardHeightDp 邊框高度 (輸出)
 * @param photoViewRect 照片檢視區域矩形 (輸出)
 */
internal class PhotoEditSizeCalculator(
    private val density: Density,
    private val cropImageType: CropImageType,
    private val startPaddingDp: MutableState<Dp>,
    private val topPaddingDp: MutableState<Dp>,
    private val boardWidthDp: MutableState<Dp>,
    private val boardHeightDp: MutableState<Dp>,
    private val photoViewRect: MutableState<Rect>
) : (IntSize) -> Unit {

    /**
     * It gets the container's measured pixel size, and each call overwrites all five states.
     */
    override fun invoke(size: IntSize) {
        val containerWidth = size.width.toFloat()
        val containerHeight = size.height.toFloat()

        with(density) {
            val boxWidthPx: Float
            val boxHeightPx: Float

            when (cropImageType) {
                CropImageType.Box,
                CropImageType.HorizontalFrame,
                CropImageType.HorizontalNoAccident -> {
                    // These types size the frame from the width, with a 16dp margin on each side;
                    // e.g. 1080px at density 3 gives 984px wide, and a ratio of 0.6 gives 590.4px
                    // high.
                    val desiredWidth = containerWidth - 16.dp.times(2).toPx()
                    val desiredHeight = desiredWidth * cropImageType.aspectRatio
                    // If that frame is too tall, the height is capped at the container and the
                    // width shrinks to keep the ratio.
                    if (desiredHeight > containerHeight) {
                        boxHeightPx = containerHeight
                        boxWidthPx = boxHeightPx / cropImageType.aspectRatio
                    } else {
                        boxWidthPx = desiredWidth
                        boxHeightPx = desiredHeight
                    }
                }

                CropImageType.StraightFrame -> {
                    // StraightFrame sizes the frame from the height, minus 39dp at top and bottom,
                    // and caps the width at the container in the same way.
                    val desiredHeight = containerHeight - 39.dp.times(2).toPx()
                    val desiredWidth = desiredHeight / cropImageType.aspectRatio
                    if (desiredWidth > containerWidth) {
                        boxWidthPx = containerWidth
                        boxHeightPx = boxWidthPx * cropImageType.aspectRatio
                    } else {
                        boxWidthPx = desiredWidth
                        boxHeightPx = desiredHeight
                    }
                }

                else -> {
                    // Any other type gets a zero-size frame, so each padding is half the container
                    // and the rectangle is empty.
                    boxWidthPx = 0f
                    boxHeightPx = 0f
                }
            }

            // 計算 padding 在 px 並轉換為 Dp 存入狀態
            val startPaddingPx = (containerWidth - boxWidthPx) / 2
            // Centering: a 1080x1800 container with a 984x590.4 frame gives 48px start padding and
            // 604.8px top padding.
            val topPaddingPx = (containerHeight - boxHeightPx) / 2
            startPaddingDp.value = startPaddingPx.toDp()
            topPaddingDp.value = topPaddingPx.toDp()

            boardWidthDp.value = boxWidthPx.toDp()
            boardHeightDp.value = boxHeightPx.toDp()

            // 儲存照片檢視區域矩形（以像素為單位，用於後續裁切計算）
            photoViewRect.value = Rect(
                offset = Offset(startPaddingPx, topPaddingPx),
                size = Size(boxWidthPx, boxHeightPx)
            )
        }
    }
}
