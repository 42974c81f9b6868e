/*
 * Builds Compose pieces for an application flow: two photo crop editors, a confirm-photo screen,
 * phone and SMS verification layouts, a photo source bottom sheet, choice fields, a pick-one
 * dialog and rows that show document review states. Both crop editors draw the photo inside
 * captureBitmap, which returns a function that renders that view into a bitmap. Each editor
 * measures a frame area during layout, and its confirm button snapshots the view and cuts the
 * frame out with Bitmap.createBitmap before handing a CropBitmapResult to the caller.
 * PhotoEditBottomControl supplies the confirm and ±90-degree rotate actions to both editors, and
 * MaskedView dims everything outside the first editor's frame. The form screens take their texts,
 * errors and enabled flags as parameters and report user actions through callbacks, while
 * PhotoBottomCommonUi writes its visibility flag back into ApplyPhotoData.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.Black171A1C
import tw.com.v8.twtaxidriver.ui.theme.white
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BottomSingleButton
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.theme.black66000000
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import tw.com.v8.twtaxidriver.ui.common.SimpleTopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.common.BottomTwoButton
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.window.Dialog
import java.util.Calendar
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Crop editor that fits a frame of cropImageType.aspectRatio into the space between the status-bar
 * strip and a 210dp control bar, dims the rest and crops the snapshot to that frame. Layout writes
 * the frame states below in dp, and the confirm callback reads them back and converts them to
 * pixels, so a crop only works after the tool Box has been measured at least once.
 */
