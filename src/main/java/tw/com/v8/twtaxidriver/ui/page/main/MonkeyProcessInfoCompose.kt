/*
 * Builds the Compose screens for the job held in ApplicationStateManager.monkeyJob, plus a
 * translucent indicator overlay drawn on top of it. MonkeyProcessScreen draws nothing when
 * monkeyJob is null. Otherwise it gets the navigation entries from getMonkeyNavigationDataList and
 * passes them, with the job and moneyDrivingProcessState, to commonMonkeyProcessInfo, which fills
 * a LazyColumn placed under an empty top bar. MonkeyIndicatorScreen chooses between the horizontal
 * and vertical indicators. In both indicators a tap anywhere on the overlay, or on its close
 * button, runs the same clickCallback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationType
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.BlackCC000000
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.fenrelio.twtaxidriver.R

@Composable
fun MonkeyProcessScreen(
    appState: MainPageState,
    missionPageState: MissionPageState,
    cannedMessageEditState: CannedMessageEditState,
    modifier: Modifier = Modifier,
) {
    // These two updates run before the monkeyJob check, so the system bars and secure state are
    // applied even when no job is set and no content is drawn.
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, true)
    val context = LocalContext.current
    // When monkeyJob is null, the screen composes only the two update calls above and shows an
    // empty frame.
    ApplicationStateManager.monkeyJob?.also { job ->
        val moneyDrivingProcessState = missionPageState.moneyDrivingProcessState
        // getMonkeyNavigationDataList remembers its result keyed by the job, so recomposing with
        // the same job reuses the list instead of rebuilding it.
        val monkeyNavigationDataList = getMonkeyNavigationDataList(job, moneyDrivingProcessState.jobRequireType)
        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .background(black0A0A0B)
        ) {
            // The list's top is linked to the title bar's bottom, so the rows start below the 62dp
            // bar and its status bar padding.
            val (titleBar, lazyColumn) = createRefs()
            TopAppBarCustomer(
                modifier = Modifier
                    .statusBarsPadding()
                    .constrainAs(titleBar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .height(62.dp),
                navigationIcon = {},
                title = {},
                backgroundColor = black0A0A0B,
                elevation = 0.dp,
            )
            // Both the top and bottom of the list are linked, so its vertical placement comes from
            // the space between the title bar and the parent's bottom.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(lazyColumn) {
                        top.linkTo(titleBar.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                commonMonkeyProcessInfo(
                    context,
                    appState,
                    job,
                    moneyDrivingProcessState,
                    monkeyNavigationDataList,
                    missionPageState,
                    cannedMessageEditState,
                )
            }

        }
    }
}
/**
 * Flat blue button whose onClick only forwards to clickCallback; its size comes from the caller's
 * modifier, and both indicators pass 160 by 49 dp.
 */
@Composable
fun MonkeyIndicatorCloseButton(modifier: Modifier = Modifier, clickCallback: () -> Unit) {
    androidx.compose.material3.Button(
        onClick = { clickCallback.invoke() },
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
        ),
        colors = ButtonDefaults.buttonColors(containerColor = blue2369F6),
        shape = RoundedCornerShape(12.dp),
        modifier = modifier
    ) {
        Text(
            text = "點擊卷標返回司訊通",
            color = white,
            fontWeight = FontWeight.Bold,
            fontSize = 16.dp.dpToSp()
        )
    }
}
/**
 * Two centred labels with no click handler of their own, so a tap on them is not consumed and
 * reaches the clickable indicator layer behind them.
 */
@Composable
fun MonkeyIndicatorSwitchButton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.monkey_off),
            color = white,
            fontWeight = FontWeight.Bold,
            fontSize = 18.dp.dpToSp()
        )
        Text(
            text = stringResource(id = R.string.monkey_seamless),
            color = white,
            fontWeight = FontWeight.Normal,
            fontSize = 14.dp.dpToSp()
        )
    }
}

/**
 * isLandscapeMapRight matters only to the horizontal layout; the vertical layout is fixed.
 */
