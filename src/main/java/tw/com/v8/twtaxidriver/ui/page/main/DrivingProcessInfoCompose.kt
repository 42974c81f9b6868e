/*
 * Builds the Compose screens a driver uses while carrying out a job: the live screen of the
 * current job, the detail screen of one scheduled job, and the list of scheduled jobs.
 * DriverProcessScreen and ScheduleProcessScreen each place a top bar, a scrolling list and a fixed
 * bottom action area in a ConstraintLayout. The LazyListScope builders fill that list by reading
 * the section lists of a DrivingProcessState and adding one keyed item for each section that is
 * shown. getNavigationDataList and getReserveNavigationDataList pick which start and end addresses
 * become navigation entries, based on the job type and, for the live screen, the job's
 * MainScreenState. missionArriveAction and missionPaymentAction send the start or end of a job
 * either to an agreement page or to the start process or payment check. Shared flags in
 * MissionPageState, FareState.paymentState and DriverState connect these screens to code
 * elsewhere, for example to show a wait dialog while a check runs.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SwipeButton
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationType
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.green04311E
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellow4C2F04
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D

/**
 * Live screen of the current job, which is read from ApplicationStateManager rather than passed
 * in; with no job it only navigates back. After the job branch it also handles the FareState
 * payment flags, and it reads them whether or not a job exists.
 */
