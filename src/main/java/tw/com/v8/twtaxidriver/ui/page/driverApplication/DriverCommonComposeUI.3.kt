package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BottomSingleButton
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.black66000000
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.white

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
    // System back runs the same backCallback as the toolbar arrow, so both ways out of the screen
    // behave alike.
    BackHandler { backCallback() }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(color = white)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // headerTab and bottomContainer are anchor points that centerContainer's top and bottom
        // link to.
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
        // Tapping this button only calls confirmCallback. Taking the picture again is reached by
        // tapping the photo itself.
        BottomSingleButton(
            modifier = Modifier.constrainAs(bottomContainer) { bottom.linkTo(parent.bottom) },
            titleStrRes = R.string.photo_clear_use_pic,
            buttonCallback = { confirmCallback() },
        )
        // Children are in no particular order within the ConstraintLayout. Only the constrainAs
        // links decide placement: header at the top, button at the bottom, this column between
        // them.
        Column(modifier = Modifier
            .constrainAs(centerContainer) {
                top.linkTo(headerTab.bottom)
                bottom.linkTo(bottomContainer.top)
                // Column height is fixed to the gap between the header's bottom and the button's
                // top. The verticalScroll then scrolls inside that gap instead of the content
                // running under the bottom button.
                height = Dimension.fillToConstraints
            }
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                cropBitmap?.let {
                    // The size, padding and shape lambdas are read only when cropBitmap is
                    // non-null. With a null bitmap the photo area is skipped entirely and the
                    // precautions text starts right under the header.
                    val photoWidth = getPhotoWidth()
                    val photoHeight = getPhotoHeight()
                    // The same value insets the 40dp camera badge from both the bottom and end
                    // edges. This lets a rounded clip shape keep the badge inside the visible
                    // photo.
                    val bottomEndPadding = getBottomEndPadding()
                    // The shape clips only the Image. The clickable retake area is still the full
                    // photoWidth × photoHeight rectangle, corners included.
                    val shape = getClipShape()
                    // The outer box spans the full width at photoHeight, and the inner photoWidth
                    // box is centred in it horizontally. For example, a 200dp photo on a
                    // 360dp-wide screen leaves 80dp on each side.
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
