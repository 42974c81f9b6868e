package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun ReservationDesHorizontal(
    pageIndex: Int,
    isNotShowNextTime: Boolean,
    modifier: Modifier = Modifier,
    nextPageAction: () -> Unit = {},
    swapNotShowNextTime: () -> Unit = {}
) {
    // Captured here so the size callback can convert pixels to dp.
    val density = LocalDensity.current
    val imageBoxHeight = remember { mutableStateOf(0.dp) }
    // Until the row has been measured, fall back to a fixed image height
    val imageHeight by remember(imageBoxHeight.value) {
        derivedStateOf {
            // A measured height of exactly 32dp also yields zero here, so it also falls back to
            // 506dp.
            if(imageBoxHeight.value.value == 0f)506.dp else imageBoxHeight.value
        }
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(black)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        val (frontLayout, bottomLayout) = createRefs()
        Row(
            modifier = Modifier
                .padding(start = 48.dp, top = 16.dp, end = 48.dp, bottom = 16.dp)
                .constrainAs(frontLayout) {
                    // fillToConstraints makes the row take exactly the space between the parent
                    // top and the bottom bar, not its content size.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    // Bias 0 pins the row to the top of that span.
                    linkTo(
                        top = parent.top,
                        bottom = bottomLayout.top,
                        bias = 0F
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .onSizeChanged {
                    with(density) {
                        // Convert the reported pixel height to dp and take 32dp off. At density 2,
                        // 600px gives 300dp − 32dp = 268dp. Writing this state recomposes the
                        // image at the measured size after the first layout pass.
                        imageBoxHeight.value = it.height.toDp() - 32.dp
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(white),
                contentAlignment = Alignment.TopStart
            ) {
                // With aspectRatio 1 the image is square, so its width equals imageHeight and the
                // white Box grows to match.
                Image(
                    painter = painterResource(
                        id = when (pageIndex) {
                            // Indices 0 and 1 pick their own drawable. Every other value,
                            // including negatives, uses the third one.
                            0 -> R.drawable.reservation_h_des_p1
                            1 -> R.drawable.reservation_h_des_p2
                            else -> R.drawable.reservation_h_des_p3
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .height(imageHeight)
                        .aspectRatio(1f)
                        .align(Alignment.TopCenter)
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(
                        id = when (pageIndex) {
                            0 -> R.string.pool_des_title_1
                            1 -> R.string.pool_des_title_2
                            else -> R.string.pool_des_title_3
                        }
                    ),
                    color = white,
                    fontSize = 22.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 33.dp.dpToSp()
                )
                Text(
                    text = stringResource(
                        id = when (pageIndex) {
                            0 -> R.string.pool_des_content_1
                            1 -> R.string.pool_des_content_2
                            else -> R.string.pool_des_content_3
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = white,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 25.dp.dpToSp()
                )
                // Only index 2 shows the toggle. Any other index past 1 still gets the third
                // page's image and texts, but without the toggle.
                if (pageIndex == 2) {
                    // clickable sits between background and the inner padding, so the whole
                    // coloured pill, padding included, reacts to taps.
                    Row(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .background(
                                color = if (isNotShowNextTime) white else gray25292D,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .clickable { swapNotShowNextTime() }
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(
                                id = if (isNotShowNextTime) R.drawable.ic_des_check_black else R.drawable.ic_des_check_gray
                            ),
                            contentDescription = ""
                        )
                        Text(
                            text = stringResource(id = R.string.do_not_show_next_time),
                            modifier = Modifier
                                .padding(start = 4.dp),
                            color = if (isNotShowNextTime) black else grayA2A6AA,
                            fontSize = 18.dp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 25.dp.dpToSp()
                        )
                    }
                }
            }
        }
        // The bottom bar is laid out in this same ConstraintLayout scope, so frontLayout can link
        // to its top.
        ReservationDesBottom(
            scope = this,
            reference = bottomLayout,
            pageIndex = pageIndex,
            nextPageAction = nextPageAction
        )
    }
}