@Composable
fun DriverProcessScreen(
    appState: MainPageState,
    missionPageState: MissionPageState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    cannedMessageEditState: CannedMessageEditState,
    fareState: FareState,
    modifier: Modifier = Modifier
) {
    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        false
    )

    // Passes true here, while the two schedule screens in this file pass false.
    SecureStateUpdate(appState, true)

    val context = LocalContext.current

    // Read again on each recomposition; inside the non-null branch the job is smart-cast, so every
    // builder below receives a non-null Job.
    val job = ApplicationStateManager.getJob()
    if (job != null) {
        // The stage value (MissionPrepare, MissionArrive, MissionProgress or another value)
        // decides both the navigation entries and the bottom action.
        val mainScreenState = mainScreenState(job)
        val drivingProcessState = missionPageState.drivingProcessState
        // Remembered per job and stage, so a stage change rebuilds the list; for example, moving
        // from MissionArrive to MissionProgress drops the Start entry of a non-quotation,
        // non-Electricity job.
        val navigationDataList = getNavigationDataList(job, mainScreenState, drivingProcessState.jobRequireType)

        // Clears the paying flag when the screen first composes, or when a different FareState
        // instance is passed, so the screen starts with no payment marked as running.
        LaunchedEffect(fareState) {
            fareState.paymentState.isPayingProcess = false
        }

        // With the disposer below, this keeps isDrivingProcessInUi true from the first composition
        // until the screen leaves composition, so other code can test whether this page is
        // showing.
        LaunchedEffect(missionPageState) {
            missionPageState.isDrivingProcessInUi = true
        }

        DisposableEffect(missionPageState) {
            onDispose {
                missionPageState.isDrivingProcessInUi = false
            }
        }

        //機上等待的相關處理
        LaunchedEffect(job) {
            // Keyed only by job, so this runs on entry and when the job object changes, using the
            // stage computed in that composition; a stage change on the same job instance does not
            // rerun it. Wine and TimeToTime jobs skip the wait check, and
            // missionUiState.isCheckWait limits checkWait to one call for as long as that flag
            // stays set.
            when (mainScreenState) {
                MainScreenState.MissionArrive -> {
                    val requireType = job.jobExInfo?.requireType
                    if (!notCheckTimeList.contains(requireType) && !appState.missionUiState.isCheckWait) {
                        missionPageState.checkWait()
                        appState.missionUiState.isCheckWait = true
                    }
                }
                else -> {}
            }
        }

        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .background(black0A0A0B)
        ) {
            // The top bar is pinned to the parent top and the bottom box to the parent bottom, and
            // the list is stretched between them.
            val (topRef, bottomRef, listRef) = createRefs()

            TopAppBarCustomer(
                title = {},
                modifier = Modifier
                    .statusBarsPadding()
                    .constrainAs(topRef) {
                        top.linkTo(parent.top)
                    }
                    .fillMaxWidth()
                    .height(62.dp),
                navigationIcon = {
                    IconButton(
                        onClick = {
                            appState.navController.navigateUp()
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "back",
                            tint = white
                        )
                    }
                },
                actions = {},
                backgroundColor = black0A0A0B,
                elevation = 0.dp
            )

            // fillToConstraints sizes the list to exactly the gap between the bar and the action
            // area, so the fixed bottom box does not cover the last items.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(listRef) {
                        top.linkTo(topRef.bottom)
                        bottom.linkTo(bottomRef.top)
                        height = Dimension.fillToConstraints
                    }
            ) {
                commonDrivingProcessInfo(
                    context,
                    appState,
                    drivingProcessState,
                    mainScreenState,
                    missionPageState,
                    navigationDataList,
                    cannedMessageEditState,
                    job
                )
            }

            // Fixed 89dp action area whose content changes with the job stage; any stage other
            // than the three handled below leaves it empty.
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .height(89.dp)
                    .constrainAs(bottomRef) {
                        bottom.linkTo(parent.bottom)
                    }
                    .background(black0A0A0B),
                contentAlignment = Alignment.TopStart
            ) {

                when (mainScreenState) {
                    MainScreenState.MissionPrepare -> {
                        // Electricity (jump-start) jobs show their own arrive text; every other
                        // type, including a null requireType, gets the general text.
                        val swipeText = if (job.jobExInfo?.requireType != JobRequireType.Electricity) {
                            R.string.swipe_right_arrive_point
                        } else {
                            R.string.swipe_right_arrive_electricity_point
                        }
                        // remember(job) keeps the same onSwipe callback across recompositions and
                        // builds a new one only when the job changes, so the callback always holds
                        // the current job.
                        SwipeButton(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            text = stringResource(swipeText),
                            backgroundColor = green04311E,
                            textColor = green0EA465,
                            thumbColor = green0EA465,
                            coroutineScope = appState.coroutineScope,
                            onSwipe = remember(job) { DriverProcessArrivedPointAction(missionPageState, job, context) }
                        )
                    }
                    MainScreenState.MissionArrive -> {
                        // On arrival the screen shows a tap button instead of a swipe.
                        // DriverProcessStartLabel supplies its content, and its click callback is
                        // remembered per job like the swipe callbacks.
                        Button(
                            onClick = remember(job) { DriverProcessArriveAction(context, job, missionPageState, appState) },
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .fillMaxWidth()
                                .height(57.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6),
                            content = DriverProcessStartLabel(job)
                        )
                    }
                    MainScreenState.MissionProgress -> {
                        // Example: a Wine or TimeToTime job shows swipe_right_input_mileage; a job
                        // of any other type, or with no requireType, shows
                        // swipe_right_input_amount.
                        val swipeText = if (!notCheckTimeList.contains(job.jobExInfo?.requireType))
                            R.string.swipe_right_input_amount else R.string.swipe_right_input_mileage
                        SwipeButton(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            text = stringResource(swipeText),
                            backgroundColor = red46120A,
                            textColor = redEB3B21,
                            thumbColor = redEB3B21,
                            coroutineScope = appState.coroutineScope,
                            onSwipe = remember(job) { DriverProcessPaymentAction(context, job, missionPageState, appState, fareState) }
                        )
                    }
                    else -> {}
                }

            }

        }
    } else {
        // With no current job there is nothing to show, so the screen goes back once; the Unit key
        // stops this from repeating on recomposition.
        LaunchedEffect(Unit) {
            appState.navController.navigateUp()
        }
    }

    // Runs in the composition body, not in an effect, so the flag is cleared before callP4D12 to
    // stop the next recomposition from sending the request again.
    if (fareState.paymentState.isNeedCheckP4D11) {
        fareState.paymentState.isNeedCheckP4D11 = false
        callP4D12(context, appState, fareState)

    }

    // The blocking wait dialog is drawn while either check flag is set at composition time.
    if (fareState.paymentState.isCheckP4D12 || fareState.paymentState.isCheckP4D10ForFoodMission) {
        MessageProgressDialog(stringResource(R.string.please_wait))
    }

}

/**
 * Detail screen of the scheduled job held by scheduleTaskState. isHorizontal switches between a
 * two-column layout and a single scrolling column built from the same three builders.
 */
