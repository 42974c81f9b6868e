package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.white

// Manual paid check screen: a top bar, the list of paid details and a bottom bar
// with the confirm and repay buttons, laid out by a constraint layout.
@Composable
fun MissionFareManualPaidCheckContent(
    amount: Int,
    details: List<ManualPaidDetailItem>,
    modifier: Modifier = Modifier,
    dueAmount: Int = 0,
    onNavigateBack: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onRepay: () -> Unit = {}
) {
    ConstraintLayout(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxSize()
    ) {
        val (topBar, detailList, bottomBar) = createRefs()
        TopAppBarCustomer(
            title = {
                Text(
                    text = "現金",
                    color = white
                )
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topBar) {
                    // statusBarsPadding is part of the bar's measured height, so the list links
                    // below the status bar inset as well.
                    top.linkTo(parent.top)
                }
                .fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = white
                    )
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        // The bar is a fixed 89dp high. With 49dp buttons centred in it, 20dp stays above and
        // below them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(bottomBar) {
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // A 1dp line along the top edge of the bar separates it from the list above.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(gray25292D)
                    .align(Alignment.TopCenter)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            ) {
                // Both buttons take weight 1f, so each slot gets half the row, and the padding
                // sits inside that half. On a 360dp row each slot is 180dp, leaving 164dp and
                // 156dp of button.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f)
                        .height(49.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = blue2369F6
                    )
                ) {
                    Text(
                        text = "確定",
                        color = white
                    )
                }
                Button(
                    onClick = onRepay,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .weight(1f)
                        .height(49.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = white
                    )
                ) {
                    Text(
                        text = "重新指派",
                        color = black0A0A0B
                    )
                }
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(detailList) {
                    top.linkTo(topBar.bottom)
                    bottom.linkTo(bottomBar.top)
                    // fillToConstraints stretches the list from the top bar's bottom to the bottom
                    // bar's top, so it scrolls within that gap instead of wrapping its content and
                    // running under the bottom bar.
                    height = Dimension.fillToConstraints
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Text(
                    text = amount.toString(),
                    color = white
                )
            }
            // dueAmount defaults to 0, so "0" shows when the caller leaves it out. Both amounts
            // are shown as plain integers with no separators.
            item {
                Text(
                    text = dueAmount.toString(),
                    color = white
                )
            }
            // Each detail shows its type once, then one line per text, each followed by a divider.
            // An empty detailTextList shows only the type.
            items(details) { detailItem ->
                Text(
                    text = detailItem.detailType,
                    color = white,
                    modifier = Modifier.padding(horizontal = 10.dp),
                    maxLines = 1
                )
                // Every text is held to a single line, so longer texts do not wrap.
                detailItem.detailTextList.forEach { detailText ->
                    Text(
                        text = detailText,
                        color = white,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 20.dp),
                        maxLines = 1
                    )
                    Divider(
                        color = gray25292D,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}
