package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.RegisterStatus
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.ReservationJobDataForUI
import tw.com.v8.twtaxidriver.ui.common.SwipeButton
import tw.com.v8.twtaxidriver.ui.state.reservationPool.PoolItemBtnState
import tw.com.v8.twtaxidriver.ui.theme.Blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.Blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.BlueA7C3FB
import tw.com.v8.twtaxidriver.ui.theme.Gray757575
import tw.com.v8.twtaxidriver.ui.theme.Gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.GrayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.GrayF5F5F5
import tw.com.v8.twtaxidriver.ui.theme.Red761E11
import tw.com.v8.twtaxidriver.ui.theme.RedEB3B21
import tw.com.v8.twtaxidriver.ui.theme.RedFBD8D3

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
private fun AcceptJobBtn(
    modifier: Modifier = Modifier,
    jobDataForUi: ReservationJobDataForUI,
    coroutineScope: CoroutineScope,
    isHorizontal: Boolean,
    onDragDone: () -> Unit,
    onClick: () -> Unit
) {

    // The Context is read during composition because sec2String needs it to format the countdown.
    val rawContext = LocalContext.current

    // Any other btnType draws nothing, so the item gets no button and no top padding.
    when (jobDataForUi.btnType) {
        PoolItemBtnState.SwipeBtn -> {
            // The caller's modifier is applied only here. The other two branches start from a
            // fresh Modifier, so the caller's modifier has no effect on them. The swipe area takes
            // 70% of the width in horizontal layout and 90% otherwise.
            SwipeButton(
                modifier = modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(49.dp),
                swipeItemTitle = when (jobDataForUi.jobStatus) {
                    // REGISTERED and UNREGISTERED include the remaining countdown in the label.
                    // Any status not listed gives an empty title, but the swipe stays enabled.
                    RegisterStatus.AVAILABLE -> stringResource(R.string.take_orders)
                    RegisterStatus.REGISTERED -> stringResource(
                        R.string.unregister_reservation,
                        sec2String(jobDataForUi.countDownSec, rawContext)
                    )

                    RegisterStatus.UNREGISTERED -> stringResource(
                        R.string.register_reservation,
                        sec2String(jobDataForUi.countDownSec, rawContext)
                    )

                    else -> {
                        ""
                    }
                },
                background = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                    // REGISTERED uses the red palette here, while loading and for the spinner,
                    // because swiping unregisters the job. All other statuses use blue.
                    Red761E11
                } else {
                    Blue0A1F4A
                },
                swipeItemBkgColor = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                    RedEB3B21
                } else {
                    Blue2369F6
                },
                swipeItemTextColor = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                    RedFBD8D3
                } else {
                    BlueA7C3FB
                },
                coroutineScope = coroutineScope,
                isEnable = true,
                boxWidthFraction = if (isHorizontal) 0.7f else 0.9f,
                swipeItemHorizontalPadding = 18.dp,
                onDragDone = onDragDone
            )
        }

        PoolItemBtnState.StringBtn -> {
            // Only a REGISTERED job can be tapped, to check its result. Every other status shows a
            // disabled "expired" button. Each colour set uses the same value for enabled and
            // disabled, so the colour follows the job status and not the enabled flag.
            Button(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(49.dp),
                onClick = onClick,
                shape = RoundedCornerShape(12.dp),
                enabled = (jobDataForUi.jobStatus == RegisterStatus.REGISTERED),
                colors = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                    ButtonDefaults.buttonColors(backgroundColor = Blue2369F6,
                        disabledBackgroundColor = Blue2369F6
                    )
                } else {
                    ButtonDefaults.buttonColors(backgroundColor = GrayEEEEEE,
                        disabledBackgroundColor = GrayEEEEEE
                    )
                },
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                )
            ) {
                Text(
                    text = stringResource(
                        id =
                        if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                            R.string.check_result
                        } else {
                            R.string.expired
                        }
                    ),
                    style = TextStyle(
                        fontSize = 18.dp.dpToSp(),
                        fontWeight = FontWeight(500),
                        letterSpacing = 1.25.dp.dpToSp(),
                        lineHeight = 25.dp.dpToSp()
                    ),
                    color = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                        Color.White
                    } else {
                        Gray757575
                    }
                )
            }
        }

        PoolItemBtnState.Loading -> {
            // This button is always disabled, so onClick never fires while loading. The disabled
            // background matches the normal one, so the spinner keeps the colour of the job's
            // status and does not turn into the default grey.
            Button(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(49.dp),
                onClick = onClick,
                shape = RoundedCornerShape(12.dp),
                enabled = false,
                colors = when (jobDataForUi.jobStatus) {
                    RegisterStatus.REGISTERED -> {
                        ButtonDefaults.buttonColors(
                            backgroundColor = RedEB3B21,
                            disabledBackgroundColor = RedEB3B21
                        )
                    }

                    // AVAILABLE and UNREGISTERED share the blue loading colours. Any other status
                    // falls back to grey.
                    RegisterStatus.UNREGISTERED, RegisterStatus.AVAILABLE -> {
                        ButtonDefaults.buttonColors(
                            backgroundColor = Blue2369F6,
                            disabledBackgroundColor = Blue2369F6
                        )
                    }

                    else -> {
                        ButtonDefaults.buttonColors(
                            backgroundColor = GrayF5F5F5,
                            disabledBackgroundColor = GrayF5F5F5
                        )
                    }
                },
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                )
            ) {

                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 2.5.dp,
                    color = when (jobDataForUi.jobStatus) {
                        RegisterStatus.UNREGISTERED, RegisterStatus.AVAILABLE -> BlueA7C3FB
                        RegisterStatus.REGISTERED -> RedFBD8D3
                        else -> Gray9E9E9E
                    },
                )
            }
        }

        else -> {
        }
    }
}