@Composable
fun ScheduleProcessScreen(
    appState: MainPageState,
    missionPageState: MissionPageState,
    scheduleTaskState: ScheduleTaskState,
    cannedMessageEditState: CannedMessageEditState,
    isHorizontal: Boolean,
    modifier: Modifier = Modifier
) {
    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        false
    )

    SecureStateUpdate(appState, false)

    // The job and its driving state come from scheduleTaskState, not from ApplicationStateManager
    // as on the live screen.
    val scheduleJobObj = scheduleTaskState.getScheduleJobObj()
    val scheduleDrivingProcessState = scheduleTaskState.scheduleDrivingProcessState

    val context = LocalContext.current

    val reserveNavigationDataList = getReserveNavigationDataList(scheduleJobObj, scheduleDrivingProcessState.jobRequireType)

    // Runs checkScheduleJobTime when the screen enters composition or missionPageState changes.
    // scheduleIsLater, read below, sets the red or yellow colours of the header, timer and button.
    LaunchedEffect(missionPageState) {
        scheduleTaskState.checkScheduleJobTime()
    }

    DisposableEffect(missionPageState) {
        onDispose {
        }
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(black0A0A0B)
    ) {
        val (topRef, bottomRef, listRef) = createRefs()

        TopAppBarCustomer(
            title = {
                Text(
                    text = stringResource(id = R.string.scheduled_order),
                    color = white,
                    fontSize = dpToSp(fontFormat.aboutBarDp),
                    modifier = Modifier.padding(start = 8.dp)
                )
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topRef) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = {
                    IconButton(
                        onClick = {
                            appState.navController.navigateUp()
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "back",
                            tint = white
                        )
                    }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        // Two columns side by side: the left one (weight 0.4) holds the job header and customer
        // info, and the right one (weight 0.6) holds navigation and remarks. Each LazyColumn is a
        // separate list, so item keys only need to be unique within each one.
        if (isHorizontal) {
           Row (
               modifier = Modifier
                   .fillMaxWidth()
                   .constrainAs(listRef) {
                       top.linkTo(topRef.bottom)
                       bottom.linkTo(bottomRef.top)
                       height = Dimension.fillToConstraints
                   },
               verticalAlignment = Alignment.Top,
               horizontalArrangement = Arrangement.Start
            ) {
               LazyColumn(
                   modifier = Modifier
                       .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                       .weight(0.4f),
                   horizontalAlignment = Alignment.CenterHorizontally
               ) {
                   scheduleProcessContentUp(
                       scheduleTaskState,
                       scheduleDrivingProcessState,
                       scheduleJobObj
                   )
                   scheduleProcessCustomerInfo(
                       context,
                       scheduleJobObj,
                       appState,
                       cannedMessageEditState,
                       eventManager = missionPageState.eventManager
                   )
                }

               LazyColumn(
                   modifier =  Modifier
                       .padding(horizontal = 16.dp)
                       .weight(0.6f)
               ) {
                   scheduleProcessContentDown(
                       scheduleJobObj,
                       reserveNavigationDataList,
                       scheduleDrivingProcessState
                   )
               }
           }
        } else {
            // Single column order is header and fare sections, then navigation and remarks, then
            // customer info. All keys share one list here, so no NavigationType name may equal a
            // fixed key such as remarkAndExplain or customerInfo.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(listRef) {
                        top.linkTo(topRef.bottom)
                        bottom.linkTo(bottomRef.top)
                        height = Dimension.fillToConstraints
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                scheduleProcessContentUp(
                    scheduleTaskState,
                    scheduleDrivingProcessState,
                    scheduleJobObj
                )
                scheduleProcessContentDown(
                    scheduleJobObj,
                    reserveNavigationDataList,
                    scheduleDrivingProcessState
                )
                scheduleProcessCustomerInfo(
                    context,
                    scheduleJobObj,
                    appState,
                    cannedMessageEditState,
                    eventManager = missionPageState.eventManager
                )

            }
        }

        Box (
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(bottomRef) {
                    bottom.linkTo(parent.bottom)
                }
                .background(black0A0A0B),
            contentAlignment = Alignment.TopStart
        ) {

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.TopCenter)
                    .background(gray25292D)
            )

            // Both derived states are created once, when this composable first runs. btnEnable is
            // also passed to the text builder, so the text and the enabled state come from the
            // same source.
            val btnEnable = remember { derivedStateOf(ScheduleProcessButtonEnable(scheduleDrivingProcessState, scheduleTaskState)) }
            val btnText = remember { derivedStateOf(ScheduleProcessButtonText(scheduleTaskState, context, scheduleDrivingProcessState, btnEnable)) }
            // Order matters: a late schedule shows red even when the button is enabled; otherwise
            // the button is blue when enabled and gray when not. Example: scheduleIsLater false
            // and btnEnable true gives blue2369F6.
            val buttonColors = ButtonDefaults.textButtonColors(
                backgroundColor = if (scheduleTaskState.scheduleIsLater) {
                    redEB3B21
                } else if (btnEnable.value) {
                    blue2369F6
                } else {
                    grayEEEEEE
                }
            )

            // The click handler is rebuilt on each recomposition from the current job and states;
            // enabled follows btnEnable, so clicks register only while that derived value is true.
            Button(onClick = ScheduleProcessStartAction(context, missionPageState, scheduleJobObj, appState), modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(49.dp)
                .align(Alignment.Center),
                enabled = btnEnable.value,
                shape = RoundedCornerShape(12.dp),
                colors = buttonColors
            ) {
                // ScheduleProcessButtonContent returns a content function, which is called here
                // with the button's RowScope as its receiver.
                ScheduleProcessButtonContent(btnText, btnEnable)(this)
            }

        }

    }

}

