package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.MsgBox
import tw.com.v8.twtaxidriver.model.MsgUiBox
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.BookingJobState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The main screen's bottom sheet: the business-state header (or a collapse bar once expanded),
 * system messages, the next booked job and the nearby ranks, laid out by MainPageSheetListScope.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainPageSheetContent(
    mainPageState: MainPageState,
    sheetState: MainSheetState,
    bottomSheetState: BottomSheetState,
    assignPointPageState: AssignPointPageState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    noticeInfos: List<MsgUiBox>,
    driverState: DriverState,
    systemMsgCloseCallback: (Int) -> Unit,
    showFun: Boolean,
) {
    val isDisplayNoItem = remember(noticeInfos) {
        derivedStateOf { driverState.stationsSorted.isEmpty() && driverState.bookingJobStateList.isEmpty() && noticeInfos.isEmpty() }
    }
    val firstBookingJob = remember { derivedStateOf { driverState.bookingJobStateList.firstOrNull() ?: BookingJobState() } }
    val showSpace = remember { mutableStateOf(true) }
    LazyColumn(
        modifier = Modifier.fillMaxWidth().background(black0A0A0B),
        content = MainPageSheetListScope(
            showFun, driverState, sheetState, mainPageState, assignPointPageState, noticeInfos,
            systemMsgCloseCallback, mainBottomSheetDialogState,
            { mainPageState.coroutineScope.launch { bottomSheetState.expand() } },
            bottomSheetState, isDisplayNoItem, firstBookingJob, showSpace
        )
    )
}

/** The collapsed sheet's header: the car's business state; tapping it opens the state page. */
@Composable
fun SheetShowFun(
    driverState: DriverState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    mainPageState: MainPageState,
    isExpanded: Boolean,
    navigateToExpandCallback: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.clickable { mainPageState.navController.navigate(OtherSections.BusinessState.name) }) {
                Text(
                    text = driverState.sheetTitle.ifEmpty { stringResource(driverState.displayState.nameRes) },
                    color = driverState.displayState.color,
                    fontSize = 24.dp.dpToSp(),
                )
                Text(text = driverState.sheetFunDes, color = gray9E9E9E, fontSize = 14.dp.dpToSp())
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { mainBottomSheetDialogState.showDeviceStateDialog() }) {
                    Text(text = stringResource(R.string.device_title), color = white)
                }
                if (!isExpanded) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_up),
                        contentDescription = null,
                        tint = white,
                        modifier = Modifier.clickable(onClick = navigateToExpandCallback)
                    )
                }
            }
        }
    }
}

/** The sheet's rows below its header. */
fun LazyListScope.SheetListContent(
    driverState: DriverState,
    mainSheetState: MainSheetState,
    mainPageState: MainPageState,
    assignPointPageState: AssignPointPageState,
    isDisplayNoItem: Boolean,
    firstBookingJob: BookingJobState,
    noticeInfos: List<MsgUiBox>,
    systemMsgCloseCallback: (Int) -> Unit,
) {
    if (noticeInfos.isNotEmpty()) {
        item(key = "systemMsg") {
            val width = LocalConfiguration.current.screenWidthDp.dp
            LazyRow(
                modifier = Modifier.fillMaxWidth().height(140.dp),
                content = SheetListContentItems(noticeInfos, mainPageState, systemMsgCloseCallback, remember { mutableStateOf(width) })
            )
        }
    }
    if (firstBookingJob.jobID.isNotEmpty()) {
        item(key = "firstBookingJob") { ScheduleTaskListItem(mainSheetState, firstBookingJob) }
    }
    val stations = driverState.stationsSorted
    items(stations.size, key = { "station" + stations[it].rankId }) { index ->
        SimpleAssignPointStationItem(stations, mainPageState, assignPointPageState, mainSheetState, driverState)(this, index)
    }
    if (isDisplayNoItem) {
        item(key = "noItem") {
            Text(
                text = stringResource(R.string.assign_no_rank_detail),
                color = gray9E9E9E,
                modifier = Modifier.fillMaxWidth().padding(24.dp)
            )
        }
    }
}

/** One system message card; the close mark drops it from the sheet. */
@Composable
fun SystemMsgUi(
    mainPageState: MainPageState,
    msgInfo: MsgBox,
    modifier: Modifier = Modifier,
    closeCallback: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 8.dp)
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = msgInfo.title, color = white, fontSize = 18.dp.dpToSp(), modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.cancel),
                modifier = Modifier.clickable(onClick = closeCallback)
            )
        }
        Text(text = msgInfo.content, color = gray9E9E9E, fontSize = 14.dp.dpToSp(), maxLines = 3)
    }
}

/** A nearby rank: its name, waiting cars and distance, with the join or leave button. */
@Composable
fun StationStateUi(
    appState: MainPageState,
    stationState: StationState,
    assignPointPageState: AssignPointPageState,
    mainSheetState: MainSheetState,
    modifier: Modifier = Modifier,
    isDetail: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .clickable(enabled = !isDetail) {
                assignPointPageState.updateStation(stationState)
                mainSheetState.setAssignPoint(stationState)
                appState.navController.navigate(OtherSections.AssignPointDetail.name)
            }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stationState.rankName.orEmpty(), color = white, fontSize = 20.dp.dpToSp())
            Text(
                text = "${stationState.wait} / ${stationState.send} / ${stationState.keep}   ${stationState.getCurrentStatusDescrption()}",
                color = gray9E9E9E,
                fontSize = 14.dp.dpToSp()
            )
        }
        StationJoinButton(stationState, mainSheetState)
    }
}

/** A high-speed-rail rank: same row, its queue lives in the high-speed-rail pages. */
@Composable
fun HighSpeedRailStateUi(
    appState: MainPageState,
    stationState: StationState,
    mainSheetState: MainSheetState,
    driverState: DriverState,
    modifier: Modifier = Modifier,
    isDetail: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .clickable(enabled = !isDetail) { appState.navController.navigate("HighSpeedRailList") }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stationState.rankName.orEmpty(), color = white, fontSize = 20.dp.dpToSp(), modifier = Modifier.weight(1f))
        if (!driverState.isSuspensionHSRIVE) StationJoinButton(stationState, mainSheetState)
    }
}

@Composable
private fun StationJoinButton(stationState: StationState, mainSheetState: MainSheetState) {
    // The rows are the nearby ranks' list (P310B); the join answer (P3103) marks the driver's rank in AddStationState.
    val isJoin = AddStationState.checkRankIdDisplayState(stationState.rankId) == StationDisplay.Schedule
    TextButton(
        onClick = { if (isJoin) mainSheetState.exitRank(stationState) else mainSheetState.joinRank(stationState) },
        modifier = Modifier.background(if (isJoin) redEB3B21 else blue2369F6, RoundedCornerShape(24.dp))
    ) {
        Text(
            text = stringResource(if (isJoin) R.string.exit_rank_title else R.string.add_schedule),
            color = white
        )
    }
}

/** The lambdas MainPageSheetListScope shows: the expanded title, its collapse mark, the end space. */
object ComposableSingletonsSheetContentUIKt {
    val lambda_1: @Composable () -> Unit = {
        Text(text = DriverState.businessStateTitle, color = white, fontSize = 20.dp.dpToSp())
    }
    val lambda_2: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_arrow_up), contentDescription = null, tint = Color.White)
    }
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.navigationBarsPadding().height(56.dp))
    }
}