@Composable
fun MonkeyIndicatorScreen(isHorizontal: Boolean, isLandscapeMapRight: Boolean, clickCallback: () -> Unit) {
    if (isHorizontal) {
        HorizontalMonkeyIndicator(isLandscapeMapRight, clickCallback = clickCallback)
    } else {
        VerticalMonkeyIndicator(clickCallback = clickCallback)
    }
}

@Composable
fun HorizontalMonkeyIndicator(isLandscapeMapRight: Boolean, modifier: Modifier = Modifier, clickCallback: () -> Unit) {
    // Starts at 360dp for the first frame, which gives halfSideWidth = (360 − 72) / 2 = 144dp, and
    // is replaced by the measured width once onSizeChanged reports.
    var uiTotalWidth: Dp by remember { mutableStateOf(360.dp) }
    val density = LocalDensity.current
    // Each side area is half of what is left after the 72dp centre strip; for example, a measured
    // 800dp width gives (800 − 72) / 2 = 364dp. The remember key rebuilds this value whenever
    // uiTotalWidth changes.
    val halfSideWidth by remember(uiTotalWidth) {
        derivedStateOf { (uiTotalWidth - 72.dp) / 2f }
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged {
                // Converts the reported pixel width to dp with the current density, so 2400px at
                // density 3 becomes 800dp. This modifier comes before navigationBarsPadding, so
                // the width it sees includes the inset area.
                uiTotalWidth = with(density) { it.width.toDp() }
            }
            .background(BlackCC000000)
            .clickable {
                clickCallback.invoke()
            }
            .navigationBarsPadding()
            .imePadding()
    ) {
        // centerArea, leftArea and rightArea are empty boxes that only act as anchors for the
        // visible pieces.
        val (
            closeButton,
            switchButton,
            lineDrawable,
            description,
            centerArea,
            leftArea,
            rightArea
        ) = createRefs()
        // The close button keeps a fixed spot 16dp from the top and 24dp from the start, whichever
        // side the map is on.
        MonkeyIndicatorCloseButton(
            modifier = Modifier
                .size(160.dp, 49.dp)
                .constrainAs(closeButton) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                },
            clickCallback
        )

        // This 72dp strip has no content or height; it is centred vertically and sits on the end
        // edge when the map is on the right, otherwise on the start edge.
        Box(
            modifier = Modifier
                .width(72.dp)
                .constrainAs(centerArea) {
                    centerVerticallyTo(parent)
                    if (isLandscapeMapRight) {
                        end.linkTo(parent.end, margin = 0.dp)
                    } else {
                        start.linkTo(parent.start, margin = 0.dp)
                    }
                }
        )

        // Pinned to the parent edge opposite the centre strip, with the same half width as
        // rightArea.
        Box(
            modifier = Modifier
                .width(halfSideWidth)
                .constrainAs(leftArea) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    if (isLandscapeMapRight) {
                        start.linkTo(parent.start, 0.dp)
                    } else {
                        end.linkTo(parent.end, 0.dp)
                    }
                }
        )

        // Placed against the inner side of the centre strip, so centre, right and left areas
        // together cover the width: 72 + 364 + 364 = 800dp in the example above.
        Box(
            modifier = Modifier
                .width(halfSideWidth)
                .constrainAs(rightArea) {
                    top.linkTo(centerArea.top, margin = 0.dp)
                    bottom.linkTo(centerArea.bottom, margin = 0.dp)
                    if (isLandscapeMapRight) {
                        end.linkTo(centerArea.start)
                    } else {
                        start.linkTo(centerArea.end)
                    }
                }
        )

        // Only horizontal links are set, so the switch button is centred over rightArea, the half
        // beside the centre strip.
        MonkeyIndicatorSwitchButton(modifier = Modifier
            .size(70.dp, 57.dp)
            .background(shape = RoundedCornerShape(12.dp), color = gray2E3338)
            .constrainAs(switchButton) {
                start.linkTo(rightArea.start)
                end.linkTo(rightArea.end)
            }
        )

        // The line image takes the side that matches isLandscapeMapRight, and its height stretches
        // from the switch button's bottom to the parent's bottom.
        Image(
            modifier = Modifier
                .constrainAs(lineDrawable) {
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    if (isLandscapeMapRight) {
                        start.linkTo(parent.start, 0.dp)
                    } else {
                        end.linkTo(parent.end, 0.dp)
                    }
                    top.linkTo(switchButton.bottom)
                    bottom.linkTo(parent.bottom)
                }
                .graphicsLayer {
                    this.scaleX = if (isLandscapeMapRight) {
                        1f
                    } else {
                        -1f
                    }
                },
            painter = painterResource(id = R.drawable.monkey_indicator_line_h),
            contentDescription = ""
        )

        // Centred horizontally on the line image's span; it has no vertical link.
        Text(
            modifier = Modifier
                .constrainAs(description) {
                    start.linkTo(lineDrawable.start)
                    end.linkTo(lineDrawable.end)
                },
            text = stringResource(id = R.string.monkey_indicator_screen_desc_h),
            color = white,
            fontWeight = FontWeight.Bold,
            fontSize = 22.dp.dpToSp()
        )
    }
}