/**
 * Screen listing the booked jobs in driverState.bookingJobStateList, with a placeholder when the
 * list is empty, one row per job, and a wait dialog while the refresh flag is set.
 */
@Composable
fun ScheduleTaskListScreen(
    appState: MainPageState,
    driverState: DriverState,
    mainSheetState: MainSheetState,
    modifier: Modifier = Modifier
) {
    val navController = appState.navController

    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        false
    )

    SecureStateUpdate(appState, false)

    val context = LocalContext.current
    // On entry it checks for late bookings, waits 10 seconds (10 * 1000 ms), and then sends P1M03
    // if the DriverState-level refresh flag is set, clearing the flag first so the request goes
    // out once. Leaving the screen during the wait cancels the coroutine, so no request is sent.
    LaunchedEffect(driverState) {
        driverState.checkBookingJobLate()
        delay(10 * 1000)
        if (DriverState.isUpdateBookingJobList) {
            DriverState.isUpdateBookingJobList = false
            // The request uses the composition's Context and runs on the Main dispatcher.
            withContext(Dispatchers.Main) {
                DriverState.requestP1M03(context)
            }
        }
    }

    Column(
        modifier = modifier
            .background(black0A0A0B)
            .statusBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBarCustomer(
            title = {
                Row (
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.scheduled_order),
                        color = white,
                        fontSize = dpToSp(fontFormat.aboutBarDp),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp)
                    )

                }

            },
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = {
                IconButton(
                    onClick = {
                        navController.navigateUp()
                    },
                    enabled = true
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "back",
                        tint = white
                    )
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // An empty list adds only this placeholder; the forEach below then adds nothing, and
            // the bottom spacer is still added.
            if (driverState.bookingJobStateList.isEmpty()) {
                item (key = "nonAnyScheduleTask") {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 116.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {

                        Icon(painter = painterResource(id = R.drawable.icon_non_schedule_task), contentDescription = "NonScheduleTask", tint = Color.Unspecified)

                        Text(
                            text = stringResource(id = R.string.non_schedule_order),
                            color = white,
                            fontSize = dpToSp(30.dp),
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(top = 8.dp)
                        )

                    }
                }

            }

            // Rows are keyed by jobID, so job IDs must be unique and must differ from the fixed
            // keys nonAnyScheduleTask and bottomSpace, because LazyColumn rejects duplicate keys.
            driverState.bookingJobStateList.forEach { scheduleTaskItem ->
                item(key = scheduleTaskItem.jobID) {
                    ScheduleTaskListItem(mainSheetState = mainSheetState, scheduleTaskItem)

                }
            }

            item(key = "bottomSpace") {
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                )
            }

        }

    }

    // Drawn over the list whenever DriverState.isUpdateBookingJobList is true at composition.
    if (DriverState.isUpdateBookingJobList) {
        MessageProgressDialog(stringResource(R.string.please_wait))
    }

}

