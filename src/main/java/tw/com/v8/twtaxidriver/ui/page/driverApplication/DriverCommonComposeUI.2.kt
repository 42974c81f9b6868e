package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.Black171A1C

/**
 * Vehicle photo crop editor: shows the photo under an optional vehicle mask and a bottom
 * control that rotates the photo or crops the captured snapshot.
 */
@Composable
fun CommonVehiclePhotoEdit(
    vehicleCropType: VehicleCropType,
    photoBitmap: Bitmap?,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    setCropBitmapResultCallback: (CropBitmapResult) -> Unit,
) {
    val density = LocalDensity.current
    val statusBarHeightDp = with(density) {
        WindowInsets.statusBars.getTop(this).toDp()
    }
    var offset by remember { mutableStateOf(Offset.Zero) }
    var zoom by remember { mutableFloatStateOf(1f) }

    var size by remember { mutableStateOf(androidx.compose.ui.geometry.Size.Zero) }
    var imageSize by remember { mutableStateOf(androidx.compose.ui.geometry.Size.Zero) }
    var rotationXUpdate by remember { mutableFloatStateOf(0f) }
    // Keyed on both sizes, so the scale is recomputed after either one is remeasured. For example,
    // an image of 1080x720 in a 1080x810 box gives min(1.0, 0.889) = 0.889.
    val rate by remember(size, imageSize) {
        derivedStateOf {
            if (size != androidx.compose.ui.geometry.Size.Zero && imageSize != androidx.compose.ui.geometry.Size.Zero) {
                minOf(
                    imageSize.width / size.width,
                    imageSize.height / size.height
                )
            } else {
                // Before the first measurement either size is zero; falling back to 1 avoids
                // dividing by zero.
                1f
            }
        }
    }
    val boardWidthDp = remember { mutableStateOf(0.dp) }
    val boardHeightDp = remember { mutableStateOf(0.dp) }
    val photoViewRect = remember { mutableStateOf<Rect?>(null) }
    var snapShot: (() -> Bitmap)? = null

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(black)
            .navigationBarsPadding()
    ) {
        val (ivEditPhoto, mask, photoBoard, photoEditBottom, editOperateBg) = createRefs()

        // 快照背景layout
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(ivEditPhoto) {
                    // The snapshot area, board and mask all start below editOperateBg and overlap,
                    // so the board's rectangle matches the snapshot's region.
                    top.linkTo(editOperateBg.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // The crop action calls whatever lambda this composition assigned here, so it always
            // captures the latest layout.
            snapShot = captureBitmap {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged {
                            size = Size(it.width.toFloat(), it.height.toFloat())
                        }
                ) {
                    photoBitmap?.let { photo ->
                        Image(
                            bitmap = photo.asImageBitmap(),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .onSizeChanged {
                                    imageSize = Size(it.width.toFloat(), it.height.toFloat())
                                }
                                .pointerInput(Unit) {
                                    // Zoom factors multiply, so two 1.5x pinches give 2.25x. Pan
                                    // offsets add up in pixels.
                                    detectTransformGestures { _, pan, gestureZoom, _ ->
                                        zoom *= gestureZoom
                                        offset += pan
                                    }
                                }
                                .graphicsLayer {
                                    // The gesture zoom is applied on top of the fitted scale, so
                                    // zoom = 1 shows the photo at the fitted size.
                                    scaleX = zoom * rate
                                    scaleY = zoom * rate
                                    translationX = offset.x
                                    translationY = offset.y
                                    rotationX = rotationXUpdate
                                }
                        )
                    }
                }
            }
        }
        // editOperateBg
        Box(modifier = Modifier
            .constrainAs(editOperateBg) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                // This spacer is as tall as the status bar, so the editing area starts below it.
                height = Dimension.value(statusBarHeightDp)
            }
            .background(black))

        Box(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(photoBoard) {
                top.linkTo(editOperateBg.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .onSizeChanged {
                // The rectangle is kept in pixels with a zero origin because it is used directly
                // as the crop bounds.
                photoViewRect.value = Rect(0f, 0f, it.width.toFloat(), it.height.toFloat())
                boardWidthDp.value = with(density) { it.width.toDp() }
                boardHeightDp.value = with(density) { it.height.toDp() }
            })

        // Interior photos have no mask.
        if (vehicleCropType != VehicleCropType.Interior) {

            val maskRes = when (vehicleCropType) {
                VehicleCropType.Left -> R.drawable.ic_mask_vehicle_left
                VehicleCropType.Right -> R.drawable.ic_mask_vehicle_right
                else -> R.drawable.ic_mask_vehicle_front

            }
            Image(
                modifier = Modifier
                    .constrainAs(mask) {
                        top.linkTo(editOperateBg.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                painter = painterResource(id = maskRes),
                contentDescription = ""
            )
        }

        PhotoEditBottomControl(
            Modifier
                .fillMaxWidth()
                .background(Black171A1C)
                .constrainAs(photoEditBottom) {
                    top.linkTo(photoBoard.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            R.string.edit_photo_des, {
                coroutineScope.launch {
                    // Nothing is cropped until a snapshot lambda exists and the board has been
                    // measured, so an early tap is ignored.
                    val source = snapShot?.invoke() ?: return@launch
                    val rect = photoViewRect.value ?: return@launch
                    // The crop starts at the snapshot's top-left and is the board's size in
                    // pixels. Bitmap.createBitmap throws if that rectangle reaches past the
                    // source, so the snapshot must be at least as large as the board.
                    val cropBitmap = Bitmap.createBitmap(
                        source,
                        rect.left.toInt(),
                        rect.top.toInt(),
                        rect.width.toInt(),
                        rect.height.toInt()
                    )
                    // Board size is passed in dp, converted with the same density used for the
                    // layout.
                    setCropBitmapResultCallback(
                        CropBitmapResult.CropCompleted(cropBitmap, boardWidthDp.value, boardHeightDp.value)
                    )
                }
            }, {
                rotationXUpdate = 0f
            }, {
                rotationXUpdate = 0f
            })
    }

}
