/*
 * Builds the screen where the driver of this order reports how many minutes until reaching the
 * pick-up point. DriverReportArrivalTimeScreen holds the only mutable state, the chosen minutes,
 * where -1 means nothing is chosen yet. From that state it derives whether the done button is
 * enabled, builds a one-entry navigation list from the job, and passes plain values and callbacks
 * down to the stateless DriverReportArrivalTimeContent. Tapping the time row opens a picker sheet
 * whose setter writes back into that state, and tapping done launches the confirm sheet in the
 * page's coroutine scope.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import android.text.TextUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontWeight.Companion.Medium
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import kotlinx.coroutines.launch

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationType
import tw.com.v8.twtaxidriver.utils.PhoneUtils
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.grayF5F5F5
import tw.com.v8.twtaxidriver.ui.theme.textColor808080

/**
 * 顯示內容
 */
@Composable
private fun DriverReportArrivalTimeContent(
    modifier: Modifier,
    address: String,
    custName: String,
    maskPhoneStr: String,
    custPhone: String?,
    navigationList: List<NavigationData>,
    estimateMinute: Int,
    isBtnEnable: Boolean,
    //觸發上傳進度條
    setDesignatedArrivetimeProgress: Boolean,
    showDrivingEstimatedTimeSelect: () -> Unit,
    showDrivingEstimatedDoneCheck: () -> Unit,
    jobId: String = "",
    eventManager: AnalyticsService? = null
) {
    // The context is read here, during composition, because the click lambdas below run outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // The layout has three references: header pinned to the top, bottomItem pinned to the
        // bottom, and contentItem stretched between them.
        val (header, contentItem, bottomItem) = createRefs()
        ///頭---------------------------------------------
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(header) {
                    // Linking both start and end to the parent centres the title box horizontally,
                    // and statusBarsPadding keeps it below the status bar.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            Text(
                text = stringResource(id = R.string.report_arrival_time_title),
                modifier = Modifier
                    .align(Alignment.Center),
                color = black,
                //框住文字垂直對齊用
                fontSize = 20.dp.dpToSp(),
                lineHeight = 30.dp.dpToSp(),
                fontWeight = Medium
            )
        }
        ///內容---------------------------------------------
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .constrainAs(contentItem) {
                    // With height set to fillToConstraints, the column takes exactly the space
                    // between the title and the bottom bar. verticalScroll then scrolls inside
                    // that space instead of letting long content push the done button off screen.
                    top.linkTo(header.bottom)
                    bottom.linkTo(bottomItem.top)
                    height = Dimension.fillToConstraints
                }
        ) {
            ///客上------------------------
            Row(
                modifier = Modifier
                    .padding(top = 12.dp, start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 24 dp box centres the icon, so the label always starts at the same x
                // whatever the drawable's size.
                Box(
                    modifier = Modifier.size(24.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_boarding_point),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                Text(
                    text = stringResource(id = R.string.task_title_start_address),
                    modifier = Modifier.padding(start = 4.dp),
                    color = black,
                    fontSize = 16.dp.dpToSp(),
                    lineHeight = 24.dp.dpToSp(),
                    fontWeight = FontWeight.Normal
                )
            }

            // Start padding 44 dp is 16 (row padding) + 24 (icon box) + 4 (label padding), so the
            // address and the map link line up under the label text.
            Text(
                text = address,
                modifier = Modifier.padding(start = 44.dp, top = 4.dp, end = 16.dp),
                color = black,
                fontSize = 24.dp.dpToSp(),
                fontWeight = Medium,
                lineHeight = 33.dp.dpToSp()
            )
            Text(
                text = stringResource(id = R.string.open_google_map),
                modifier = Modifier
                    .padding(start = 44.dp, top = 7.dp)
                    .clickable {
                        // StartNavigationAction returns a function, and the trailing () runs it at
                        // once with the one-entry list built by the screen.
                        StartNavigationAction(navigationList, context)()
                    },
                color = blue2369F6,
                fontSize = 16.dp.dpToSp(),
                lineHeight = 22.dp.dpToSp(),
                textDecoration = TextDecoration.Underline,
                fontWeight = Medium
            )
            ///乘客資訊------------------------
            Row(
                modifier = Modifier
                    .padding(top = 24.dp, start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(
                        grayF5F5F5,
                        RoundedCornerShape(12.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp, bottom = 12.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = custName,
                        color = black,
                        fontSize = 18.dp.dpToSp(),
                        lineHeight = 27.dp.dpToSp(),
                        fontWeight = Medium
                    )
                    // TextUtils.isEmpty is true for both null and "". So a missing or blank raw
                    // phone shows the dash even when maskPhoneStr has text, and the masked string
                    // is shown only when a raw phone exists.
                    Text(
                        text = if (TextUtils.isEmpty(custPhone))
                            stringResource(id = R.string.dash)
                        else
                            maskPhoneStr,
                        color = black,
                        fontSize = 20.dp.dpToSp(),
                        lineHeight = 30.dp.dpToSp(),
                        fontWeight = Medium
                    )
                }
                //---撥打電話
                Box(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(42.dp)
                        .background(
                            blue2369F6,
                            CircleShape
                        )
                        .clickable {
                            // Dialling uses the unmasked custPhone, not the masked text shown
                            // above. jobId and eventManager default to "" and null when the caller
                            // leaves them out.
                            PhoneUtils.callCustomerPhone(context, custPhone, jobId, eventManager)
                        }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_phone),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            ///抵達時間------------------------
            Row(
                modifier = Modifier
                    .padding(top = 12.dp, start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(
                        grayF5F5F5,
                        RoundedCornerShape(12.dp)
                    )
                    .clickable {
                        // clickable sits after background and before the inner padding, so the tap
                        // area and ripple cover the whole rounded grey row, including its 12 dp
                        // padding.
                        showDrivingEstimatedTimeSelect()
                    }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.estimated_arrival_time),
                    color = black,
                    fontSize = 18.dp.dpToSp(),
                    lineHeight = 27.dp.dpToSp(),
                    fontWeight = Medium,
                    modifier = Modifier.weight(1f),
                )
                // -1 is the screen's "not chosen" value. In that case the row shows the
                // select-time prompt in blue, while any other value, for example 5, is formatted
                // through number_minute and shown in black.
                Text(
                    text = if (estimateMinute == -1 )
                        stringResource(id = R.string.select_time)
                    else
                        stringResource(id = R.string.number_minute , estimateMinute)
                    ,
                    color = if (estimateMinute == -1 ) blue2369F6 else black,
                    fontSize = 16.dp.dpToSp(),
                    lineHeight = 22.dp.dpToSp(),
                    fontWeight = FontWeight(350)
                )
                // The arrow tint follows the same -1 rule as the text beside it, so the prompt and
                // the arrow change colour together.
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.ic_icon_arrow_end),
                    colorFilter = ColorFilter.tint(
                        color = if (estimateMinute == -1 ) blue2369F6 else black),
                    contentDescription = ""
                )
            }
        }
        ///底------------------------
        Box(
            modifier = Modifier.constrainAs(bottomItem) {
                // The bottom bar is linked only to the parent bottom, and the content column's
                // bottom constraint refers to this box's top.
                bottom.linkTo(parent.bottom)
            }
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.TopCenter)
                    .background(grayE0E0E0)
            )
            // enabled blocks clicks while no time is chosen. The background is also picked here
            // from isBtnEnable, blue when enabled and grey EEEEEE when disabled, so the disabled
            // look does not depend on the default button colours.
            Button(
                modifier = Modifier
                    .padding(16.dp)
                    .height(49.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                onClick = showDrivingEstimatedDoneCheck,
                enabled = isBtnEnable,
                shape = RoundedCornerShape(12.dp),
                elevation = ButtonDefaults.elevation(0.dp),
                colors = ButtonDefaults.textButtonColors(backgroundColor = if (isBtnEnable) blue2369F6 else grayEEEEEE)
            ) {
                Text(
                    stringResource(id = R.string.button_done),
                    fontSize = 18.dp.dpToSp(),
                    lineHeight = 22.dp.dpToSp(),
                    color = if (isBtnEnable) {
                        // The text colour follows the same flag as the background: white on blue,
                        // 808080 on grey.
                        Color.White
                    } else {
                        textColor808080
                    },
                    fontWeight = Medium
                )
            }
        }
    }
    //上傳進度Dialog
    if (setDesignatedArrivetimeProgress) {
        // This is emitted after the ConstraintLayout in the same composable, and only while the
        // flag passed in is true; the screen supplies job.setDesignatedArrivetimeProgress for it.
        MessageProgressDialog()
    }
}