/**
 * Adds the navigation entries and the remark, explanation and payment card of a scheduled job.
 * With two or more entries each one is keyed by its type name, so the types in the list must
 * differ; a single entry uses the fixed key singleNavigationInfo, and an empty list adds no
 * navigation item. The card item is always added. onNavigationClick defaults to an empty lambda,
 * and ScheduleProcessScreen passes no callback.
 */
fun LazyListScope.scheduleProcessContentDown(
    job: Job,
    navigationDataList: List<NavigationData>,
    state: DrivingProcessState,
    startDp: Dp = 16.dp,
    endDp: Dp = 16.dp,
    onNavigationClick: () -> Unit = {}
) {
    if (navigationDataList.isNotEmpty()) {
        if (navigationDataList.size != 1) {
            navigationDataList.forEach {
                item(key = it.type.toString()) {
                    SimpleNavigationInfo(
                        state.jobRequireType,
                        Modifier
                            .padding(start = startDp, top = 12.dp, end = endDp)
                            .fillMaxWidth(),
                        it,
                        onNavigationClick
                    )
                }
            }
        } else {
            item(key = "singleNavigationInfo") {
                SimpleNavigationInfo(
                    state.jobRequireType,
                    Modifier
                        .padding(start = startDp, top = 12.dp, end = endDp)
                        .fillMaxWidth(),
                    navigationDataList[0],
                    onNavigationClick
                )
            }
        }
    }

    // Remark, explanation and payment method share one rounded gray card; the outer padding
    // positions the card and the inner padding spaces its content.
    item(key = "remarkAndExplain") {
        Column(
            modifier = Modifier
                .padding(start = startDp, end = endDp, top = 12.dp, bottom = 0.dp)
                .background(
                    gray1C1F22,
                    RoundedCornerShape(12.dp)
                )
                .padding(vertical = 8.dp, horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SimpleRemarkInfo(
                job,
                state.specialReqList,
                MissionAcceptState
            )

            SimpleExplainInfo(
                job,
                state.jobRequireType,
                state.deliveryMsgList
            )

            SimplePaymentMethodInfo(job)
        }
    }

}

/**
 * Adds the header of a scheduled job: type icon, title and reserve time, followed by fare,
 * estimated fare, wine and airplane sections. Each of those sections is added only when its list
 * is non-empty or, for the estimate, when the value is non-null. The header uses red tones when
 * scheduleTaskState.scheduleIsLater is true and yellow tones otherwise.
 */
fun LazyListScope.scheduleProcessContentUp(
    scheduleTaskState: ScheduleTaskState,
    state: DrivingProcessState,
    job: Job,
    startDp: Dp = 16.dp,
    endDp: Dp = 16.dp
) {
    item(key = "jobRequireTitle") {
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp)
                .size(68.dp)
                .background(
                    if (scheduleTaskState.scheduleIsLater) redEB3B21 else yellowFF9E0D,
                    CircleShape
                )
            , contentAlignment = Alignment.TopStart
        ) {
            // The icon and content description both come from the job type, and the image is
            // tinted white whatever its own colours are.
            Image(
                painter = painterResource(id = state.jobRequireType.icon),
                contentDescription = state.jobRequireType.name,
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .size(44.dp),
                colorFilter = ColorFilter.tint(white)
            )
        }
    }

    item (key = "reserveTaskName"){
        // The title joins two resources with no separator: the reserve label followed by the job
        // type's name.
        Text(
            text = stringResource(id = R.string.reserve) + stringResource(id = state.jobRequireType.nameRes),
            modifier = Modifier.padding(top = 4.dp),
            color = white,
            fontSize = dpToSp(24.dp),
            fontWeight = FontWeight.Medium
        )
    }

    item(key = "reserveTimeInfo") {
        // The background and accent colours follow the same late or on-time choice as the icon
        // circle.
        ReserveTimerInfo(
            job.reserveTime,
            Modifier.padding(horizontal = startDp),
            if (scheduleTaskState.scheduleIsLater) red46120A else yellow4C2F04,
            if (scheduleTaskState.scheduleIsLater) redEB3B21 else yellowFF9E0D
        )
    }

    if (state.fareDataTypeList.isNotEmpty()) {
        item (key = "fareDataInfo"){
            FareDataInfo(
                job,
                state.fareDataTypeList,
                Modifier.padding(start = startDp, end = endDp)
            )
        }
    }

    // The estimate item exists only when estimatedFareInfo is non-null; unlike on the live screen,
    // it is padded with startDp and endDp.
    state.estimatedFareInfo?.let { info ->
        item (key = "estimateFareInfo") {
            EstimatedFareUI(
                info,
                job,
                Modifier.padding(start = startDp, end = endDp)
            )

        }
    }

    if (state.wineDateTypeList.isNotEmpty()) {
        item (key = "wineDataInfo"){
            WineDataInfo(
                job,
                state.wineDateTypeList,
                Modifier.padding(start = startDp, end = endDp)
            )
        }
    }

    if (state.airplaneDateTypeList.isNotEmpty()) {
        item (key = "airplaneDataInfo"){
            AirplaneDataInfo(job, state.airplaneDateTypeList, Modifier.padding(start = startDp, end = endDp))
        }
    }

}

