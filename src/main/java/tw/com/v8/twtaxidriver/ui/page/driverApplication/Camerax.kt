/*
 * Runs a three-step photo flow driven entirely by the shared TakePhotoViewModel, where
 * takePhotoState picks which screen TakePhotoTest draws. SelectPhotoMethod records a frame shape
 * in cropImageType and moves to PhotoEdit. PhotoEdit shows cropBitmap under a fixed frame sized
 * from that shape and lets the user pan, pinch-zoom and rotate it. On confirm, PhotoEdit crops the
 * frame's area out of a captured bitmap, writes the crop back into cropBitmap and switches to
 * PhotoCheck. PhotoCheck shows that crop in a circle with a precautions text. cropBitmap must
 * already be set before PhotoEdit, or no photo is drawn.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import kotlin.math.min
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.Black171A1C
import tw.com.v8.twtaxidriver.ui.theme.black66000000
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun TakePhotoTest(viewModel: TakePhotoViewModel) {
    // Reading takePhotoState here makes the screen swap whenever any screen writes a new state;
    // any value other than the three listed draws nothing.
    when (viewModel.takePhotoState) {
        TakePhotoState.SelectPhotoMethod -> SelectPhotoMethod(viewModel)
        TakePhotoState.PhotoEdit -> PhotoEdit(viewModel)
        TakePhotoState.PhotoCheck -> PhotoCheck(viewModel)
        else -> {}
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectPhotoMethod(
    viewModel: TakePhotoViewModel,
    modifier: Modifier = Modifier,
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // The sheet is open on entry. Dismissing it only hides the sheet and leaves takePhotoState
    // unchanged, so an empty Box remains.
    var showBottomSheet by remember { mutableStateOf(true) }
    Box(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        if (showBottomSheet) {
            ModalBottomSheet(
                onDismissRequest = { showBottomSheet = false },
                modifier = Modifier.navigationBarsPadding(),
                sheetState = sheetState,
            ) {
                Column {
                    Row(
                        modifier = Modifier
                            .height(40.dp)
                            .fillMaxWidth()
                            .clickable {
                                // The shape is written in the same click as the state switch, so
                                // PhotoEdit reads the chosen shape when it sizes its frame.
                                viewModel.cropImageType = CropImageType.Box
                                viewModel.takePhotoState = TakePhotoState.PhotoEdit
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Box",
                            modifier = Modifier.padding(start = 10.dp),
                            fontSize = 20.dp.dpToSp()
                        )
                    }
                    Row(
                        modifier = Modifier
                            .height(40.dp)
                            .fillMaxWidth()
                            .clickable {
                                // HorizontalFrame makes PhotoEdit's frame two thirds as tall as it
                                // is wide.
                                viewModel.cropImageType = CropImageType.HorizontalFrame
                                viewModel.takePhotoState = TakePhotoState.PhotoEdit
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "HorizontalFrame",
                            modifier = Modifier.padding(start = 10.dp),
                            fontSize = 20.dp.dpToSp()
                        )
                    }
                    Row(
                        modifier = Modifier
                            .height(40.dp)
                            .fillMaxWidth()
                            .clickable {
                                // StraightFrame falls into PhotoEdit's else branch, giving a frame
                                // one and a half times as tall as it is wide.
                                viewModel.cropImageType = CropImageType.StraightFrame
                                viewModel.takePhotoState = TakePhotoState.PhotoEdit
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "StraightFrame",
                            modifier = Modifier.padding(start = 10.dp),
                            fontSize = 20.dp.dpToSp()
                        )
                    }
                }
            }
        }
    }
}

@androidx.compose.runtime.Composable
fun PhotoCheck(
    viewModel: TakePhotoViewModel,
    modifier: Modifier = Modifier,
) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful recomposition, so the white status bar with dark
    // icons is reapplied each time this screen recomposes.
    SideEffect {
        systemUiController.setStatusBarColor(color = white, darkIcons = true)
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(white)
    ) {
        val (topBarBox, imgBox, shootBox, titleText, contentText, nextBtnBox) = createRefs()
        TopAppBarCustomer(
            title = { Text(text = stringResource(id = R.string.photography)) },
            modifier = Modifier
                .constrainAs(topBarBox) { top.linkTo(parent.top) }
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = ""
                )
            },
            backgroundColor = white,
            elevation = 0.dp,
        )
        // The image and the two texts are all inside this let because the texts are constrained to
        // imgBox. With a null cropBitmap, only the top bar and the confirm button show.
        viewModel.cropBitmap?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier
                    .size(200.dp)
                    .constrainAs(imgBox) {
                        // The 200dp circular crop is centred horizontally, 63dp below the top bar.
                        top.linkTo(topBarBox.bottom, 63.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(CircleShape)
            )
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(black66000000, CircleShape)
                    .constrainAs(shootBox) {
                        // The camera badge is pinned to the screen's end edge, not to the image's
                        // edge. Its bottom sits 10dp above the image's bottom.
                        end.linkTo(parent.end)
                        bottom.linkTo(imgBox.bottom, 10.dp)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_camera),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Text(
                text = stringResource(id = R.string.precautions),
                modifier = Modifier.constrainAs(titleText) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(imgBox.bottom, 40.dp)
                },
                color = black,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
            Text(
                text = stringResource(id = R.string.driving_application_precautions_content),
                modifier = Modifier.constrainAs(contentText) {
                    // The body text is indented 30dp from the title's start and fills the width up
                    // to 16dp from the screen end, so long text wraps.
                    start.linkTo(titleText.start, 30.dp)
                    top.linkTo(titleText.bottom, 18.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                },
                color = gray424242,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Normal
            )
        }
        // The button bar is anchored to the bottom of the screen independently of the bitmap, so
        // it shows even when cropBitmap is null.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .background(white)
                .constrainAs(nextBtnBox) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Divider(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(grayE0E0E0)
                    .align(Alignment.TopCenter)
            )
            Button(
                onClick = {},
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .height(49.dp),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = blue2369F6
                ),
                shape = RoundedCornerShape(12.dp),
                elevation = ButtonDefaults.elevation(0.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.hint_confirm),
                    color = white,
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Composable
fun PhotoEdit(
    viewModel: TakePhotoViewModel,
    modifier: Modifier = Modifier,
) {
    val systemUiController = rememberSystemUiController()
    // The value is read once per composition. The frameBox size callback captures it, so the frame
    // shape follows the value current at the last composition.
    val cropImageType = viewModel.cropImageType
    SideEffect {
        systemUiController.setStatusBarColor(color = black, darkIcons = false)
    }
    // Captured for the dp to px conversions inside the frameBox size callback, which runs outside
    // a composable scope.
    val density = LocalDensity.current
    // These four dp values describe the crop frame. They stay 0.dp until frameBox is first
    // measured.
    var boardWidthDp by remember { mutableStateOf(0.dp) }
    var boardHeightDp by remember { mutableStateOf(0.dp) }
    var startPaddingDp by remember { mutableStateOf(0.dp) }
    var topPaddingDp by remember { mutableStateOf(0.dp) }
    // The same frame in pixels, relative to the screen's top-left corner. Null until measured, and
    // that null gates both the mask drawing and the confirm action.
    var photoViewRect by remember { mutableStateOf<Rect?>(null) }
    // Gesture state applied through graphicsLayer. Zoom is a cumulative factor, offset is in
    // pixels, and rotationXUpdate is used as a Z rotation in degrees.
    var offset by remember { mutableStateOf(Offset.Zero) }
    var zoom by remember { mutableFloatStateOf(1f) }
    var rotationXUpdate by remember { mutableFloatStateOf(0f) }
    // Pixel size of the gesture box, which is also the area captured for the snapshot.
    var boxSize by remember { mutableStateOf(Size.Zero) }
    var imageSize by remember { mutableStateOf(Size.Zero) }
    // Scale between the image's pixel size and the box it is shown in; 1 until both are measured
    val rate by remember(boxSize, imageSize) {
        derivedStateOf {
            if (boxSize != Size.Zero && imageSize != Size.Zero) {
                // Choosing the smaller ratio makes the shown image cover the box. For example, a
                // 4000x3000 bitmap in a 1000x1500 box gives min(4, 2) = 2, so the image is drawn
                // at 2000x1500 px and overflows horizontally.
                min(imageSize.width / boxSize.width, imageSize.height / boxSize.height)
            } else {
                1f
            }
        }
    }
    // Scope for the confirm handler's coroutine.
    val scope = rememberCoroutineScope()
    // Set during composition; later invoked to render the edited photo into a bitmap
    lateinit var snapShot: () -> Bitmap
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        // Composition order sets drawing order here, so the mask and border added last sit above
        // the photo.
        val (photoBox, maskView, borderBox, bottomBar, frameBox) = createRefs()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(photoBox) { top.linkTo(parent.top) }
        ) {
            // snapShot is assigned while this content composes. The confirm handler calls it
            // later, so a confirm tap only works after this composition has run.
            snapShot = captureBitmap {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged { boxSize = it.toSize() }
                        .pointerInput(Unit) {
                            // The rotation argument is ignored and nothing clamps the values. Each
                            // gesture event multiplies zoom and adds its pan in pixels, so zoom
                            // and offset can grow without bound.
                            detectTransformGestures { _, pan, gestureZoom, _ ->
                                zoom *= gestureZoom
                                offset += pan
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Keyed on the bitmap, so imageSize is refreshed whenever cropBitmap is
                    // replaced. Until the effect runs, imageSize is zero and the image is laid out
                    // at zero size.
                    viewModel.cropBitmap?.let { bitmap ->
                        LaunchedEffect(bitmap) {
                            imageSize = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
                        }
                        // imageSize / rate is in pixels and toDpSize turns it into dp, so the
                        // laid-out size in pixels equals the cover-scaled size computed by rate.
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = "",
                            modifier = Modifier
                                .size(with(LocalDensity.current) { (imageSize / rate).toDpSize() })
                                .graphicsLayer(
                                    scaleX = zoom,
                                    scaleY = zoom,
                                    translationX = offset.x,
                                    translationY = offset.y,
                                    rotationZ = rotationXUpdate
                                )
                        )
                    }
                }
            }
        }
        // An invisible box spanning from the top of the screen to the top of the bottom bar. Only
        // its measured size is used, to place the crop frame.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(frameBox) {
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomBar.top)
                    height = Dimension.fillToConstraints
                }
                .onSizeChanged { size ->
                    with(density) {
                        val frameWidth = size.width.toDp()
                        val frameHeight = size.height.toDp()
                        // For a 360x600dp frame area, the board is 328dp wide. Its height is 328dp
                        // for Box, about 218.67dp for HorizontalFrame, and 492dp for
                        // StraightFrame, which gives a top padding of (600-492)/2 = 54dp.
                        startPaddingDp = 16.dp
                        boardWidthDp = frameWidth - startPaddingDp * 2
                        boardHeightDp = when (cropImageType) {
                            CropImageType.Box -> boardWidthDp
                            CropImageType.HorizontalFrame -> boardWidthDp * 2 / 3
                            else -> boardWidthDp * 3 / 2
                        }
                        topPaddingDp = (frameHeight - boardHeightDp) / 2
                        // Converting to pixels puts the rectangle in the same units as boxSize,
                        // which the confirm handler scales against.
                        photoViewRect = Rect(
                            offset = Offset(startPaddingDp.toPx(), topPaddingDp.toPx()),
                            size = Size(boardWidthDp.toPx(), boardHeightDp.toPx())
                        )
                    }
                }
        )
        // A fixed 210dp bar. frameBox ends at its top, so the frame is centred in the space above
        // it.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
                .background(Black171A1C)
                .constrainAs(bottomBar) { bottom.linkTo(parent.bottom) }
        ) {
            val (rotateText, confirmText) = createRefs()
            Text(
                text = "Rotate",
                modifier = Modifier
                    .constrainAs(rotateText) {
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable { rotationXUpdate += 90f },
                color = white,
                fontSize = 18.dp.dpToSp()
            )
            Text(
                text = stringResource(id = R.string.hint_confirm),
                modifier = Modifier
                    .constrainAs(confirmText) {
                        end.linkTo(parent.end, 16.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable {
                        scope.launch {
                            // A tap does nothing until both the frame and the gesture box have
                            // been measured. This also keeps the scale divisions below from
                            // dividing by zero.
                            val rect = photoViewRect ?: return@launch
                            if (boxSize == Size.Zero) return@launch
                            val bitmap = snapShot()
                            // Maps box pixels to snapshot pixels. For example, a 1080x1500 box
                            // captured as 540x750 gives a scale of 0.5, so a frame at (42, 200) of
                            // 996x996 becomes a crop at (21, 100) of 498x498.
                            val scaleX = bitmap.width / boxSize.width
                            val scaleY = bitmap.height / boxSize.height
                            // Bitmap.createBitmap throws IllegalArgumentException when x+width or
                            // y+height exceeds the snapshot's size. The crop replaces cropBitmap,
                            // so PhotoCheck and any later edit see the cropped image.
                            viewModel.cropBitmap = Bitmap.createBitmap(
                                bitmap,
                                (rect.left * scaleX).toInt(),
                                (rect.top * scaleY).toInt(),
                                (rect.width * scaleX).toInt(),
                                (rect.height * scaleY).toInt()
                            )
                            // The state switch comes after the assignment, so PhotoCheck composes
                            // with the new crop.
                            viewModel.takePhotoState = TakePhotoState.PhotoCheck
                        }
                    },
                color = white,
                fontSize = 18.dp.dpToSp()
            )
        }
        // Drawn only once the frame has been measured, so the first frame shows the photo without
        // a mask or border.
        photoViewRect?.let {
            // MaskedView gets the same padding and board size as the border box, plus 12dp, which
            // matches the border's corner radius.
            MaskedView(
                topPaddingDp,
                startPaddingDp,
                boardWidthDp,
                boardHeightDp,
                Modifier
                    .fillMaxSize()
                    .constrainAs(maskView) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                12.dp
            )
            // Placed with padding from the parent's top-left rather than with constraint margins.
            // The start padding is reused on the end side, so the frame is horizontally centred.
            Box(
                modifier = Modifier
                    .padding(start = startPaddingDp, top = topPaddingDp, end = startPaddingDp)
                    .size(boardWidthDp, boardHeightDp)
                    .border(2.dp, white, RoundedCornerShape(12.dp))
                    .constrainAs(borderBox) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
        }
    }
}