/**
 * This is the stateful entry point. It reads the job's fields with "" fallbacks, owns the minutes
 * state, turns on the status bar and secure-screen updates, and wires the two sheet callbacks.
 */
@Composable
fun DriverReportArrivalTimeScreen(
    viewModel: MainViewModel,
    mainPageState: MainPageState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    job: Job,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    //按下抵達時間的欄位
    val estimateMinute = remember {
        // The value lives in remember, not rememberSaveable. It survives recomposition but starts
        // again at -1 whenever the screen leaves and re-enters composition, or the activity is
        // recreated.
        mutableStateOf(-1)
    }
    //判斷是否可以點完成按鈕
    val isBtnEnable = remember(estimateMinute.value) {
        // Because the remember is keyed on the value itself, this is rebuilt on every change. It
        // yields false only while the value is still -1, so a pick of 1 already enables the
        // button.
        derivedStateOf {
            estimateMinute.value != -1
        }
    }
    // The list is keyed on job, so it is rebuilt only when a different Job, by equality, is passed
    // in. It always holds exactly one Start entry.
    val navigationDataList = remember(job) {
        derivedStateOf {
            arrayListOf<NavigationData>().also { list ->
                list.arrayListAddStartPoint(job)
            }
        }
    }
    //設定狀態列
    SystemBarUpdate(
        mainPageState.statusBarInfo,
        mainPageState.systemUiController,
        true
    )
    //螢幕不録影
    SecureStateUpdate(mainPageState, true)

    // Every nullable job field falls back to "" except custPhone, which stays nullable so the
    // content can tell a missing phone from a present one.
    DriverReportArrivalTimeContent(
        modifier = modifier,
        //客上地址人類可讀字串
        address = job.jobExInfo?.address?.humanRead ?: "",
        custName = job.jobExInfo?.custInfo?.custName ?: "",
        maskPhoneStr = job.jobExInfo?.custInfo?.maskPhoneStr ?: "",
        //未做遮罩電話,打電話用
        custPhone = job.jobExInfo?.custInfo?.custPhone,
        navigationList = navigationDataList.value,
        estimateMinute = estimateMinute.value,
        isBtnEnable = isBtnEnable.value,
        setDesignatedArrivetimeProgress = job.setDesignatedArrivetimeProgress,
        showDrivingEstimatedTimeSelect = {
            //尚未選擇時預設1分鐘
            // The picker's result replaces the sentinel. From then on the done button is enabled
            // and the row shows the minute count.
            mainBottomSheetDialogState.showDrivingEstimatedTimeSelect(
                if (estimateMinute.value == -1) 1 else estimateMinute.value,
                EstimateMinuteSetter(estimateMinute)
            )
        },
        showDrivingEstimatedDoneCheck = {
            mainPageState.coroutineScope.launch {
                // The confirm sheet gets the chosen minutes. The upload reads estimateMinute.value
                // again when confirmed, so it sends whatever value is current at that moment.
                // While the upload runs, job.setDesignatedArrivetimeProgress brings up the progress
                // dialog at the end of the content; after 9 s without an answer a network error shows.
                showDrivingEstimatedDoneCheckThenReportError(
                    mainBottomSheetDialogState, job, context, estimateMinute, viewModel
                )
            }
        },
        jobId = job.id ?: "",
        eventManager = viewModel.eventManager,
    )
}

/**
 * Adds the job's pick-up point (the start of a designated-driver trip) as the Start entry.
 */
internal fun ArrayList<NavigationData>.arrayListAddStartPoint(job: Job) {
    // Index 0 is passed to both address lookups, and the readable address falls back to "" when
    // jobExInfo or its address is null.
    add(
        NavigationData(
            NavigationType.Start,
            job.jobExInfo?.address?.humanRead ?: "",
            job.getAddressForDirection(0),
            job.getAddressLatLng(0)
        )
    )
}
