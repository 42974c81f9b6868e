package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.theme.Gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.RedEB3B21

@Composable
private fun RowScope.PoolJobRate(
    rate: Number
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.task_title_car_type_rate),
            modifier = Modifier.fillMaxWidth(),
            color = Gray9E9E9E,
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
            textAlign = TextAlign.Center,
            lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp()
        )

        // Number's own toString is used, so Int 2 shows "x2" but Double 2.0 shows "x2.0".
        Text(
            text = "x${rate}",
            modifier = Modifier.fillMaxWidth(),
            color = RedEB3B21,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp()
        )
    }
}

@Composable
fun ReservationDesPageScreen(
    appState: MainPageState,
    reservationPoolHandle: ReservationPoolHandle,
    isHorizontal: Boolean
) {
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)
    val pageIndex = remember { mutableIntStateOf(0) }

    val isNotShowNextTime = remember { mutableStateOf(false) }

    // Steps through the first description pages, then leaves for the reservation page.
    val nextPageAction = remember {
        // The lambda holds the state objects, not their values, so each press reads the current
        // page and checkbox even though it is created only once.
        mutableStateOf<() -> Unit>({
            when (pageIndex.intValue) {
                // Pages 0 and 1 advance; pressing next on page 2 leaves, so there are three pages.
                0, 1 -> {
                    pageIndex.intValue += 1
                }

                else -> {
                    // The checkbox is read only on leaving, so toggling it back off before the
                    // last page means nothing is saved.
                    if (isNotShowNextTime.value) {
                        reservationPoolHandle.setDesPageDisable()
                    }

                    try {
                        // The description page is popped first, then the stack is cleared back to
                        // the start destination, so back from "Reservation" never returns here.
                        appState.navController.navigateUp()
                        appState.navController.navigate("Reservation") {
                            popUpTo(appState.navController.graph.startDestinationId)
                            launchSingleTop = true
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        })
    }

    if (isHorizontal) {
        ReservationDesHorizontal(
            pageIndex.intValue,
            isNotShowNextTime.value,
            onNext = {
                nextPageAction.value.invoke()
            }, onToggle = {
                isNotShowNextTime.value = !isNotShowNextTime.value
            })
    } else {
        ReservationDesStraight(
            pageIndex.intValue,
            isNotShowNextTime.value,
            onNext = {
                nextPageAction.value.invoke()
            }, onToggle = {
                isNotShowNextTime.value = !isNotShowNextTime.value
            })

    }
}

private fun Int.sec2String(
    context: Context
): String {
    // 45 gives the seconds string with 45; 125 gives the minute-second string with 2 and 5.
    return if (this < 60) {
        context.getString(R.string.second, this)
    } else {
        context.getString(R.string.minute_second, this / 60, this % 60)
    }
}