/**
 * Wraps CustomerInfoUi in one item keyed customerInfo. eventManager defaults to null, and
 * ScheduleProcessScreen passes missionPageState.eventManager.
 */
fun LazyListScope.scheduleProcessCustomerInfo(
    context: Context,
    job: Job,
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState,
    startDp: Dp = 16.dp,
    endDp: Dp = 16.dp,
    eventManager: AnalyticsService? = null
) {
    item(key = "customerInfo") {
        CustomerInfoUi(
            job = job,
            context = context,
            mainPageState = appState,
            cannedMessageEditState = cannedMessageEditState,
            startDp = startDp,
            endDp = endDp,
            eventManager = eventManager
        )

    }

}

/**
 * Builds the live job list in a fixed order: tips, fare data, wine sections, estimate, airplane
 * data, remark card, navigation, customer info, other car searches and a bottom spacer. Optional
 * sections are added only when their flag or list allows. The stage controls two of them: the wine
 * start mileage appears only in MissionProgress, and the other car searches only in MissionPrepare
 * or MissionArrive.
 */
fun LazyListScope.commonDrivingProcessInfo(
    context: Context,
    appState: MainPageState,
    drivingProcessState: DrivingProcessState,
    mainScreenState: MainScreenState,
    missionPageState: MissionPageState,
    navigationDataList: List<NavigationData>,
    cannedMessageEditState: CannedMessageEditState,
    job: Job
) {
    // getTipsTitle picks the tip title from the job type, and the value shown is job.jobTip.
    if (drivingProcessState.isShowTipsTitle) {
        item(key = "tipsInfo") {
            TipsInfo(
                getTipsTitle(drivingProcessState.jobRequireType),
                job.jobTip,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )
        }
    }

    if (drivingProcessState.fareDataTypeList.isNotEmpty()) {
        item(key = "fareDataTypeList"){
            FareDataInfo(
                job,
                drivingProcessState.fareDataTypeList,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )
        }

    }

    // Both wine sections need isWineTask. The wine data also needs a non-empty list, but the start
    // mileage item appears in MissionProgress even when that list is empty.
    if (drivingProcessState.isWineTask) {
        if (drivingProcessState.wineDateTypeList.isNotEmpty()) {
            item (key = "wineDataInfo") {
                WineDataInfo(
                    job,
                    drivingProcessState.wineDateTypeList,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                )
            }
        }

        if (mainScreenState == MainScreenState.MissionProgress) {
            item(key = "wineStartMile") {
                WineStartMileInfo(
                    job,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                )
            }

        }

    }

    drivingProcessState.estimatedFareInfo?.let { info ->
        item(key = "estimateFareInfo") {
            EstimatedFareUI(
                info,
                job
            )
        }
    }

    if (drivingProcessState.airplaneDateTypeList.isNotEmpty()) {
        item(key = "airplaneDateTypeList") {
            AirplaneDataInfo(
                job,
                drivingProcessState.airplaneDateTypeList,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )
        }
    }

    item(key = "remarkAndExplain") {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 0.dp)
                .background(
                    gray1C1F22,
                    RoundedCornerShape(12.dp)
                )
                .padding(vertical = 8.dp, horizontal = 12.dp)
        ) {
            // Reads the state through missionPageState instead of the drivingProcessState
            // parameter; DriverProcessScreen passes missionPageState.drivingProcessState as that
            // parameter, so both refer to the same object there.
            SimpleRemarkInfo(
                job,
                missionPageState.drivingProcessState.specialReqList,
                MissionAcceptState
            )

            SimpleExplainInfo(
                job,
                missionPageState.drivingProcessState.jobRequireType,
                missionPageState.drivingProcessState.deliveryMsgList
            )

            SimplePaymentMethodInfo(job)
        }
    }

    // Uses the same single or multiple keying as scheduleProcessContentDown; here, tapping an
    // entry calls missionPageState.checkProcessLatLng for this job.
    if (navigationDataList.isNotEmpty()) {
        if (navigationDataList.size != 1) {
            navigationDataList.forEach {
                item(key = it.type.toString()) {
                    SimpleNavigationInfo(
                        drivingProcessState.jobRequireType,
                        Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 0.dp)
                            .fillMaxWidth(),
                        it,
                        { missionPageState.checkProcessLatLng(job = job) }
                    )
                }
            }
        } else {
            item(key = "singleNavigationInfo") {
                SimpleNavigationInfo(
                    drivingProcessState.jobRequireType,
                    Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    navigationDataList[0],
                    { missionPageState.checkProcessLatLng(job = job) }
                )
            }
        }
    }

    item(key = "customerInfo") {
        CustomerInfoUi(
            job = job,
            context = context,
            mainPageState = appState,
            cannedMessageEditState = cannedMessageEditState,
            eventManager = missionPageState.eventManager
        )

    }

    // Shown only before the trip begins, and only when otherCarSearches is non-null and non-empty.
    // The title and a horizontal row of plain texts, spaced 8dp apart, share one item.
    if (mainScreenState == MainScreenState.MissionPrepare || mainScreenState == MainScreenState.MissionArrive) {
        val otherCarSearches = job.otherCarSearches
        if (otherCarSearches != null && otherCarSearches.isNotEmpty()) {

            item(key = "otherCarSearches") {
                Text(
                    text = stringResource(id = R.string.other_car_searches),
                    modifier = Modifier.padding(start = 28.dp, top = 12.dp),
                    color = gray9E9E9E,
                    fontSize = dpToSp(fontFormat.otherTitleDp),
                    fontWeight = fontFormat.otherTitleWeight
                )

                LazyRow(modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(34.dp),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(otherCarSearches) { otherCar ->
                        Text(text = otherCar, color = white)
                    }
                }
            }

        }

    }

    // Leaves 16dp of space below the last section of the list.
    item(key = "bottomSpace") {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(16.dp))
    }

}

