package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.Black
import tw.com.v8.twtaxidriver.ui.theme.Blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.Gray25292D
import tw.com.v8.twtaxidriver.ui.theme.GrayA2A6AA
import tw.com.v8.twtaxidriver.ui.theme.White

/**
 * Shows one of three description pages chosen by pageIndex. The checkbox state is owned by the
 * caller: isNotShowNextTime is only read here, and a tap reports back through swapNotShowNextTime.
 */
@Composable
fun ReservationDesStraight(
    pageIndex: Int = 0,
    isNotShowNextTime: Boolean = false, // 是否checkBox勾選
    modifier: Modifier = Modifier,
    nextPageAction: () -> Unit = {},
    swapNotShowNextTime: () -> Unit = {}
) {
    // Needed to turn the pixel width from onSizeChanged into dp for the image size.
    val density = LocalDensity.current
    // Stays 0.dp until the column has been measured once.
    var imageBoxWidth by remember { mutableStateOf(0.dp) }
    // Image side length, capped at 328.dp. An unmeasured width (0.dp) falls back to the full
    // 328.dp. For example, a 300.dp column gives 300.dp and a 400.dp column gives 328.dp. Keying
    // remember on imageBoxWidth rebuilds the derived value whenever the measured width changes.
    val isImgSizeTooSmall by remember(imageBoxWidth) {
        derivedStateOf {
            if (imageBoxWidth == 0.dp) {
                328.dp
            } else {
                // 判斷實際imageBox的size過小時，把圖片縮小至imageBox一樣大
                if (imageBoxWidth < 328.dp) imageBoxWidth else 328.dp
            }
        }
    }

    // System bar padding keeps the page and its bottom button clear of the status and navigation
    // bars.
    ConstraintLayout(
        modifier
            .fillMaxSize()
            .background(Black)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        val (box, buttonBox) = createRefs()

        Column(
            Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp
                )
                .background(Black)
                .constrainAs(box) {
                    top.linkTo(parent.top)
                    // Linked to the top of the button box so the content column sits above the
                    // fixed bottom bar. verticalScroll lets longer text scroll inside it.
                    bottom.linkTo(buttonBox.top)
                }
                .onSizeChanged {
                    // Placed after the side padding, so this width excludes the 16.dp start and
                    // end insets.
                    imageBoxWidth = density.run { it.width.toDp() }
                }
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            content = {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(White),

                    content = {
                        Image(
                            modifier = Modifier
                                .width(isImgSizeTooSmall)
                                .aspectRatio(1f)
                                .align(Alignment.TopCenter),
                            painter = painterResource(
                                id = when (pageIndex) {
                                    // Index 0 and 1 pick the first two pages, and any other value
                                    // shows the third. The title and content lookups below use the
                                    // same mapping, so all three must change together.
                                    0 -> R.drawable.reservation_des_p1
                                    1 -> R.drawable.reservation_des_p2
                                    else -> R.drawable.reservation_des_p3
                                }
                            ),
                            contentDescription = "",
                        )
                    },
                )
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    text = stringResource(
                        id = when (pageIndex) {
                            0 -> R.string.pool_des_title_1
                            1 -> R.string.pool_des_title_2
                            else -> R.string.pool_des_title_3
                        }
                    ),
                    color = White,
                    fontSize = 22.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    text = stringResource(
                        id = when (pageIndex) {
                            0 -> R.string.pool_des_content_1
                            1 -> R.string.pool_des_content_2
                            else -> R.string.pool_des_content_3
                        }
                    ),
                    color = White,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 25.dp.dpToSp()
                )
                if (pageIndex == 2) {
                    // The do-not-show toggle appears only when pageIndex is 2. Its background,
                    // icon and text colour all switch on isNotShowNextTime.
                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .background(
                                if (isNotShowNextTime) White else Gray25292D,
                                RoundedCornerShape(16.dp)
                            )
                            .clickable { swapNotShowNextTime() }
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        content = {
                            Image(
                                painter = painterResource(
                                    id = if (isNotShowNextTime) R.drawable.ic_des_check_black else R.drawable.ic_des_check_gray
                                ),
                                contentDescription = ""
                            )
                            Text(
                                modifier = Modifier.padding(start = 4.dp),
                                text = stringResource(id = R.string.do_not_show_next_time),
                                color = if (isNotShowNextTime) Black else GrayA2A6AA,
                                fontSize = 18.dp.dpToSp(),
                                fontWeight = FontWeight.Medium,
                                lineHeight = 25.dp.dpToSp()
                            )
                        }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        )

        // Bottom bar with a fixed 89.dp height, pinned to the parent bottom. The centred 49.dp
        // button leaves 20.dp above and below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(buttonBox) {
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.TopStart,
            content = {
                Divider(
                    thickness = 1.dp,
                    color = Gray25292D,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                )
                Button(
                    onClick = nextPageAction,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .align(Alignment.Center),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.textButtonColors(backgroundColor = Blue2369F6),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                    ),
                ) {
                    Text(text = "")
                }
            }
        )
    }
}