@Composable
fun CommonPhotoEdit(
    cropImageType: CropImageType
    ,photoBitmap: Bitmap?,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    setCropBitmapResultCallback: (CropBitmapResult) -> Unit
){
    val density = LocalDensity.current
    // Status bar height in px from the window insets, converted to dp on the next line. It sizes
    // the black strip at the top and shifts the mask window down in MaskedView.
    val statusBars = WindowInsets.statusBars.getTop(LocalDensity.current)
    val statusBarHeight = density.run { statusBars.toDp() }

    // Frame size and offsets in dp. Only the tool Box's onSizeChanged writes them; the mask, the
    // white border and the crop read them. They stay at 0.dp until that first measure.
    val boardWidth = remember { mutableStateOf(0.dp) }
    val boardHeight = remember { mutableStateOf(0.dp) }
    val startPadding = remember { mutableStateOf(0.dp) }
    val topPadding = remember { mutableStateOf(0.dp) }
    // Frame rectangle in dp, relative to the tool Box. While it is null the mask and the frame are
    // not composed and the confirm click ends without a result.
    val photoViewRect = remember { mutableStateOf<Rect?>(null) }
    // Translation and extra zoom fed into the photo's graphics layer. They start at no offset and
    // a factor of 1.
    val photoViewPosition = remember { mutableStateOf(Offset.Zero) }
    val photoViewScale = remember { mutableFloatStateOf(1f) }
    // Rotation in degrees, applied as rotationZ. The rotate buttons add or subtract 90 and the
    // value is never wrapped, so four left turns leave it at -360.
    val rotationXUpdate = remember { mutableFloatStateOf(0f) }
    // These sizes feed the scale below: boxSize comes from onSizeChanged and imageSize from the
    // draw pass of the same Image.
    val boxSize = remember { mutableStateOf(Size.Zero) }
    val imageSize = remember { mutableStateOf(Size.Zero) }

    // Smaller of the image-to-box width and height ratios; 1 until both sizes are known
    val scale: State<Float> = remember(boxSize.value, imageSize.value) {
        derivedStateOf {
            val currentBoxSize = boxSize.value
            val currentImageSize = imageSize.value
            if (currentBoxSize != Size.Zero && currentImageSize != Size.Zero) {
                // Example: an image size of 540 x 600 over a box of 1080 x 800 gives ratios 0.5
                // and 0.75, so scale is min(0.5, 0.75) = 0.5.
                minOf(
                    currentImageSize.width / currentBoxSize.width,
                    currentImageSize.height / currentBoxSize.height
                )
            } else {
                1f
            }
        }
    }

    // Assigned while the root Box composes its content below, before any click can run. Calling it
    // before that assignment would throw UninitializedPropertyAccessException; only the confirm
    // coroutine invokes it, and it runs after composition.
    lateinit var snapShot: () -> Bitmap

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .navigationBarsPadding()
    ) {
        // Six references. root holds the photo, barRef the status-bar strip, phototoolRef the
        // invisible measuring Box between strip and controls, bottomRef the controls, and maskRef
        // and frameRef the dimming overlay and the white border.
        val (root, maskRef, frameRef, barRef, bottomRef, phototoolRef) = createRefs()
        Box(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(root) {
                top.linkTo(barRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }) {
            // The Image is drawn inside captureBitmap's own view, so snapShot renders only the
            // photo as it is currently transformed. The mask, frame and controls are siblings and
            // are not part of the picture.
            snapShot = captureBitmap {
                // With a null bitmap the captured view has no content.
                if (photoBitmap != null) {
                    // The layer multiplies scale by the extra zoom, shifts by photoViewPosition
                    // and rotates by rotationXUpdate about its centre, which is the default
                    // transform origin. ContentScale.Crop fills the Image bounds first.
                    Image(
                        bitmap = photoBitmap.asImageBitmap(),
                        contentDescription = null, // decorative element
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.graphicsLayer(
                            scaleX = scale.value * photoViewScale.floatValue,
                            scaleY = scale.value * photoViewScale.floatValue,
                            translationX = photoViewPosition.value.x,
                            translationY = photoViewPosition.value.y,
                            rotationZ = rotationXUpdate.floatValue
                        ).onSizeChanged {
                            // Layout size of the Image in px. A change to it recreates the scale
                            // state through the remember keys.
                            boxSize.value = it.toSize()
                        }.drawWithContent {
                            // Writes the draw size into state during drawing. Because
                            // mutableStateOf compares with structural equality by default, writing
                            // an unchanged size triggers no recomposition.
                            imageSize.value = size
                            drawContent()
                        },
                        alignment = Alignment.Center
                    )
                }
            }
        }

        //黑色bar
        Box(
            modifier = Modifier
                .constrainAs(barRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    // Its height equals the status bar inset, so the strip covers the area under
                    // the system status bar and the views linked to its bottom start below it.
                    height = Dimension.value(statusBarHeight)
                }
                .background(black)
        )

        // Invisible Box that takes all the height between the strip and the control bar. It is
        // measured only so that its onSizeChanged can place the frame.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(phototoolRef) {
                    top.linkTo(barRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(bottomRef.top)
                    height = Dimension.fillToConstraints
                }
                .onSizeChanged { size ->
                    // The frame keeps the crop type's height-to-width ratio and fits inside the
                    // tool Box: full width, or full height when that would be too tall.
                    val fitWidth = if (size.width * cropImageType.aspectRatio > size.height) {
                        // Example: a 1080 x 1200 px Box with ratio 1.5 gives 1620 > 1200, so
                        // fitWidth = 1200 / 1.5 = 800 px. With ratio 0.75 the product is 810 ≤
                        // 1200, so fitWidth stays 1080.
                        size.height / cropImageType.aspectRatio
                    } else {
                        size.width.toFloat()
                    }
                    // Truncated to whole px. For ratio 1.5 and fitWidth 800 this is 1200, so the
                    // frame is exactly as tall as the Box.
                    val photoToolMeasuredHeight = (fitWidth * cropImageType.aspectRatio).toInt()
                    // These convert px to dp. The mask is centred in the space between the bar
                    // and the control bar.
                    val maskWidth = fitWidth / density.density
                    val maskHeight = photoToolMeasuredHeight / density.density
                    val maskTop = (size.height - photoToolMeasuredHeight) / 2 / density.density
                    val maskStart = (size.width - fitWidth) / 2 / density.density
                    // Continuing the 800 x 1200 px case on a 1080 px wide Box at density 3: width
                    // 266.67dp, height 400dp, top 0dp, start (1080 - 800) / 2 / 3 = 46.67dp. The
                    // rect and the four dp states always change together here.
                    photoViewRect.value =
                        Rect(maskStart, maskTop, maskStart + maskWidth, maskTop + maskHeight)
                    startPadding.value = maskStart.dp
                    topPadding.value = maskTop.dp
                    boardWidth.value = maskWidth.dp
                    boardHeight.value = maskHeight.dp
                }
        )

        // Fixed 210dp control bar pinned to the parent bottom. The tool Box's bottom links to its
        // top, so this height decides how much space is left for the frame.
        val bottomModifier = Modifier
            .fillMaxWidth()
            .height(210.dp)
            .background(Black171A1C)
            .constrainAs(bottomRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        //control Bar
        PhotoEditBottomControl(
            bottomModifier,
            R.string.edit_photo_des,
            {
                // The crop runs in a coroutine of the caller's scope, so the result reaches
                // setCropBitmapResultCallback only once that coroutine runs. If the scope is
                // cancelled first, no result is delivered.
                coroutineScope.launch {
                    // No measured frame means there is nothing to crop, so the click ends without
                    // calling back.
                    val rect = photoViewRect.value ?: return@launch
                    val captured = snapShot()
                    // The frame is stored in dp and turned back into px here. At density 3,
                    // 46.67dp rounds to 140 px and 400dp gives 1200 px, so rounding can differ by
                    // a pixel from the truncated px values measured in layout.
                    val cropLeft = with(density) { rect.left.dp.roundToPx() }
                    val cropTop = with(density) { rect.top.dp.roundToPx() }
                    val cropWidth = with(density) { boardWidth.value.roundToPx() }
                    val cropHeight = with(density) { boardHeight.value.roundToPx() }
                    // Bitmap.createBitmap requires left + width and top + height to stay within
                    // the snapshot's size, and throws IllegalArgumentException otherwise. The
                    // captured photo view must therefore cover the frame region.
                    val croppedBitmap = Bitmap.createBitmap(captured, cropLeft, cropTop, cropWidth, cropHeight)
                    // The callback receives the cropped pixels together with the frame's dp size
                    // taken from state.
                    setCropBitmapResultCallback(CropBitmapResult(croppedBitmap, boardWidth.value, boardHeight.value))
                }
            },
            {
                // Left rotation lowers rotationZ, which turns the photo counter-clockwise; the
                // right-rotation callback below adds 90. The snapshot records the rotated drawing,
                // so the crop keeps the turn.
                rotationXUpdate.floatValue -= 90f
            },
            {
                rotationXUpdate.floatValue += 90f
            }
        )

        // The mask and frame need the measured rect, so they appear only after the tool Box's
        // first onSizeChanged has set it and triggered a recomposition.
        if (photoViewRect.value != null) {
            // The overlay fills the whole layout from the parent's top, so it receives the strip
            // height to add to topPadding, because the frame offsets were measured from below the
            // strip.
            MaskedView(
                topPadding.value,
                startPadding.value,
                boardWidth.value,
                boardHeight.value,
                Modifier
                    .fillMaxSize()
                    .constrainAs(maskRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                12.dp,
                statusBarHeight
            )
            // White 2dp border with the same 12dp corners as the mask window. Linked under the
            // strip and padded by (startPadding, topPadding), its outline sits on the window's
            // edge; the end padding mirrors the start padding.
            Box(modifier = Modifier
                .padding(
                    start = startPadding.value,
                    end = startPadding.value,
                    top = topPadding.value
                )
                .size(
                    width = boardWidth.value,
                    height = boardHeight.value
                )
                .border(
                    2.dp,
                    white,
                    RoundedCornerShape(12.dp)
                )
                .constrainAs(frameRef){
                    top.linkTo(barRef.bottom)
                    start.linkTo(parent.start)
                }
            )
        }
    }
}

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
    // Status bar height in dp, read from the insets with the current density.
    val statusBarHeightDp = with(density) {
        WindowInsets.statusBars.getTop(this).toDp()
    }
    // Pan and zoom set by the user's transform gestures. Zoom multiplies by each gesture's factor
    // and the offset adds each pan, so two pinches of 1.5 and 2 leave zoom at 3.
    var offset by remember { mutableStateOf(Offset.Zero) }
    var zoom by remember { mutableFloatStateOf(1f) }

    // Outer snapshot Box size and Image size in px. rate below combines them the same way scale
    // does in CommonPhotoEdit.
    var size by remember { mutableStateOf(androidx.compose.ui.geometry.Size.Zero) }
    var imageSize by remember { mutableStateOf(androidx.compose.ui.geometry.Size.Zero) }
    var rotationXUpdate by remember { mutableFloatStateOf(0f) }
    // Recomputed whenever either size changes. Until both are measured it stays 1, so the first
    // frames draw with the user zoom alone.
    val rate by remember(size, imageSize) {
        derivedStateOf {
            if (size != androidx.compose.ui.geometry.Size.Zero && imageSize != androidx.compose.ui.geometry.Size.Zero) {
                minOf(
                    imageSize.width / size.width,
                    imageSize.height / size.height
                )
            } else {
                1f
            }
        }
    }
    // Board size in dp and the board rect in px. The photoBoard Box's onSizeChanged sets them, and
    // only the crop reads them.
    val boardWidthDp = remember { mutableStateOf(0.dp) }
    val boardHeightDp = remember { mutableStateOf(0.dp) }
    val photoViewRect = remember { mutableStateOf<Rect?>(null) }
    // A plain local, assigned again in each composition from captureBitmap. The crop lambda reads
    // it through its closure and gives up while it is still null.
    var snapShot: (() -> Bitmap)? = null

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(black)
            .navigationBarsPadding()
    ) {
        // Five references: the captured photo area, the vehicle outline, the board used for
        // measuring, the bottom controls and the black status-bar strip.
        val (ivEditPhoto, mask, photoBoard, photoEditBottom, editOperateBg) = createRefs()

        // 快照背景layout
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(ivEditPhoto) {
                    // The photo area starts right under the status strip. The board below shares
                    // this top and links its bottom to this area's bottom.
                    top.linkTo(editOperateBg.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // Only this inner Box and its Image go into the snapshot. The vehicle outline is a
            // sibling and is not captured.
            snapShot = captureBitmap {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged {
                            // Size of the snapshot Box in px, which rate uses as its reference
                            // size.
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
                                    // Laid-out size of the Image in px, which rate compares to the
                                    // Box size.
                                    imageSize = Size(it.width.toFloat(), it.height.toFloat())
                                }
                                .pointerInput(Unit) {
                                    // pointerInput(Unit) starts the gesture detector once and
                                    // keeps it across recompositions. The gesture's rotation is
                                    // ignored, so only the buttons rotate the photo.
                                    detectTransformGestures { _, pan, gestureZoom, _ ->
                                        zoom *= gestureZoom
                                        offset += pan
                                    }
                                }
                                .graphicsLayer {
                                    // The effective scale is the user zoom times rate; for
                                    // example, zoom 2 and rate 0.5 draw the photo at its laid-out
                                    // size. The block form of graphicsLayer reads these states
                                    // while drawing.
                                    scaleX = zoom * rate
                                    scaleY = zoom * rate
                                    translationX = offset.x
                                    translationY = offset.y
                                    rotationZ = rotationXUpdate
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
                height = Dimension.value(statusBarHeightDp)
            }
            .background(black))

        Box(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(photoBoard) {
                top.linkTo(editOperateBg.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(ivEditPhoto.bottom)
                height = Dimension.fillToConstraints
            }
            .onSizeChanged {
                // The board spans the photo area below the strip, so the crop rect starts at (0,
                // 0) and has the board's size in px.
                photoViewRect.value = Rect(0f, 0f, it.width.toFloat(), it.height.toFloat())
                // The same size is kept in dp for CropBitmapResult.
                boardWidthDp.value = with(density) { it.width.toDp() }
                boardHeightDp.value = with(density) { it.height.toDp() }
            })

        // Interior photos get no overlay. Every other type shows a drawable outline over the
        // photo, placed at the strip's bottom and centred between the parent's edges.
        if (vehicleCropType != VehicleCropType.Interior) {

            // Left and Right pick their own drawables. The else branch covers every remaining
            // type, so any type other than these two and Interior uses the front outline.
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

        // The controls sit right under the board instead of being pinned to the parent bottom, so
        // their position follows the photo area's height.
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
                // The crop runs in a coroutine of the caller's scope. If the scope is cancelled
                // before the coroutine starts, no result is delivered.
                coroutineScope.launch {
                    // The click does nothing if the view has not composed yet or the board has not
                    // been measured.
                    val source = snapShot?.invoke() ?: return@launch
                    val rect = photoViewRect.value ?: return@launch
                    // The rect values are already in px, so they are truncated to Int directly.
                    // createBitmap needs the rect to fit inside the snapshot, or it throws
                    // IllegalArgumentException.
                    val cropBitmap = Bitmap.createBitmap(
                        source,
                        rect.left.toInt(),
                        rect.top.toInt(),
                        rect.width.toInt(),
                        rect.height.toInt()
                    )
                    setCropBitmapResultCallback(
                        CropBitmapResult(cropBitmap, boardWidthDp.value, boardHeightDp.value)
                    )
                }
            }, {
                // The same ±90-degree step as in the other editor, applied to rotationZ in the
                // photo's layer.
                rotationXUpdate -= 90f
            }, {
                rotationXUpdate += 90f
            })
    }

}

// Shows the cropped photo for confirmation; tapping the photo takes it again.
@Composable
fun ConfirmPhotoCommonScreen(
    @StringRes titleStrRes: Int,
    @StringRes desStrRes: Int,
    cropBitmap: Bitmap?,
    getClipShape: () -> Shape,
    getPhotoWidth: () -> Dp,
    getPhotoHeight: () -> Dp,
    getBottomEndPadding: () -> Dp,
    modifier: Modifier = Modifier,
    backCallback: () -> Unit,
    confirmCallback: () -> Unit,
    reTakePicCallback: () -> Unit,
) {
    // The system back action runs the same callback as the toolbar arrow.
    BackHandler { backCallback() }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(color = white)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        val (headerTab, centerContainer, bottomContainer) = createRefs()

        TopAppBarCustomer(
            title = { Text(text = stringResource(titleStrRes)) },
            navigationIcon = {
                IconButton(onClick = { backCallback() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(headerTab) { top.linkTo(parent.top) },
            backgroundColor = white,
            elevation = 0.dp,
        )
        // The button is pinned to the bottom, and the scrolling column is constrained between the
        // toolbar and this button. The notes therefore scroll only in the space left between them.
        BottomSingleButton(
            modifier = Modifier.constrainAs(bottomContainer) { bottom.linkTo(parent.bottom) },
            textRes = R.string.photo_clear_use_pic,
            onClick = { confirmCallback() },
        )
        // fillToConstraints gives the column a bounded height, which verticalScroll needs in order
        // to scroll its content.
        Column(modifier = Modifier
            .constrainAs(centerContainer) {
                top.linkTo(headerTab.bottom)
                bottom.linkTo(bottomContainer.top)
                height = Dimension.fillToConstraints
            }
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                cropBitmap?.let {
                    // The size, padding and shape getters are read when this block composes. When
                    // cropBitmap is null none of them is called and no photo area is shown.
                    val photoWidth = getPhotoWidth()
                    val photoHeight = getPhotoHeight()
                    val bottomEndPadding = getBottomEndPadding()
                    val shape = getClipShape()
                    // The outer Box takes the full width and the photo height. The photo Box is
                    // centred in it, and a tap anywhere on the photo, the camera badge included,
                    // calls reTakePicCallback.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(photoHeight),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            Box(modifier = Modifier
                                .width(photoWidth)
                                .height(photoHeight)
                                .align(Alignment.Center)
                                .clickable { reTakePicCallback.invoke() },
                                contentAlignment = Alignment.TopStart,
                                content = {
                                    Image(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .clip(shape),
                                        bitmap = it.asImageBitmap(),
                                        contentDescription = null,
                                    )
                                    Box(modifier = Modifier
                                        .padding(end = bottomEndPadding, bottom = bottomEndPadding)
                                        .size(40.dp)
                                        .background(
                                            color = black66000000,
                                            shape = CircleShape,
                                        )
                                        .align(Alignment.BottomEnd),
                                        contentAlignment = Alignment.TopStart,
                                        content = {
                                            Image(
                                                modifier = Modifier.align(Alignment.Center),
                                                painter = painterResource(R.drawable.ic_camera),
                                                contentDescription = null,
                                            )
                                        })
                                })
                        })
                }
                Text(modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp),
                    text = stringResource(R.string.precautions),
                    color = black,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 27.dp.dpToSp()
                )
                Text(modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth(),
                    text = stringResource(desStrRes),
                    color = gray424242,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 25.dp.dpToSp(),
                )
                Spacer(modifier = Modifier.height(70.dp))
            })
    }
}

