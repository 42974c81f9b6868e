package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.BlurredEdgeTreatment
import coil.compose.AsyncImage
import coil.request.ImageRequest
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.dashedBorder
import tw.com.v8.twtaxidriver.ui.state.apply.ReviewData
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.black66000000
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.red33EB3B21
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Draws one document slot in two modes. With isUseBitmap, it shows a picked bitmap or the uploaded
 * image with a review-state overlay. Otherwise, it shows either a red error tile or a dashed
 * upload prompt.
 */
@Composable
fun TaxiBaseDownLoadUi(
    context: Context,
    isVehicle: Boolean,
    review: ReviewData,
    @StringRes titleRes: Int,
    isUseBitmap: Boolean,
    modifier: Modifier = Modifier,
    errorBack: (context: Context, errorMsg: String, callBack: () -> Unit) -> Unit,
    callBack: () -> Unit
    ) {

    if (isUseBitmap) {
        Box(
            modifier = modifier.clickable {
                // The trailing lambda passes the review's errorMsg and the same callBack on to
                // errorBack, so the caller's error handler can still run callBack.
                review.clickAction(callBack) {
                    errorBack(context, review.errorMsg, callBack)
                }
            },
            contentAlignment = Alignment.TopStart
        ) {
            // A local bitmap takes priority over bitmapUrl. When bitmap is null, the image is
            // loaded from the URL below instead.
            review.bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp))
                )
                // Box draws children in declaration order, so this camera badge comes after the
                // image to sit on top of it at the bottom-right corner.
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp,bottom = 4.dp)
                        .size(40.dp)
                        .background(color = black66000000, shape = CircleShape)
                        .align(Alignment.BottomEnd)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_camera),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            } ?: run {
                // No local bitmap: load the uploaded image from its URL
                val modifier = when (review.verityState) {
                    // A PASSED image is blurred so the approved icon stands out. The edge
                    // treatment uses the same 12dp rounded shape so the blur stays inside the
                    // clipped corners. Modifier.blur has no effect below Android 12, so the image
                    // stays sharp there.
                    DocumentsVerifyState.PASSED -> Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp))
                        .blur(10.dp, BlurredEdgeTreatment(RoundedCornerShape(12.dp)))

                    else -> Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp))
                }

                // Only ERROR gets a color filter. BlendMode.Plus adds the translucent red over the
                // image rather than replacing its colors. States other than PASSED and ERROR show
                // the image with no overlay.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(review.bitmapUrl).build(),
                    contentDescription = null,
                    modifier = modifier,
                    contentScale = ContentScale.Fit,
                    colorFilter = if (review.verityState == DocumentsVerifyState.ERROR) ColorFilter.tint(
                        red33EB3B21, BlendMode.Plus
                    ) else null
                )

                if (review.verityState == DocumentsVerifyState.PASSED) {
                    Image(
                        painter = painterResource(id = if (isVehicle) R.drawable.ic_photo_small_approved else R.drawable.ic_photo_approved),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.Center)
                    )
                    // In PASSED state, the camera badge appears only when re-upload is allowed.
                    // The tap handler on the outer Box is attached either way.
                    if (review.canUploadInPassedState) {
                        Box(
                            modifier = Modifier
                                .padding(end = 4.dp,bottom = 4.dp)
                                .size(40.dp)
                                .background(color = black66000000, shape = CircleShape)
                                .align(Alignment.BottomEnd)) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_camera),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }
                }
                // The vehicle label is 40dp tall instead of 24dp because it uses the two-row
                // string.
                if (review.verityState == DocumentsVerifyState.ERROR) {
                    Box(
                        modifier = Modifier
                            .height(if (isVehicle) 40.dp else 24.dp)
                            .background(
                                redEB3B21,
                                RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 8.dp)
                            .align(Alignment.Center)
                    ) {
                        Text(
                            text = stringResource(
                                id = if (isVehicle) R.string.check_reason_upload_2row else R.string.check_reason_upload
                            ),
                            modifier = Modifier.align(Alignment.Center),
                            color = white,
                            fontSize = 14.dp.dpToSp(),
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            }
        }
    } else {
        // Without a bitmap, an ERROR tap goes straight to errorBack and skips review.clickAction.
        // The whole tile is painted red, not only the label.
        if (review.verityState == DocumentsVerifyState.ERROR) {
            Box(
                modifier = modifier
                    .background(
                        redEB3B21, RoundedCornerShape(12.dp)
                    )
                    .clickable {
                        errorBack(context, review.errorMsg, callBack)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .height(if (isVehicle) 40.dp else 24.dp)
                        .background(
                            redEB3B21,
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 8.dp)
                        .align(Alignment.Center)
                ) {
                    Text(
                        text = stringResource(
                            id = if (isVehicle) R.string.check_reason_upload_2row else R.string.check_reason_upload
                        ),
                        modifier = Modifier.align(Alignment.Center),
                        color = white,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        } else {

            // The lambda is keyed on review and callBack, so it is rebuilt only when one of them
            // changes rather than on every recomposition. Unlike the bitmap branch, clickAction
            // gets no error lambda here.
            val onClick = remember(review,callBack) {
                {
                    review.clickAction(callBack)
                }
            }
            // The dashed border comes before clickable in the chain, so it is drawn around the
            // same bounds that receive taps.
            Box(
                modifier = modifier.dashedBorder(1.dp, 12.dp, gray9E9E9E).clickable (onClick = onClick), contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_photo_upload),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(id = R.string.click_here_start_uploading),
                        modifier = Modifier.padding(top = 4.dp),
                        color = blue2369F6,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.Underline
                    )
                    // titleRes names the document being requested and appears under the generic
                    // upload prompt.
                    Text(
                        text = stringResource(id = titleRes),
                        modifier = Modifier.padding(top = 7.dp),
                        color = black,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}