/**
 * Builds the navigation entries of a scheduled job. A Start entry is always added, using the
 * address's humanRead text or an empty string. An End entry follows when the job is not
 * Electricity and endAddress is neither null nor empty. remember is keyed only by job. Example: an
 * Electricity job that has an end address gets only Start, which scheduleProcessContentDown shows
 * under the key singleNavigationInfo.
 */
@Composable
fun getReserveNavigationDataList(job: Job, jobRequireType: JobRequireType): List<NavigationData> {
    val navigationDataList by remember(job) {
        derivedStateOf {
            val list = ArrayList<NavigationData>()

            // Index 0 goes with the Start entry and index 1 with End, in both
            // getAddressForDirection and getAddressLatLng.
            list.add(
                NavigationData(
                    NavigationType.Start,
                    job.jobExInfo?.address?.humanRead ?: "",
                    job.getAddressForDirection(0),
                    job.getAddressLatLng(0)
                )
            )

            if (jobRequireType != JobRequireType.Electricity && !TextUtils.isEmpty(job.endAddress)) {
                list.add(
                    NavigationData(
                        NavigationType.End,
                        job.endAddress ?: "",
                        job.getAddressForDirection(1, job.endAddress),
                        job.getAddressLatLng(1)
                    )
                )
            }

            list
        }
    }
    return navigationDataList
}

/**
 * Chooses the navigation entries of the live job for its stage. Quotation jobs reuse
 * job.quotationNavigationDataList; other jobs get Start and End entries built from the job's
 * addresses, in the same form as getReserveNavigationDataList.
 */