// Layout of the phone verification screen, built on a constraint layout.
@Composable
fun PhoneVerificationCommonScreen(
    phoneText: String,
    phoneErrorText: String,
    btnEnable: Boolean,
    modifier: Modifier = Modifier,
    navigationOnClickCallback: () -> Unit,
    textOnFocusChangedCallback: (focusState: FocusState) -> Unit,
    textOnValueChangeCallback: (newValue: String) -> Unit,
    buttonClickCallback: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // TextInputBoard receives textInputBoard and description so that it can constrain itself
        // under the description text inside this layout.
        val (topBar, title, description, textInputBoard, bottomSingleButton) = createRefs()
        SimpleTopAppBarCustomer(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                },
            onLeftButtonClick = navigationOnClickCallback
        )
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(topBar.bottom, 16.dp)
                    start.linkTo(parent.start, 16.dp)
                },
            text = stringResource(id = R.string.title_phone_verification),
            fontSize = 24.dp.dpToSp(),
            lineHeight = 33.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        Text(
            modifier = Modifier.constrainAs(description) {
                top.linkTo(title.bottom, 8.dp)
                start.linkTo(title.start)
            },
            text = stringResource(id = R.string.des_phone_verification),
            fontSize = 16.dp.dpToSp(),
            lineHeight = 24.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
        )
        // The modifier only adds the focus listener; placement comes from ref and topRef. Input
        // uses a number keyboard with a Done action, and phoneErrorText is passed to the board as
        // errorMsg.
        TextInputBoard(
            modifier = Modifier.onFocusChanged(textOnFocusChangedCallback),
            text = phoneText,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            onTextChange = textOnValueChangeCallback,
            ref = textInputBoard,
            topRef = description,
            errorMsg = phoneErrorText,
            horizontalMargin = 16.dp,
            textStyle = LocalTextStyle.current.copy(
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Normal
            ),
        )
        // Pinned to the parent bottom. btnEnable is passed to the button as its enabled flag.
        BottomSingleButton(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomSingleButton) {
                    bottom.linkTo(parent.bottom)
                },
            textRes = R.string.next_step,
            enabled = btnEnable,
            onClick = buttonClickCallback
        )
    }
}

