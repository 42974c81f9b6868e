package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.ReservationJobData
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun MyTaskPage(
    appState: MainPageState,
    driverState: DriverState,
    mainSheetState: MainSheetState,
    isHorizontal: Boolean,
    modifier: Modifier = Modifier
) {
    val navController = appState.navController
    val context = LocalContext.current

    // Keyed on driverState, so this restarts only when that instance changes. It is cancelled when
    // the page leaves composition, so the 10-second check is skipped if the page is left sooner.
    LaunchedEffect(driverState) {
        //進入我的行程頁面後，更改目前訂單池類型為我的行程頁
        ReservationPoolState.currentReservationType = ReservationPageType.MyTask
        // Runs on every entry, before the delay, so the lateness check does not wait the 10
        // seconds.
        driverState.checkBookingJobLate()
        //等待10秒後檢查是否需要更新預約單列表
        delay(10000)
        if(DriverState.isUpdateBookingJobList){
            // The shared flag is cleared before refreshing, so a later entry does not refresh
            // again unless the flag is set anew.
            DriverState.isUpdateBookingJobList = false
            // The refresh is run on the main thread.
            withContext(Dispatchers.Main){
                refreshBookingJobList(context)
            }
        }
    }

    // In landscape, items are capped at 640dp wide and centred by the alignment below. In portrait
    // they fill the width.
    val itemModifier = if (isHorizontal) {
        Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .width(640.dp)
    } else {
        Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp)
    }

    val modifier = modifier.fillMaxSize()
    val horizontalAlignment = if (isHorizontal) Alignment.CenterHorizontally else Alignment.Start

    LazyColumn(modifier = modifier, horizontalAlignment = horizontalAlignment) {
        //沒有任何的我的行程預約訂單
        if (driverState.bookingJobStateList.isEmpty()) {
            item(key = "nonAnyScheduleTask") {
                nonAnyScheduleTaskContent()
            }
        }

        //我的行程訂單
        //目前不分待執行和執行中
        for (data in driverState.bookingJobStateList) {
            // LazyColumn rejects duplicate keys, so every jobID must be distinct and must differ
            // from "nonAnyScheduleTask" and "bottomSpace".
            item(key = data.jobID) {
                MyTaskJobItem(
                    modifier = itemModifier,
                    mainSheetState = mainSheetState,
                    data = data
                )
            }
        }

        //底部空白
        item(key = "bottomSpace") {
            // Added in every case, including when the list is empty and only the placeholder
            // shows.
            bottomSpaceContent()
        }
    }
}

private fun reservationDesPageScreenLambda40(state: MutableIntState): Int {
    return state.intValue
}

@Composable
private fun RowScope.PoolJobCarPrice(data: ReservationJobData) {
    // weight(1f) splits the row width equally with other weighted siblings.
    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        //預估車資標籤
        Text(
            text = stringResource(R.string.task_title_estimated_fare),
            modifier = Modifier.fillMaxWidth(),
            color = gray9E9E9E,
            fontSize = dpToSp(fontFormat.taskInfoTitleDp),
            fontWeight = fontFormat.taskInfoTitleWeight,
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(fontFormat.taskInfoTitleLineHeight)
        )
        //預估車資
        Text(
            text = stringResource(R.string.mission_money, data.estimatedFare),
            modifier = Modifier.fillMaxWidth(),
            color = white,
            fontSize = dpToSp(fontFormat.taskInfoDesDp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(fontFormat.taskInfoDesLineHeight)
        )
    }
}