@Composable
fun getNavigationDataList(job: Job, mainScreenState: MainScreenState, jobRequireType: JobRequireType): List<NavigationData> {
    // The quotation list is read first and added to the remember keys, so a new list reference
    // rebuilds the result even when job and stage are unchanged.
    val quotationNavigationDataList = job.quotationNavigationDataList
    val navigationDataList by remember(job, mainScreenState, quotationNavigationDataList) {
        derivedStateOf {
            val list = ArrayList<NavigationData>()

            // Quotation jobs keep every entry in MissionPrepare and MissionArrive, every entry
            // except QuotationStart in MissionProgress, and none in other stages.
            if (job.isQuotation) {
                job.quotationNavigationDataList.forEach {
                    when (mainScreenState) {
                        MainScreenState.MissionPrepare, MainScreenState.MissionArrive -> {
                            list.add(it)
                        }
                        // Example: in MissionProgress, a three-entry list whose first entry is
                        // QuotationStart yields the other two entries.
                        MainScreenState.MissionProgress -> {
                            if (it.type != NavigationType.QuotationStart) {
                                list.add(it)
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                // The when decides whether to add Start. Example: a non-Electricity job with an
                // end address in MissionProgress gets false, so only End is added and shown under
                // singleNavigationInfo; an Electricity job in that stage gets only Start.
                when (mainScreenState) {
                    MainScreenState.MissionPrepare, MainScreenState.MissionArrive -> true
                    MainScreenState.MissionProgress -> jobRequireType == JobRequireType.Electricity
                    else -> false
                }.let {
                    if (it) {
                        list.add(
                            NavigationData(
                                NavigationType.Start,
                                job.jobExInfo?.address?.humanRead ?: "",
                                job.getAddressForDirection(0),
                                job.getAddressLatLng(0)
                            )
                        )
                    }

                    // This check sits outside the if (it), so End is added in every stage,
                    // including stages where Start is not.
                    if (jobRequireType != JobRequireType.Electricity && !TextUtils.isEmpty(job.endAddress)) {
                        list.add(
                            NavigationData(
                                NavigationType.End,
                                job.endAddress ?: "",
                                job.getAddressForDirection(1, job.endAddress),
                                job.getAddressLatLng(1)
                            )
                        )
                    }
                }
            }

            list
        }
    }
    return navigationDataList
}

/**
 * Job types without a passenger waiting time; their drivers enter mileage instead of an amount.
 */
val notCheckTimeList = listOf(JobRequireType.Wine, JobRequireType.TimeToTime)

/**
 * 開始任務: designated-driver and jump-start jobs first go through their agreement form, every
 * other job starts at once.
 */
fun missionArriveAction(
    context: Context,
    job: Job,
    missionPageState: MissionPageState,
    appState: MainPageState
) {
    // A null requireType, like any type not named here, goes straight to missionStartProcess.
    when (job.jobExInfo?.requireType) {
        // The agreement type's type value is the path argument of the route. Wine and TimeToTime
        // share the Chauffeur agreement, while Electricity uses ElectricityBefore.
        JobRequireType.Wine, JobRequireType.TimeToTime ->
            appState.navController.navigate("Agreement/${AgreementType.Chauffeur.type}")

        JobRequireType.Electricity ->
            appState.navController.navigate("Agreement/${AgreementType.ElectricityBefore.type}")

        else -> missionPageState.missionStartProcess(context, job)
    }
}

/**
 * 結束任務: a jump-start job reports the power state first; every other job asks the server for
 * its payment state, whose answer (P4D12) opens the fare page of the job.
 */
fun missionPaymentAction(
    context: Context,
    job: Job,
    missionPageState: MissionPageState,
    appState: MainPageState,
    fareState: FareState
) {
    // A null requireType does not match Electricity, so it takes the callP4D12 path. When the job
    // ends, Electricity uses ElectricityAfter, while missionArriveAction uses ElectricityBefore
    // when it starts.
    if (job.jobExInfo?.requireType == JobRequireType.Electricity) {
        appState.navController.navigate("Agreement/${AgreementType.ElectricityAfter.type}")
    } else {
        callP4D12(context, appState, fareState)
    }
}

/**
 * Asks for the payment state of the current job (P4D12) while the socket is up; otherwise the
 * network error toast shows.
 */
fun callP4D12(context: Context, appState: MainPageState, fareState: FareState) {
    // When checkSocketConnect returns false, neither call is made here; otherwise checkP4D12 runs
    // before jobPaymentStatus. DriverProcessScreen shows its wait dialog while
    // paymentState.isCheckP4D12 is set.
    if (fareState.checkSocketConnect(context)) {
        fareState.checkP4D12()
        fareState.jobPaymentStatus()
    }
}
