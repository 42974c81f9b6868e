package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.white

// Photo edit bottom control: a title, a caption and three icon buttons laid out by constraints.
@Composable
fun PhotoEditBottomControl(
    modifier: Modifier = Modifier, //外層UI的size和padding修飾 (dp)
    @StringRes editDesRes: Int,
    checkOnCallback: () -> Unit,        //確認動作的 callback
    leftRotationCallback: () -> Unit,   //向左翻轉圖片
    rightRotationCallback: () -> Unit   //向右翻轉圖片
) {
    // Icon positions are measured from the parent edges, so the height passed in through modifier
    // decides where they sit vertically.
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
                    // Title is pinned to the top-left corner and sizes to its text.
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
                    // Starts at the title's start, so the caption shares its 24dp inset and sits
                    // 8dp below it.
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
                    // Equal 36dp start and end margins centre the check horizontally. Top 77 and
                    // bottom 40 centre it vertically within the space left between those margins.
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
                    // Equal start and end margins centre this icon horizontally. Top 59 and bottom
                    // 58 centre it in almost the full height.
                    start.linkTo(parent.start, 82.dp)
                    end.linkTo(parent.end, 82.dp)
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
                    // arrow points the other way. Equal start and end margins keep it horizontally
                    // centred.
                    start.linkTo(parent.start, 88.dp)
                    end.linkTo(parent.end, 88.dp)
                    top.linkTo(parent.top, 59.dp)
                    bottom.linkTo(parent.bottom, 58.dp)
                }
                .graphicsLayer { scaleX = -1f }
                .clickable { rightRotationCallback.invoke() }
        )
    }
}