// Photo edit bottom control: a title, a caption and three icon buttons laid out by constraints.
@Composable
fun PhotoEditBottomControl(
    modifier: Modifier = Modifier, //外層UI的size和padding修飾 (dp)
    @StringRes editDesRes: Int,
    checkOnCallback: () -> Unit,        //確認動作的 callback
    leftRotationCallback: () -> Unit,   //向左翻轉圖片
    rightRotationCallback: () -> Unit   //向右翻轉圖片
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        //宣告 reference
        val (textView, editDes, checkOn, leftRotation, rightRotation) = createRefs()
        //"編輯照片"
        Text(
            text = stringResource(id = R.string.edit_photo),
            modifier = Modifier
                .constrainAs(textView) {
                    top.linkTo(parent.top, 20.dp)
                    start.linkTo(parent.start, 24.dp)
                    width = Dimension.wrapContent
                }, color = white,
            fontSize = 24.dp.dpToSp(), fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 33.dp.dpToSp()
        )

        //說明
        Text(
            text = stringResource(id = editDesRes),
            modifier = Modifier
                .constrainAs(editDes) {
                    top.linkTo(textView.bottom, 8.dp)
                    start.linkTo(textView.start)
                }, color = grayE0E0E0,
            fontSize = 16.dp.dpToSp(), fontWeight = FontWeight.Normal,
            lineHeight = 24.dp.dpToSp()
        )

        //勾勾的確認 button
        Image(
            painter = painterResource(id = R.drawable.ic_check_on),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(checkOn) {
                    // Linked to both edges with 36dp margins and between top 77dp and bottom 40dp,
                    // so the check is centred horizontally in the space those margins leave.
                    start.linkTo(parent.start, 36.dp)
                    end.linkTo(parent.end, 36.dp)
                    top.linkTo(parent.top, 77.dp)
                    bottom.linkTo(parent.bottom, 40.dp)
                }
                .clickable { checkOnCallback.invoke() }
        )


        //左彎call back button
        Image(
            painter = painterResource(id = R.drawable.ic_rotate_ninty),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(leftRotation) {
                    // A zero horizontal bias keeps this icon 82dp from the start edge. Top 59 and
                    // bottom 58 centre it in almost the full height.
                    start.linkTo(parent.start, 82.dp)
                    end.linkTo(parent.end, 82.dp)
                    horizontalBias = 0f
                    top.linkTo(parent.top, 59.dp)
                    bottom.linkTo(parent.bottom, 58.dp)
                }
                .clickable { leftRotationCallback.invoke() }
        )

        //右彎call back button
        Image(
            painter = painterResource(id = R.drawable.ic_rotate_ninty),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(rightRotation) {
                    // Same drawable as the left button, mirrored by scaleX = -1 below, so the
                    // arrow points the other way. A horizontal bias of 1 keeps it 88dp from the
                    // end edge.
                    start.linkTo(parent.start, 88.dp)
                    end.linkTo(parent.end, 88.dp)
                    horizontalBias = 1f
                    top.linkTo(parent.top, 59.dp)
                    bottom.linkTo(parent.bottom, 58.dp)
                }
                .graphicsLayer { scaleX = -1f }
                .clickable { rightRotationCallback.invoke() }
        )
    }
}

