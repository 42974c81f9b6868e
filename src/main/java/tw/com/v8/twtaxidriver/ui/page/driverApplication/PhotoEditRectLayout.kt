/*
 * Computes a crop board that fits inside a measured view with the crop type's aspect ratio,
 * centred both ways. It takes the view's pixel size and subtracts fixed margins. It derives the
 * other side from aspectRatio and clamps if that side overflows. It then writes the board's
 * padding and size in dp, plus its pixel Rect, into caller-owned states.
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

internal class PhotoEditRectLayout(
    private val density: Density,
    private val cropImageType: CropImageType,
    private val startPaddingDp: MutableState<Dp>,
    private val topPaddingDp: MutableState<Dp>,
    private val boardWidthDp: MutableState<Dp>,
    private val boardHeightDp: MutableState<Dp>,
    private val photoViewRect: MutableState<Rect>
){
    operator fun invoke(size: IntSize){
        fun intSizeToSize(size: IntSize): Size{
            return Size(size.width.toFloat(), size.height.toFloat())
        }
        val rateSideSize = intSizeToSize(size)
        var boardWidth = rateSideSize.width
        var boardHeight = rateSideSize.height
        // Fit the crop board inside the view while keeping the crop type's aspect ratio
        when (cropImageType) {
            // aspectRatio acts as height over width here. For example, a 1080 px view at density 3
            // loses 96 px, leaving 984 px wide; if aspectRatio were 0.75, the height would be 738
            // px. If the height exceeds the view, it is clamped and the width is recomputed.
            CropImageType.Box -> {
                boardWidth -= with(density) { (16.dp * 2).toPx() }
                boardHeight = boardWidth * cropImageType.aspectRatio
                if (boardHeight > rateSideSize.height) {
                    boardHeight = rateSideSize.height
                    boardWidth = boardHeight / cropImageType.aspectRatio
                }
            }
            CropImageType.StraightFrame -> {
                // The fit is height-driven: 39 dp comes off the top and bottom, width is height ÷
                // aspectRatio, and the result is clamped to the view width if it overflows.
                boardHeight -= with(density) { (39.dp * 2).toPx() }
                boardWidth = boardHeight / cropImageType.aspectRatio
                if (boardWidth > rateSideSize.width) {
                    boardWidth = rateSideSize.width
                    boardHeight = boardWidth * cropImageType.aspectRatio
                }
            }

            CropImageType.HorizontalFrame,
            CropImageType.HorizontalNoAccident -> {
                boardWidth -= with(density) { (16.dp * 2).toPx() }
                boardHeight = boardWidth * cropImageType.aspectRatio
                if (boardHeight > rateSideSize.height) {
                    boardHeight = rateSideSize.height
                    boardWidth = boardHeight / cropImageType.aspectRatio
                }
            }

            else -> {
                // Other crop types get an empty board, so each padding becomes half the view size
                // and the Rect is zero-sized at the centre.
                boardWidth = 0f
                boardHeight = 0f
            }
        }

        val boardPadH = (rateSideSize.width - boardWidth) / 2
        val boardPadT = (rateSideSize.height - boardHeight) / 2

        startPaddingDp.value = with(density) { boardPadH.toDp() }
        topPaddingDp.value = with(density) { boardPadT.toDp() }
        boardWidthDp.value = with(density) { boardWidth.toDp() }
        boardHeightDp.value = with(density) { boardHeight.toDp() }
        // The Rect stays in pixels, unlike the dp values above.
        photoViewRect.value = Rect(Offset(boardPadH, boardPadT), Size(boardWidth, boardHeight))
    }
}
