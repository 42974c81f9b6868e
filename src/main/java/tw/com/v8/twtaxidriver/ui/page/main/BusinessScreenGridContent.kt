/*
 * Builds the business-screen grid: an instance is passed where a LazyGridScope lambda is expected,
 * and invoking it adds one grid cell per entry of enableBtnList, in list order. Each cell picks an
 * icon from the button kind and hands clicks to BusinessScreenClickEnableBtn, which gets the
 * shared context, page state, driver state and view model. The button's string resource is shown
 * under the icon. The Reserve cell also reads reserveLen and overlays a count badge while that
 * count is positive.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.NoticeBadgeBox
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

/**
 * Grid content of the business screen: one clickable icon with an underlined label per enabled button.
 */
internal class BusinessScreenGridContent(
    private val enableBtnList: List<EnableBtn>,
    private val context: Context,
    private val appState: MainPageState,
    private val driverState: DriverState,
    private val viewModel: MainViewModel,
    private val reserveLen: State<Int>,
) : (LazyGridScope) -> Unit {

    /**
     * Grid content is only declared here; items lays cells out lazily, so each item lambda runs
     * when its cell is composed, not during this call.
     */
    override fun invoke(lazyGrid: LazyGridScope) {
        // Shared by every cell's lambda; each cell assigns it before its Image reads it, so within
        // one cell the resource matches that cell's button.
        var painter = 0
        with(lazyGrid) {
            // Item count follows the list size, so an empty list yields an empty grid; the index
            // is only used to look up the button.
            items(enableBtnList.size) { index ->
                val itemName = enableBtnList[index]
                // 设置图片
                painter = when (itemName) {
                    // Two pairs share an icon: MoneyRecord and NonCashQuery use the income image,
                    // while Statistic and Reserve use the reservation-list image; any other button
                    // falls back to the income image.
                    EnableBtn.MoneyRecord -> R.mipmap.common_income
                    EnableBtn.Statistic -> R.mipmap.common_reservation_list
                    EnableBtn.NonCashQuery -> R.mipmap.common_income
                    EnableBtn.Reserve -> R.mipmap.common_reservation_list
                    EnableBtn.Reconciliation -> R.mipmap.reconciliation
                    else -> R.mipmap.common_income

                }

                // The whole cell is the click target, so tapping the label also triggers the
                // button's action.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            onClick = BusinessScreenClickEnableBtn(
                                enableBtn = itemName,
                                context = context,
                                appState = appState,
                                driverState = driverState,
                                viewModel = viewModel,
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,

                    ) {
                    // Only Reserve wraps its icon in a Box so the badge can be layered on top;
                    // other buttons put the same top padding directly on the Image.
                    if (itemName == EnableBtn.Reserve) {
                        Box(
                            modifier = Modifier.padding(top = 30.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResource(id = painter),
                                contentDescription = "",
                                modifier = Modifier.size(150.dp, 120.dp)
                            )

                            // Reading the State during composition makes this cell recompose when
                            // the reservation count changes: for example, 0 hides the badge and 3
                            // shows it with "3".
                            val reserveLenValue: Int = reserveLen.value
                            if (reserveLenValue > 0) {
                                // The badge is aligned to the centre of the icon's Box, not to a
                                // corner.
                                NoticeBadgeBox(
                                    modifier = Modifier.align(Alignment.Center),
                                    backgroundColor = redEB3B21,
                                    badgeContent = { businessScreenBadgeContent(reserveCount = reserveLen) },
                                    radiusDp = 12.dp,
                                ) {}
                            }
                        }
                    } else {
                        Image(
                            painter = painterResource(id = painter),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 30.dp)
                                .size(150.dp, 120.dp)
                        )
                    }
                    // Label text comes from the enum's own string resource and is drawn underlined
                    // below the icon.
                    Text(
                        text = stringResource(itemName.nameRes),
                        color = Color(0xDDFFD816),
                        fontSize = 30.dp.dpToSp(),
                        style = TextStyle(textDecoration = TextDecoration.Underline),
                    )
                }
            }
        }
    }
}

/** The badge text over the Reserve icon: the number of booked reservations. */
@Composable
private fun businessScreenBadgeContent(reserveCount: State<Int>) {
    // Reads the same State again, so the number shown follows the current count whenever the badge
    // is displayed.
    Text(text = reserveCount.value.toString(), color = Color.White, fontSize = 12.dp.dpToSp())
}