// Builds the SMS verification screen: a top bar, the prompt texts, the code
// input, a hint box for missing codes and the two bottom buttons, laid out
// with a constraint layout filling the screen inside the system bars.
@Composable
fun SMSAuthenticationCommonScreen(
    phoneText: String,
    smsCodeText: String,
    smsCodeErrorText: String,
    btnEnable: Boolean,
    secondBtnEnable: Boolean,
    buttonTextResCheck: ButtonTextResCheck,
    modifier: Modifier = Modifier,
    navigationOnClickCallback: (() -> Unit),
    textOnFocusChangedCallback: (FocusState) -> Unit,
    textOnValueChangeCallback: (String) -> Unit,
    firstButtonClick: (() -> Unit),
    secondButtonClick: (() -> Unit)
) {
    ConstraintLayout(
        modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {

        val (
            toolbarRef,
            titleRef,
            sendToRef,
            phoneRef,
            codeRef,
            columnRef,
            buttonRef
        ) = createRefs()

        // Full-width 62dp bar at the top. Its left button calls navigationOnClickCallback.
        SimpleTopAppBarCustomer(modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .constrainAs(toolbarRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onLeftButtonClick = navigationOnClickCallback)

        /*****
         * 請輸入簡訊驗證碼
         *****/
        Text(text = stringResource(R.string.please_input_verification_code),
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(toolbarRef.bottom, margin = 12.dp)
                width = Dimension.fillToConstraints
            },
            fontSize = 24.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = 33.dp.dpToSp()
        )

        /*****
         * 簡訊將發送至
         *****/
        Text(text = stringResource(R.string.send_sms_code_to),
            modifier = Modifier.constrainAs(sendToRef) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(titleRef.bottom, margin = 32.dp)
                width = Dimension.fillToConstraints
            },
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
            lineHeight = 24.dp.dpToSp()
        )

        /*****
         * 手機號碼
         *****/
        Text(text = phoneText,
            modifier = Modifier.constrainAs(phoneRef) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(sendToRef.bottom, margin = 4.dp)
                width = Dimension.fillToConstraints
            },
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = 27.dp.dpToSp()
        )


        /*****
         * ------- 驗證碼輸入+顯示 -------
         *****/
        val textInputModifier = Modifier.onFocusChanged { focusState ->
                textOnFocusChangedCallback.invoke(focusState)
            }

        // Number keyboard with a Done action, the same as on the phone screen.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        )

        val textStyle = LocalTextStyle.current.copy(
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Normal)

        // The board places itself under the phone number text through topRef, 16dp from each side.
        // Its error hint uses 16dp text, and errorMsg shows smsCodeErrorText.
        TextInputBoard(
            text = smsCodeText,
            onTextChange = { textOnValueChangeCallback(it) },
            keyboardOptions = keyboardOptions,
            ref = codeRef,
            topRef = phoneRef,
            modifier = textInputModifier,
            horizontalMargin = 16.dp,
            errorHintTextSize = 16.dp,
            errorMsg = smsCodeErrorText,
            textStyle = textStyle)

        /*****
         * -------- box --------
         *****/
        val columnModifier = Modifier.constrainAs(columnRef) {
            // The padding before the border acts as a 16dp outer margin, the border comes next,
            // and the last 12dp padding spaces the texts inside the rounded outline. Changing the
            // order of these modifiers would move the border.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(codeRef.bottom, margin = 0.dp)
            width = Dimension.fillToConstraints
        }.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .border(
                width = 1.dp,
                color = grayEDEEEF, // 邊框顏色
                shape = RoundedCornerShape(12.dp) // 邊框圓角
            )
            .padding(12.dp)

        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            /*****
             * 沒有收到驗證碼
             *****/
            Text(text = stringResource(R.string.not_receive_sms_code),
                color = gray424242,
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                lineHeight = 24.dp.dpToSp())

            /*****
             * 沒有收到驗證碼說明
             *****/
            Text(text = stringResource(R.string.not_receive_sms_code_des),
                color = gray616161,
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 16.dp.dpToSp())
        }

        /*****
         * ====== button ======
         *****/
        val bottomModifier = Modifier
            .fillMaxWidth()
            .constrainAs(buttonRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

        // btnLoading is always false here. The second button's text comes from buttonTextResCheck
        // and its enabled state from secondBtnEnable.
        BottomTwoButton(
            modifier = bottomModifier,
            btnText1ResId = R.string.btn_verify,
            buttonTextResCheck = buttonTextResCheck,
            btnEnable1 = btnEnable,
            btnEnable2 = secondBtnEnable,
            btnLoading = false,
            btn1Click = firstButtonClick,
            btn2Click = secondButtonClick
        )
    }
}