/**
 * Unlike the horizontal version, every position here comes from fixed margins, so no measured
 * width is needed.
 */
@Composable
fun VerticalMonkeyIndicator(modifier: Modifier = Modifier, clickCallback: () -> Unit) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(BlackCC000000)
            .clickable {
                clickCallback.invoke()
            }
            .navigationBarsPadding()
            .imePadding()
    ) {
        val (closeButton, switchButton, lineDrawable, description) = createRefs()
        MonkeyIndicatorCloseButton(
            modifier = Modifier
                .size(160.dp, 49.dp)
                .constrainAs(closeButton) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                },
            clickCallback
        )

        // Pinned 48dp from the top and 32dp from the end, which is the top end of the line image
        // below it.
        MonkeyIndicatorSwitchButton(modifier = Modifier
            .size(70.dp, 57.dp)
            .background(shape = RoundedCornerShape(12.dp), color = gray2E3338)
            .constrainAs(switchButton) {
                top.linkTo(parent.top, 48.dp)
                end.linkTo(parent.end, margin = 32.dp)
            }
        )

        Image(
            modifier = Modifier
                .constrainAs(lineDrawable) {
                    // Both dimensions fill their constraints: horizontally from the close button's
                    // start (24dp in) to the parent's end, and vertically from 21dp under the
                    // switch button to 20dp above the bottom.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    end.linkTo(parent.end, 0.dp)
                    start.linkTo(closeButton.start, 0.dp)
                    top.linkTo(switchButton.bottom, margin = 21.dp)
                    bottom.linkTo(parent.bottom, 20.dp)
                },
            painter = painterResource(id = R.drawable.monkey_indicator_line),
            contentDescription = ""
        )

        Text(
            modifier = Modifier
                .constrainAs(description) {
                    start.linkTo(lineDrawable.start)
                    end.linkTo(lineDrawable.end)
                    // A 40dp bottom margin, against the image's 20dp, puts the text inside the
                    // lower part of the image.
                    bottom.linkTo(parent.bottom, margin = 40.dp)
                },
            text = stringResource(id = R.string.monkey_indicator_screen_desc),
            color = white,
            fontWeight = FontWeight.Bold,
            fontSize = 22.dp.dpToSp()
        )
    }
}

/**
 * 獼猴模式資訊分頁
 */
