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

@Composable
fun CommonPhotoEdit(
    cropImageType: CropImageType
    ,photoBitmap: Bitmap?,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    setCropBitmapResultCallback: (CropBitmapResult) -> Unit
){
    val density = LocalDensity.current
    val statusBars = WindowInsets.statusBars.getTop(LocalDensity.current)
    val statusBarHeight = density.run { statusBars.toDp() }

    val boardWidth = remember { mutableStateOf(0.dp) }
    val boardHeight = remember { mutableStateOf(0.dp) }
    val startPadding = remember { mutableStateOf(0.dp) }
    val topPadding = remember { mutableStateOf(0.dp) }
    val photoViewRect = remember { mutableStateOf<Rect?>(null) }
    val photoViewPosition = remember { mutableStateOf(Offset.Zero) }
    val photoViewScale = remember { mutableFloatStateOf(1f) }
    val rotationXUpdate = remember { mutableFloatStateOf(0f) }
    val boxSize = remember { mutableStateOf(Size.Zero) }
    val imageSize = remember { mutableStateOf(Size.Zero) }

    // Smaller of the image-to-box width and height ratios; 1 until both sizes are known
    val scale: State<Float> = remember(boxSize.value, imageSize.value) {
        derivedStateOf {
            val currentBoxSize = boxSize.value
            val currentImageSize = imageSize.value
            // Stays 1 until both sizes have been reported, so the ratio never divides by an
            // unmeasured box.
            if (currentBoxSize != Size.Zero && currentImageSize != Size.Zero) {
                minOf(
                    currentImageSize.width / currentBoxSize.width,
                    currentImageSize.height / currentBoxSize.height
                )
            } else {
                1f
            }
        }
    }

    // Assigned while the photo Box composes; calling it before that first composition throws,
    // which is why it is only invoked from the confirm click.
    lateinit var snapShot: () -> Bitmap

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .navigationBarsPadding()
    ) {
        val (root, maskRef, frameRef, barRef, bottomRef, phototoolRef) = createRefs()
        // The photo fills from below the status bar to the parent bottom, so it also lies under
        // the control bar.
        Box(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(root) {
                top.linkTo(barRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }) {
            snapShot = captureBitmap {
                if (photoBitmap != null) {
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
                            // Layout size of the image. Writing it changes the remember keys of
                            // scale, so the ratio is recomputed.
                            boxSize.value = it.toSize()
                        }.drawWithContent {
                            // This is written during draw, so a changed size recomposes and
                            // recomputes scale.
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
                    // The bar is exactly the status bar inset, converted from px to dp, so the
                    // content starts below it.
                    height = Dimension.value(statusBarHeight)
                }
                .background(black)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(phototoolRef) {
                    top.linkTo(barRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(bottomRef.top)
                    // The tool Box fills the space between the bar and the control bar, and the
                    // mask is centred within it.
                    height = Dimension.fillToConstraints
                }
                .onSizeChanged { size ->
                    val photoToolMeasuredHeight = when(cropImageType) {
                        CropImageType.IDCARDFRONT -> {
                            (size.width / 2.1).toInt()
                        }
                        CropImageType.IDCARDBACK -> {
                            (size.width / 2.1).toInt()
                        }
                        CropImageType.DRIVINGLICENSEFRONT -> {
                            (size.width / 1.8).toInt()
                        }
                        CropImageType.DRIVINGLICENSEBACK -> {
                            (size.width / 1.8).toInt()
                        }
                        CropImageType.CAR -> {
                            (size.width / 2.2).toInt()
                        }
                        CropImageType.CERTIFICATE_FRONT -> {
                            (size.width / 1.8).toInt()
                        }
                        else -> { (size.width / 1.6).toInt() }

                    }
                    // These convert px to dp. With size 1080x1600 px, an ID card and density 3:
                    // width 360, height 514 / 3 ≈ 171.3, top (1600 - 514) / 2 = 543 in integer
                    // division, then / 3 = 181. The mask spans the full width and is centred
                    // vertically between the bar and the control bar.
                    val maskWidth = size.width / density.density
                    val maskHeight = photoToolMeasuredHeight / density.density
                    val maskTop = (size.height - photoToolMeasuredHeight) / 2 / density.density
                    val maskStart = 0f
                    photoViewRect.value =
                        Rect(maskStart, maskTop, maskStart + maskWidth, maskTop + maskHeight)
                    startPadding.value = maskStart.dp
                    topPadding.value = maskTop.dp
                    boardWidth.value = maskWidth.dp
                    boardHeight.value = maskHeight.dp
                }
        )

        // The control bar has a fixed height of 210 dp, and that fixes the height left for the
        // tool Box.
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
                coroutineScope.launch {
                    // Nothing is cropped until the tool Box has been measured and set the mask
                    // rect.
                    val rect = photoViewRect.value ?: return@launch
                    val captured = snapShot()
                    // The rect is in dp measured from the tool Box, which starts at the bar bottom
                    // like the captured root Box, so both share an origin. Bitmap.createBitmap
                    // throws if this rect runs past the captured bitmap.
                    val cropLeft = with(density) { rect.left.dp.roundToPx() }
                    val cropTop = with(density) { rect.top.dp.roundToPx() }
                    val cropWidth = with(density) { boardWidth.value.roundToPx() }
                    val cropHeight = with(density) { boardHeight.value.roundToPx() }
                    val croppedBitmap = Bitmap.createBitmap(captured, cropLeft, cropTop, cropWidth, cropHeight)
                    // The layout size of the image is returned together with the cropped bitmap.
                    setCropBitmapResultCallback(CropBitmapResult(croppedBitmap, boxSize.value))
                }
            },
            {
                // Rotation accumulates in 90 degree steps with no wrap and is applied as rotationZ
                // about the image centre.
                rotationXUpdate.floatValue -= 90f
            },
            {
                rotationXUpdate.floatValue += 90f
            }
        )

        // The mask and frame appear only after the tool Box has produced a rect, so a zero-size
        // frame is never drawn.
        if (photoViewRect.value != null) {
            // The mask fills the whole layout from the parent top. Its 12 dp corner matches the
            // frame's rounded border.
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
            // The frame is anchored at the bar bottom and offset by the mask top, so it lines up
            // with the cut-out.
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