internal inline fun commonPhotoEditLambda33(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonPhotoEditLambda34(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

internal inline fun commonPhotoEditLambda36(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonPhotoEditLambda37(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

private inline fun commonPhotoEditLambda39(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonPhotoEditLambda40(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

private inline fun commonPhotoEditLambda42(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonPhotoEditLambda43(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

internal inline fun commonPhotoEditLambda45(state: MutableState<Rect>): Rect = state.value

internal inline fun commonPhotoEditLambda46(state: MutableState<Rect>, value: Rect) {
    state.value = value
}

internal inline fun commonPhotoEditLambda48(state: MutableState<Offset>): Offset = state.value

internal inline fun commonPhotoEditLambda49(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

internal inline fun commonPhotoEditLambda51(state: MutableFloatState): Float = state.floatValue

internal inline fun commonPhotoEditLambda52(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

internal inline fun commonPhotoEditLambda54(state: MutableFloatState): Float = state.floatValue

internal inline fun commonPhotoEditLambda55(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private inline fun commonPhotoEditLambda57(state: MutableState<Size>): Size = state.value

internal inline fun commonPhotoEditLambda58(state: MutableState<Size>, value: Size) {
    state.value = value
}

private inline fun commonPhotoEditLambda60(state: MutableState<Size>): Size = state.value

internal inline fun commonPhotoEditLambda61(state: MutableState<Size>, value: Size) {
    state.value = value
}

internal inline fun commonPhotoEditLambda63(state: State<Float>): Float = state.value

internal inline fun commonVehiclePhotoEditLambda81(state: MutableState<Offset>): Offset = state.value

internal inline fun commonVehiclePhotoEditLambda82(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

internal inline fun commonVehiclePhotoEditLambda84(state: MutableFloatState): Float =
    state.floatValue

internal inline fun commonVehiclePhotoEditLambda85(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private inline fun commonVehiclePhotoEditLambda87(state: MutableState<Size>): Size = state.value

internal inline fun commonVehiclePhotoEditLambda88(state: MutableState<Size>, value: Size) {
    state.value = value
}

private inline fun commonVehiclePhotoEditLambda90(state: MutableState<Size>): Size = state.value

internal inline fun commonVehiclePhotoEditLambda91(state: MutableState<Size>, value: Size) {
    state.value = value
}

internal inline fun commonVehiclePhotoEditLambda93(state: MutableFloatState): Float = state.floatValue

internal inline fun commonVehiclePhotoEditLambda94(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

internal inline fun commonVehiclePhotoEditLambda96(state: State<Float>): Float = state.value

internal inline fun commonVehiclePhotoEditLambda98(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonVehiclePhotoEditLambda99(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

internal inline fun commonVehiclePhotoEditLambda101(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonVehiclePhotoEditLambda102(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

internal inline fun commonVehiclePhotoEditLambda104(state: MutableState<Rect>): Rect = state.value

internal inline fun commonVehiclePhotoEditLambda105(state: MutableState<Rect>, value: Rect) {
    state.value = value
}

private inline fun simplePageCommonScreenLambda12(state: State<Boolean>): Boolean = state.value

/**
 * Remembers one CommonApplyPageState for each combination of controller, scope and system UI
 * controller; a change to any key builds a new one. The defaults are themselves remembered, so
 * recompositions keep the same state.
 */
@Composable
fun rememberCommonPageState(
    navController: NavHostController = rememberNavController(),
    scope: CoroutineScope = rememberCoroutineScope(),
    systemUiController: SystemUiController = rememberSystemUiController(),
): CommonApplyPageState =
    remember(navController, scope, systemUiController) {
        CommonApplyPageState(
            navController = navController, coroutineScope = scope, systemUiController = systemUiController
        )
    }

@Composable
fun TransparentStatusBar(systemUiController: SystemUiController, isDark: Boolean = true) {
    // SideEffect runs after every successful composition of this function, so the transparent
    // colour and the icon tone are applied again on each recomposition. isDark = true asks for
    // dark icons.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Color.Transparent, darkIcons = isDark //白底黑字
        )
    }
}

// Bottom sheet for choosing between taking a photo and picking one from the album.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhotoBottomCommonUi(
    sheetState: SheetState,
    photoData: ApplyPhotoData,
    takePhotoCallback: () -> Unit,
    selectPhotoCallback: () -> Unit,
) {
    // The sheet exists only while the flag is true. Every path that closes it sets the flag to
    // false, and the two rows do so before calling their callbacks.
    if (photoData.showPhotoBottomSheet) {
        // Swiping the sheet away or tapping outside calls onDismissRequest, which clears the flag
        // so the sheet leaves composition.
        ModalBottomSheet(
            onDismissRequest = {
                photoData.showPhotoBottomSheet = false
            },
            modifier = Modifier.navigationBarsPadding(),
            sheetState = sheetState
        ) {
            Column(
                modifier = Modifier.padding(bottom = 12.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.upload_pictures),
                    modifier = Modifier.padding(start = 16.dp),
                    color = black,
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.dp.dpToSp()
                )
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .fillMaxWidth()
                        .clickable {
                            photoData.showPhotoBottomSheet = false
                            takePhotoCallback()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_take_pic),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.image_action_take_photo),
                        modifier = Modifier.padding(start = 8.dp),
                        color = black,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.dp.dpToSp()
                    )
                }
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .fillMaxWidth()
                        .clickable {
                            photoData.showPhotoBottomSheet = false
                            selectPhotoCallback()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_photo_album),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.select_from_album),
                        modifier = Modifier.padding(start = 8.dp),
                        color = black,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.dp.dpToSp()
                    )
                }
            }
        }
    }
    // This call sits outside the if, so the loading dialog can show after the sheet has closed.
    PhotoSelectLoading(photoData.pickMediaLoading)
}

// Progress dialog shown while the media picker is opening.
@Composable
fun PhotoSelectLoading(isLoading: Boolean) {
    if (isLoading) {
        MessageProgressDialog(
            stringResource(R.string.photo_select_opening)
        )
    }
}

/**
 * Darkens everything but a rounded window of boardWidth x boardHeight whose top-left corner is
 * at (startPadding, topPadding + statusBarHeight): the photo editor's crop frame.
 */
@Composable
fun MaskedView(
    topPadding: Dp,
    startPadding: Dp,
    boardWidth: Dp,
    boardHeight: Dp,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 12.dp,
    statusBarHeight: Dp = 0.dp,
) {
    // The Canvas size comes from the modifier. The window's coordinates are in this canvas's
    // space, which starts at the parent's top, above the status strip.
    Canvas(modifier = modifier) {
        val left = startPadding.toPx()
        // topPadding is measured below the status strip, so the strip height is added. For
        // example, topPadding 65dp and a 24dp strip put the window's top at 89dp.
        val top = (topPadding + statusBarHeight).toPx()
        val window = Path().apply {
            addRoundRect(
                RoundRect(
                    left, top, left + boardWidth.toPx(), top + boardHeight.toPx(),
                    CornerRadius(cornerRadius.toPx())
                )
            )
        }
        // ClipOp.Difference allows drawing only outside the rounded window. The 60%-opaque black
        // therefore covers everything except the frame, where the photo shows undimmed.
        clipPath(window, clipOp = ClipOp.Difference) {
            drawRect(color = Color.Black.copy(alpha = 0.6f))
        }
    }
}

/** A dashed rounded outline, as around an empty upload slot. */
fun Modifier.dashedBorder(width: Dp, radius: Dp, color: Color): Modifier = drawBehind {
    // The rect covers the whole draw area and the stroke is centred on its edge, so half the
    // stroke width falls outside the bounds. The dashes are 10dp on and 6dp off, starting at phase
    // 0, and drawBehind puts the outline under the content.
    drawRoundRect(
        color = color,
        style = Stroke(
            width = width.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10.dp.toPx(), 6.dp.toPx()), 0f)
        ),
        cornerRadius = CornerRadius(radius.toPx())
    )
}

/**
 * A choice field (a date, a city ...): shows the chosen value, or the title as a hint while
 * nothing is chosen; tapping opens the caller's picker.
 */
@Composable
fun SelectOption(
    @StringRes optionTitle: Int,
    optionValue: String,
    errorText: String,
    isSelect: Boolean,
    onClickCallback: () -> Unit,
) {
    // The border colour is chosen in order: blue while isSelect is true, else red when errorText
    // is not empty, else gray. A selected field with an error therefore still shows blue.
    Column(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .border(
                    BorderStroke(1.dp, if (isSelect) blue2369F6 else if (errorText.isNotEmpty()) redEB3B21 else gray9E9E9E),
                    RoundedCornerShape(12.dp)
                )
                .clickable(onClick = onClickCallback)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty optionValue shows the title text in gray as a hint; any other value shows
            // in black.
            Text(
                modifier = Modifier.weight(1f),
                text = optionValue.ifEmpty { stringResource(optionTitle) },
                color = if (optionValue.isEmpty()) gray757575 else black,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Normal
            )
            Image(painter = painterResource(id = R.drawable.ic_chevron_down_24dp), contentDescription = null)
        }
        // The red message row appears under the field only when errorText is not empty.
        if (errorText.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                text = errorText,
                color = redEB3B21,
                fontSize = 14.dp.dpToSp()
            )
        }
    }
}

/**
 * A list to pick one item from: tapping marks an item (onSelect), the button confirms it, and
 * closing the dialog keeps the former choice.
 */
@Composable
fun <T> SelectDialog(
    data: List<T>?,
    @StringRes title: Int,
    itemName: (T) -> String,
    itemId: (T) -> String,
    isSelected: (T) -> Boolean,
    onSelect: (T) -> Unit,
    dismiss: () -> Unit,
    confirm: () -> Unit,
) {
    Dialog(onDismissRequest = dismiss) {
        // Fixed at 480dp tall. The list fills whatever height the header and the button leave
        // between them.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(480.dp)
                .background(white, RoundedCornerShape(16.dp))
        ) {
            val (header, list, bottomRef) = createRefs()
            Box(
                modifier = Modifier.constrainAs(header, SelectDialogHeaderConstraints),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    modifier = Modifier.padding(start = 24.dp),
                    text = stringResource(title),
                    color = black,
                    fontSize = 20.dp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )
            }
            LazyColumn(
                modifier = Modifier.constrainAs(list) {
                    top.linkTo(header.bottom)
                    bottom.linkTo(bottomRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            ) {
                // A null list shows no rows. Keys come from itemId, and LazyColumn requires them
                // to be unique, so two items with the same id make it throw.
                items(data ?: emptyList(), key = itemId) { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(item) }
                            .padding(horizontal = 24.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick = null leaves taps to the whole row, which calls onSelect. The
                        // dot follows isSelected, so it changes only after the caller's state
                        // does.
                        RadioButton(selected = isSelected(item), onClick = null)
                        Text(
                            modifier = Modifier.padding(start = 12.dp),
                            text = itemName(item),
                            color = black,
                            fontSize = 18.dp.dpToSp()
                        )
                    }
                }
            }
            // The button only calls confirm. The dialog stays on screen for as long as the caller
            // keeps composing it.
            BottomSingleButton(
                modifier = Modifier.constrainAs(bottomRef, SelectDialogBottomConstraints),
                textRes = R.string.confirm_msg,
                onClick = confirm
            )
        }
    }
}

/**
 * Each DocumentsVerifyUiFormat names a row's icon and title plus a text for each review state.
 * Here the title string is also the text for the NONE state.
 */
internal val selfPhotoFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_photo,
    titleRes = R.string.option_self_photo,
    noneStrRes = R.string.option_self_photo,
    passedRes = R.string.upload_completed,
    errorRes = R.string.not_meet_specifications,
    verifyingRes = R.string.verifying
)

/**
 * Papers icon. The NONE state uses id_card_front_back instead of the title.
 */
internal val idCardFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.personal_id,
    noneStrRes = R.string.id_card_front_back,
    passedRes = R.string.upload_completed,
    errorRes = R.string.not_meet_specifications,
    verifyingRes = R.string.verifying
)

internal val professionalLicenseFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.professional_license,
    noneStrRes = R.string.driver_license_front_back,
    passedRes = R.string.upload_completed,
    errorRes = R.string.not_meet_specifications,
    verifyingRes = R.string.verifying
)

