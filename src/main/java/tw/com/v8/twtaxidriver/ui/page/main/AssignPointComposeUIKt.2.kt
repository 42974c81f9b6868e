package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tw.com.v8.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.Blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.RedEB3B21
import tw.com.v8.twtaxidriver.ui.theme.White

/**
 * Top bar for the assign-point page. It shows the rank name as the title, a close button that
 * calls appState.onBack(), and at most one action button, chosen by staticDisplay.
 */
@Composable
fun AssignPointAppBar(
    context: Context,
    driverState: DriverState,
    appState: MainPageState,
    pageState: AssignPointPageState,
    staticDisplay: StationDisplay,
    displayBgColor: Color,
    titleAlpha: Float,
    isCheckDisplayState: Boolean,
    modifier: Modifier = Modifier,
    checkCanAddSchedule: (Context) -> Boolean
) {
    // The title text falls back to empty when rankName is null. Its fade goes through
    // graphicsLayer, so a changing titleAlpha only affects drawing, not layout.
    TopAppBarCustomer(
        title = {
            Text(
                text = pageState.rankName.orEmpty(),
                modifier = Modifier.graphicsLayer { alpha = titleAlpha },
                color = White,
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = {
                    appState.onBack()
                },
                enabled = true
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "close"
                )
            }
        },
        actions = {
            if (isCheckDisplayState) {
                // No action button is shown unless isCheckDisplayState is true. Basic and Reserved
                // get the add-schedule button, and every other display gets the arbitrary-pickup
                // button.
                when (staticDisplay) {
                    StationDisplay.Basic,
                    StationDisplay.Reserved -> {
                        // When stationState is null, no button is shown for Basic or Reserved.
                        pageState.stationState?.let { stationState ->
                            // The add-schedule button is only offered once the driver is at the station
                            if (pageState.stationDistance <= 0.0) {
                                Button(
                                    onClick = {
                                        checkCanAddSchedule(context).apply {
                                            // If the check returns false, nothing is added here.
                                            // Any feedback to the driver has to come from
                                            // checkCanAddSchedule itself.
                                            if (this) {
                                                // Inside apply, this is stationState, so the id and
                                                // title passed on belong to the station.
                                                stationState.apply {
                                                    // A fleet of exactly 0 uses addSchedule. Any other
                                                    // value, including negative ones, uses
                                                    // addScheduleComplex.
                                                    if (driverState.fleet == 0L) {
                                                        pageState.addSchedule(this.id, this.title)
                                                    } else {
                                                        pageState.addScheduleComplex(this.id, this.title)
                                                    }
                                                }
                                            }
                                        }
                                    },
                                    modifier = Modifier.padding(end = 16.dp),
                                    shape = RoundedCornerShape(24.dp),
                                    colors = ButtonDefaults.textButtonColors(
                                        backgroundColor = Blue2369F6
                                    )
                                ) {
                                    //自由上車和預約的文字按鈕
                                    Text(
                                        text = stringResource(id = R.string.add_schedule),
                                        maxLines = 1,
                                        color = White,
                                        fontSize = 14.sp,
                                        overflow = TextOverflow.Visible,
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // This path skips both checkCanAddSchedule and the station-distance test.
                        Button(
                            onClick = {
                                //開啟任意上車功能，扣款上車
                                pageState.arbitraryPickup()
                            },
                            modifier = Modifier.padding(end = 16.dp),
                            shape = RoundedCornerShape(24.dp),
                            colors = ButtonDefaults.textButtonColors(
                                backgroundColor = RedEB3B21
                            )
                        ) {
                            // With maxLines 1 and Visible overflow, long labels are not ellipsized
                            // and may draw past the button's edge.
                            Text(
                                // 按鈕
                                text = stringResource(id = R.string.arbitrary_pickup),
                                maxLines = 1,
                                color = White,
                                fontSize = 14.sp,
                                overflow = TextOverflow.Visible,
                            )
                        }
                    }
                }
            }
        },
        bgColor = displayBgColor,
        elevation = 0.dp
    )
}