fun LazyListScope.commonMonkeyProcessInfo(
    context: Context,
    appState: MainPageState,
    job: Job,
    drivingProcessState: DrivingProcessState,
    navigationDataList: List<NavigationData>,
    missionPageState: MissionPageState,
    cannedMessageEditState: CannedMessageEditState,
) {
    //--Tips
    if (drivingProcessState.isShowTipsTitle) {
        // Each block uses a fixed string key, so LazyColumn keeps its item identity across
        // recompositions as the optional blocks appear or disappear.
        item("tipsInfo") {
            TipsInfo(
                tipRes = getTipsTitle(drivingProcessState.jobRequireType),
                tip = job.jobTip,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }

    //--FareDataList
    if (drivingProcessState.fareDataTypeList.isNotEmpty()) {
        // This block is added only when the state has fare types to show; an empty list leaves it
        // out completely.
        item("fareDataTypeList") {
            FareDataInfo(
                job = job,
                fareDataTypeList = drivingProcessState.fareDataTypeList,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }

    //--特殊需求/司機說明
    item("remarkAndExplain") {
        // The modifier order gives a 16dp outer margin, then a rounded gray card, then 12 by 8 dp
        // inner padding; moving the background before the first padding would paint the margin
        // too.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .background(gray1C1F22, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Remarks, explanation and payment method stay in one item in this fixed order, so
            // they scroll as a single card.
            SimpleRemarkInfo(job, drivingProcessState.specialReqList, missionAcceptState = MissionAcceptState)
            //--基本說明
            SimpleExplainInfo(
                job,
                drivingProcessState.jobRequireType,
                drivingProcessState.deliveryMsgList
            )
            //--固定文字付款類型
            SimplePaymentMethodInfo(job)
        }
    }
    //--完成前的導航
    navigationDataList.forEachIndexed { index, navigationData ->
        item(navigationData.type.toString()) {
            // The enclosing item is keyed by navigationData.type, and LazyColumn needs unique
            // keys, so the list must not hold two entries of the same type. Every entry's callback
            // calls checkProcessLatLng with the same job.
            SimpleNavigationInfo(
                jobRequireType = drivingProcessState.jobRequireType,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp)
                    .fillMaxWidth(),
                navigationData = navigationData,
            ) {
                missionPageState.checkProcessLatLng(job)
            }
        }
    }
    //--CustomerInfo
    item("customerInfo") {
        // The message window opened from here is identified by the fixed route name
        // "MonkeyMessageWindows".
        CustomerInfoUi(
            job = job,
            context = context,
            mainPageState = appState,
            cannedMessageEditState = cannedMessageEditState,
            routeName = "MonkeyMessageWindows",
            eventManager = missionPageState.eventManager,
        )
    }

    //--bottomSpace
    item("bottomSpace") {
        // A 92dp filler at the end leaves blank space below the customer card when the list is
        // scrolled to the bottom.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp)
                .background(black0A0A0B)
        )
    }
}

/**
 * For quotation jobs, returns quotationNavigationDataList copied in order. Otherwise it returns a
 * Start entry built from address index 0, then an End entry from index 1 when the type is not
 * Electricity and endAddress is non-empty. For example, an Electricity job gives only [Start],
 * while another type with an end address gives [Start, End].
 */
@Composable
fun getMonkeyNavigationDataList(job: Job, jobRequireType: JobRequireType): List<NavigationData> {
    // The keys are the job and its quotation list, so changing jobRequireType alone with the same
    // job reuses the list built earlier.
    return remember(job, job.quotationNavigationDataList) {
        derivedStateOf {
            ArrayList<NavigationData>().apply {
                if (job.isQuotation) {
                    //--塞入報價模式上下車點
                    for (navigationData in job.quotationNavigationDataList) {
                        add(navigationData)
                    }
                } else {
                    //--起點
                    add(
                        NavigationData(
                            type = NavigationType.Start,
                            address = job.jobExInfo?.address?.humanRead ?: "",
                            directionStr = job.getAddressForDirection(0),
                            latLng = job.getAddressLatLng(0)
                        )
                    )
                    //--終點
                    if (jobRequireType != JobRequireType.Electricity && !TextUtils.isEmpty(job.endAddress)) {
                        // TextUtils.isEmpty is true for both null and "", so the End entry is
                        // skipped in either case, and endAddress is never null when it is used
                        // here.
                        add(
                            NavigationData(
                                type = NavigationType.End,
                                address = job.endAddress ?: "",
                                directionStr = job.getAddressForDirection(1, job.endAddress),
                                latLng = job.getAddressLatLng(1)
                            )
                        )
                    }
                }
            }
        }
    }.value
}