/**
 * As in selfPhotoFormat, the NONE state repeats the title string.
 */
internal val goodPeopleCardFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.good_people_card,
    noneStrRes = R.string.good_people_card,
    passedRes = R.string.upload_completed,
    errorRes = R.string.not_meet_specifications,
    verifyingRes = R.string.verifying
)

internal val noAccidentCertificateFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.no_accident_certificate,
    noneStrRes = R.string.no_accident_record,
    passedRes = R.string.upload_completed,
    errorRes = R.string.not_meet_specifications,
    verifyingRes = R.string.verifying
)

internal val chinaTrustPassbookFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.china_trust_passbook_account,
    noneStrRes = R.string.passbook_account_documents,
    passedRes = R.string.upload_completed,
    errorRes = R.string.not_meet_specifications,
    verifyingRes = R.string.verifying
)

/** The thin line between two rows of the document list. */
@Composable
fun OptionGap() {
    // A 1dp line inset 16dp on each side, matching the rows' horizontal padding.
    Divider(modifier = Modifier.padding(horizontal = 16.dp), color = grayEDEEEF, thickness = 1.dp)
}

/**
 * Shared row for both option kinds: an icon, a title above a state line in stateColor, and a right
 * chevron. The whole padded row is the tap target.
 */
@Composable
private fun OptionRow(
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int,
    stateText: String,
    stateColor: Color,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = imageRes), contentDescription = null)
        Column(modifier = Modifier
            .padding(start = 12.dp)
            .weight(1f)) {
            Text(text = stringResource(titleRes), color = black, fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Medium)
            Text(text = stateText, color = stateColor, fontSize = 14.dp.dpToSp())
        }
        Image(painter = painterResource(id = R.drawable.ic_chevron_right), contentDescription = null)
    }
}

