/*
 * Draws the photo-edit controls inside a caller's ConstraintLayout: a centred title across the
 * top, a check icon at the top end, and two rotate icons in the bottom corners. The rotate icons
 * only step the shared rotationXUpdate state by 90 degrees in either direction and never touch the
 * image itself. Tapping the check icon crops the current snapshot using the photo view rectangle
 * and box size held by the caller. It then hands the result to TakePhotoViewModel and resets the
 * view model's rotation and edit state. The caller must fill snapShot before the check icon is
 * tapped.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
internal fun PhotoEditConstraintLayoutContent(
    scope: ConstraintLayoutScope,
    changed: Int,
    onHelpersChanged: () -> Unit,
    coroutineScope: CoroutineScope,
    snapShot: Ref.ObjectRef<ImageBitmap>,
    boxSize: MutableState<IntSize>,
    photoViewRect: MutableState<Rect>,
    viewModel: TakePhotoViewModel,
    rotationXUpdate: MutableFloatState,
) {

    // All refs and constrainAs calls must run inside the passed ConstraintLayoutScope; createRefs
    // here yields four refs, one for each child below.
    with(scope) {

        val (title, checkRoundImg, rotateLeftImg, rotateRightImg) = createRefs()
        Text(
            text = stringResource(R.string.edit_photo),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = white,
            fontSize = 24.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 33.dp.dpToSp(),
        )

        // The check icon sits in the top-end corner at its natural size and commits the edit when
        // tapped.
        Image(
            painter = painterResource(id = R.drawable.ic_check_on),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(checkRoundImg) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .clickable {
                    coroutineScope.launch {
                        // photoViewRect and boxSize are read at tap time, not at composition, so
                        // the latest values are used. snapShot.element!! throws if no bitmap has
                        // been captured yet. The values 50, 50 and 300 are fixed arguments.
                        val photoRealCrop = CropImageHelper.cropImageFromViewBox(
                            viewArea = photoViewRect.value,
                            boxSize = boxSize.value,
                            cropSource = snapShot.element!!,
                            cropX = 50,
                            cropY = 50,
                            expandRange = 300
                        )
                        // These run only after the crop call returns, all on the launched
                        // coroutine. The cropped ImageBitmap is converted to an Android Bitmap for
                        // the view model, then rotation is set back to 0, and then the edit is
                        // reset, in that order.
                        viewModel.updateImage(photoRealCrop.asAndroidBitmap())
                        viewModel.updateRotateX(0f)
                        viewModel.resetEdit()
                    }
                }
        )

        // The left rotate icon subtracts 90 from rotationXUpdate on each tap. The value is not
        // wrapped, so two taps starting from 0 give -180.
        Image(
            painter = painterResource(id = R.drawable.ic_rotate_ninty),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(rotateLeftImg) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .clickable { rotationXUpdate.floatValue -= 90f }
        )

        // Mirrored copy of the rotate icon for the opposite direction
        Image(
            painter = painterResource(id = R.drawable.ic_rotate_ninty),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(rotateRightImg) {
                    // The right rotate icon reuses the same drawable, flipped by rotationY = 180,
                    // and adds 90 per tap. One left tap followed by one right tap returns to the
                    // starting value.
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .graphicsLayer { rotationY = 180f }
                .clickable { rotationXUpdate.floatValue += 90f }
        )
    }
}