/**
 * The personal-data row: verified or still under review; tapping passes the state to the action.
 */
@Composable
fun OptionPersonDataUi(
    personDataUiState: PersonDataUiState,
    toPersonalDataInputPage: (PersonDataUiState) -> Unit,
) {
    // Only PASSED counts as done. Any other value shows the verifying text in blue.
    OptionRow(
        imageRes = R.drawable.icon_papers,
        titleRes = R.string.option_person_data,
        stateText = stringResource(
            if (personDataUiState == PersonDataUiState.PASSED) R.string.upload_completed else R.string.verifying
        ),
        stateColor = if (personDataUiState == PersonDataUiState.PASSED) gray757575 else blue2369F6,
        onClick = { toPersonalDataInputPage(personDataUiState) }
    )
}

/**
 * A document row: its title and the text of its review state; tapping passes the state to the
 * action, which opens the page, explains the refusal or tells it is under review.
 */
@Composable
fun OptionDocumentVerifyUi(
    documentsUiState: DocumentsVerifyUiFormat,
    documentsVerifyState: DocumentsVerifyState,
    navigateAction: (DocumentsVerifyState) -> Unit,
) {
    // This when is an exhaustive expression over the four states with no else branch, so adding a
    // DocumentsVerifyState value stops it from compiling until that value is mapped.
    val stateRes = when (documentsVerifyState) {
        DocumentsVerifyState.NONE -> documentsUiState.noneStrRes
        DocumentsVerifyState.PASSED -> documentsUiState.passedRes
        DocumentsVerifyState.ERROR -> documentsUiState.errorRes
        DocumentsVerifyState.VERIFYING -> documentsUiState.verifyingRes
    }
    OptionRow(
        imageRes = documentsUiState.imageRes,
        titleRes = documentsUiState.titleRes,
        stateText = stringResource(stateRes),
        stateColor = when (documentsVerifyState) {
            // The colour separates only ERROR (red) and VERIFYING (blue); NONE and PASSED share
            // gray.
            DocumentsVerifyState.ERROR -> redEB3B21
            DocumentsVerifyState.VERIFYING -> blue2369F6
            else -> gray757575
        },
        onClick = { navigateAction(documentsVerifyState) }
    )
}

/** The default date range of a date choice, until its page sets its own: the last 100 years. */
fun getDefaultSelectScopeDate(): DateSelectScope {
    // Calendar.getInstance reads today's date in the default time zone. MONTH is zero-based, which
    // is why 1 is added.
    val calendar = Calendar.getInstance()
    // The year is the calendar year minus 1911. The lower end of the range is 100 of those years
    // earlier.
    val year = calendar.get(Calendar.YEAR) - 1911
    val month = calendar.get(Calendar.MONTH) + 1
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    // The minimum keeps the month and day but turns 29 February into the 28th, because the year
    // 100 earlier is not always a leap year. On any other day both ends share the same month and
    // day.
    return DateSelectScope(
        maxDate = SelectDate(year, month, day),
        minDate = SelectDate(year - 100, month, if (month == 2 && day == 29) 28 else day)
    )
}

/**
 * Draws content in a view of its own and returns a function that renders that view, as laid out
 * now, into a bitmap: the photo editor crops its frame out of this picture.
 */
@Composable
fun captureBitmap(content: @Composable () -> Unit): () -> Bitmap {
    // The ComposeView is remembered, so the same view is hosted and drawn for the life of this
    // composition.
    val context = LocalContext.current
    val composeView = remember { ComposeView(context) }
    // AndroidView runs its factory once, so setContent is applied when the view is first created.
    AndroidView(factory = {
        composeView.apply { setContent { content() } }
    })
    // drawToBitmap renders the view at its current size and requires it to be laid out, throwing
    // IllegalStateException otherwise. Both editors call the returned function only from click
    // handlers, which run after layout.
    return { composeView.drawToBitmap() }
}
