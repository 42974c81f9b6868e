/*
 * Builds the Compose pages shown when a trip ends and before a follow-on job begins.
 * MissionCompleteScreen reads missionCompleteState.uiData and stacks its sections: badge, amount,
 * payment type, optional time and distance, detail sections and passenger rating. In landscape
 * these sit in a scrolling Column, otherwise in a LazyColumn, with a confirm button fixed
 * underneath. A local rating value flows from RatingBar into ratingPassenger when that button is
 * pressed, then the screen either calls completeAndNextMission or navigates up.
 * MonkeyPreDepartureScreen is a separate ConstraintLayout page whose swipe button hands control to
 * checkTTSCallback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.brisatec.t2p.sdk.R as CR
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.common.BelowButton
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SwipeButton
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.buildDetailInfoItemSection
import tw.com.v8.twtaxidriver.ui.common.BuildDetailInfoItemSectionForNoKey
import tw.com.v8.twtaxidriver.ui.common.RatingBar
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionCompleteState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.blueA7C3FB
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Shows the finished-trip summary and collects a passenger rating. Side effects run when the
 * screen enters composition; UI text comes from missionCompleteState.uiData. paymentState and
 * viewModel may be null: a null paymentState skips callComplete and hides the journey row, and a
 * null viewModel only skips the analytics event.
 */
@SuppressLint("LongLogTag")
@Composable
fun MissionCompleteScreen(
    appState: MainPageState,
    missionCompleteState: MissionCompleteState,
    driverState: DriverState,
    isHorizontal: Boolean = false,
    modifier: Modifier = Modifier,
    paymentState: PaymentState? = null,
    viewModel: MainViewModel? = null
) {
    // Defaults to 5 stars. It is remembered without a key, so it survives recomposition but resets
    // if the screen leaves composition. The same state object goes to RatingBar and is read again
    // at confirm time.
    val rating = remember { mutableIntStateOf(5) }
    val context = LocalContext.current
    // Keyed on appState, so the block runs on first composition and again only if a different
    // appState is passed. The steps run in order inside one coroutine: mark the driver busy, call
    // update3000State, optionally callComplete, then onJobChange with a null job and a tag naming
    // this step.
    LaunchedEffect(appState) {
        driverState.isBusy = true
        missionCompleteState.update3000State()
        // paymentState defaults to null, and in that case callComplete is never invoked from this
        // screen.
        if (paymentState != null){
            missionCompleteState.callComplete(paymentState)
        }
        ApplicationStateManager.onJobChange(context, null, "MissionComplete:finishJob")
    }

    // The delegate gives the uiData read at the latest recomposition. The confirm lambda below
    // reads missionCompleteState.uiData directly, so it sees the value at click time.
    val uiData by rememberUpdatedState(missionCompleteState.uiData)
    DisposableEffect(appState) {
        onDispose {
        }
    }
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    // SpaceBetween together with the weight(1f) content area lets the list take all leftover
    // height, so the button column always sits at the bottom.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .background(color = black0A0A0B)
    ) {
        // The landscape branch composes every section at once inside a scrollable Column. The
        // portrait branch uses a LazyColumn that composes items only as they scroll into view.
        if (isHorizontal) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(state = rememberScrollState())
            ) {
                // widthIn caps the width before fillMaxWidth applies, so content is min(available,
                // 640dp) wide and centred. For example, a 900dp screen minus 32dp of padding gives
                // 868dp, which is capped to 640dp.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .widthIn(max = 640.dp)
                        .fillMaxWidth()
                ) {
                    ItemViewMissionComplete()
                    ItemViewPaymentAmount(uiData)
                    ItemViewPaymentType(uiData)
                    // The journey row needs both a non-null paymentState and
                    // shouldQuotationFareHintConfirm set; otherwise it is left out entirely.
                    if (paymentState != null && paymentState.shouldQuotationFareHintConfirm){
                        ItemViewJourneyTime(uiData)
                    }
                    // Each map entry becomes one section, with the key as its title and the value
                    // as its rows, in the map's iteration order. An empty map adds nothing.
                    uiData.detailSection.forEach { item ->
                        BuildDetailInfoItemSectionForNoKey(
                            title = item.key,
                            detailMap = item.value
                        )
                    }
                    ItemViewRatingHint(uiData, rating)
                }
            }
        }else{
            // Fixed string keys let the list keep item identity when the optional journeyTime item
            // appears or disappears between recompositions.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item(key = "missionComplete") {
                    ItemViewMissionComplete()
                }
                item(key = "paymentAmount") {
                    ItemViewPaymentAmount(uiData)
                }
                item(key = "paymentType") {
                    ItemViewPaymentType(uiData)
                }
                if (paymentState != null && paymentState.shouldQuotationFareHintConfirm){
                    item(key = "journeyTime") {
                        ItemViewJourneyTime(uiData)
                    }
                }
                // This is called in the list builder rather than inside an item block. The
                // landscape branch uses the composable BuildDetailInfoItemSectionForNoKey variant
                // instead.
                uiData.detailSection.forEach { item ->
                    buildDetailInfoItemSection(
                        title = item.key,
                        detailMap = item.value
                    )
                }
                item(key = "ratingHint") {
                    ItemViewRatingHint(uiData, rating)
                }
            }
        }

        // 按鈕定位在 baseline。
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label depends on whether a follow-on job id is waiting. The click handler checks
            // the same field to choose between completeAndNextMission and navigateUp.
            val stringId =
                if (driverState.waitMonkeyJobId == null) R.string.mission_complete_button else R.string.mission_complete_button_has_monkey
            // On confirm, the analytics event is sent first (skipped when viewModel is null). The
            // rating is then submitted as a float, so 4 stars becomes 4.0f. Only after that is the
            // next action taken: completeAndNextMission when waitMonkeyJobId is set, otherwise
            // navigateUp back to the previous destination.
            BelowButton(
                confirmString = stringResource(id = stringId),
                onClickConfirm = {
                    viewModel?.sendMixpanelEvent(
                        MixpanelEvents.TASK_COMPLETED.value,
                        mapOf(MixpanelPropertyName.JOB_ID.value to missionCompleteState.uiData.jobId)
                    )
                    missionCompleteState.ratingPassenger(rating.intValue.toFloat())
                    if (driverState.waitMonkeyJobId != null) {
                        missionCompleteState.completeAndNextMission()
                    } else {
                        appState.navController.navigateUp()
                    }
                },
                buttonColor = gray25292D
            )
            // Keeps 20dp between the button and the bottom edge.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * The modifier is applied only to the title Text; the spacers and icon ignore it.
 */
@Composable
fun ItemViewMissionComplete(modifier: Modifier = Modifier) {
    // 任務完成確認
    Spacer(modifier = Modifier.height(height = 48.dp))
    val painter = painterResource(id = R.drawable.icon_mission_complete)
    // Color.Unspecified leaves the drawable's own colours untouched instead of tinting it.
    Icon(
        painter = painter,
        contentDescription = "",
        tint = Color.Unspecified,
    )
    Spacer(modifier = Modifier.height(height = 8.dp))
    Text(
        text = stringResource(id = R.string.mission_complete),
        modifier = modifier,
        color = green0EA465,
        fontSize = dpToSp(dp = 22.dp),
        fontWeight = FontWeight.Bold,
        lineHeight = dpToSp(dp = 33.dp),
    )
    Spacer(modifier = Modifier.height(height = 8.dp))
}

/**
 * paymentAmount is shown as the exact string in uiData, with no formatting here. Its size comes
 * from the shared fontFormat object, so it changes together with other screens using it.
 */
@Composable
fun ItemViewPaymentAmount(
    data: MissionCompleteState.UIData,
    modifier: Modifier = Modifier
) {
    // 付款金額
    Text(
        text = data.paymentAmount,
        modifier = modifier,
        color = white,
        fontSize = dpToSp(dp = fontFormat.completeFareDp),
        fontWeight = FontWeight.Medium,
        lineHeight = dpToSp(dp = 65.dp),
    )
}

/**
 * Splits the row into two equal halves, time and distance, with a 1dp divider between them. For
 * example, journeyTime 25 renders as "25" plus a space and the minute text. journeyDistance is a
 * pair whose first part is the number and whose second part is the string resource id of its unit.
 */
@Composable
fun ItemViewJourneyTime(
    data: MissionCompleteState.UIData,
    modifier: Modifier = Modifier
) {
    // 行車距離、行車時間
    Spacer(modifier = Modifier.height(height = 16.dp))
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth()
    ) {
        (Modifier as androidx.compose.ui.Modifier).let {
            // Each half starts from a fresh Modifier with weight(1f) from the Row scope, so both
            // halves get the same width whatever their text length.
            JourneySection(
                stringResource(id = R.string.journey_time),
                "${data.journeyTime} ${stringResource(id = R.string.minute_content)}",
                modifier = it.weight(1f)
            )
        }
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(16.dp),
            color = Color.White,
        )
        (Modifier as androidx.compose.ui.Modifier).let {
            JourneySection(
                stringResource(id = R.string.journey_distance),
                "${data.journeyDistance.first} ${stringResource(id = data.journeyDistance.second)}",
                modifier = it.weight(1f)
            )
        }
    }
}

/**
 * When paymentType is null nothing is emitted, not even the 4dp spacer. Otherwise the payment word
 * from the SDK resources is appended directly, with no space added.
 */
@Composable
fun ItemViewPaymentType(
    data: MissionCompleteState.UIData,
    modifier: Modifier = Modifier
) {
    // 付款方式
    if (data.paymentType != null) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = data.paymentType + stringResource(CR.string.payment),
            modifier = modifier
                .fillMaxWidth()
                .background(color = grayEDEEEF, shape = RoundedCornerShape(12.dp))
                .padding(vertical = 4.dp),
            color = black,
            fontSize = dpToSp(dp = fontFormat.paymentMethodDp),
            fontWeight = fontFormat.paymentMethodWeight,
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(dp = 25.dp),
        )
    }
}

/**
 * state is the screen's rating object itself, not its current value. Whatever RatingBar leaves in
 * it is what the confirm button submits.
 */
@Composable
fun ItemViewRatingHint(
    data: MissionCompleteState.UIData,
    state: MutableState<Int>,
    modifier: Modifier = Modifier
) {
    Spacer(modifier = Modifier.height(height = 12.dp))
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .background(gray2E3338, RoundedCornerShape(size = 12.dp))
    ) {
        Spacer(modifier = Modifier.height(height = 8.dp))
        Text(
            text = stringResource(id = R.string.rating_hint),
            color = gray9E9E9E,
            fontSize = dpToSp(dp = 16.dp),
            lineHeight = dpToSp(dp = 24.dp)
        )
        // passengerName is shown as given; an empty name still keeps its line height in the card.
        Text(
            text = data.passengerName,
            color = white,
            fontSize = dpToSp(dp = 24.dp),
            fontWeight = FontWeight.Medium,
            lineHeight = dpToSp(dp = 33.dp)
        )
        Spacer(modifier = Modifier.height(height = 8.dp))
        RatingBar(
            starSize = 36.dp,
            rating = state,
        )
        Spacer(modifier = Modifier.height(height = 12.dp))
    }
    Spacer(modifier = Modifier.height(height = 20.dp))
}

/**
 * Centred title-over-value block used for both halves of the journey row. The value is larger and
 * white so it stands out from the grey title.
 */
@Composable
private fun JourneySection(
    title: String,
    content: String,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Text(
            text = title,
            color = gray9E9E9E,
            fontSize = dpToSp(dp = 16.dp),
            lineHeight = dpToSp(dp = 24.dp),
        )
        Text(
            text = content,
            color = white,
            fontSize = dpToSp(dp = 24.dp),
            fontWeight = FontWeight.Medium,
            lineHeight = dpToSp(dp = 33.dp),
        )
    }
}

/**
 * The page has no side effects of its own beyond the system bar and secure state updates. Starting
 * the mission is left entirely to checkTTSCallback, which runs when the swipe completes.
 */
@Composable
fun MonkeyPreDepartureScreen(
    appState: MainPageState,
    modifier: Modifier = Modifier,
    checkTTSCallback: () -> Unit,
) {
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(black),
    ) {
        // The four references are destructured from createRefs, one per element constrained below.
        val (carRef, titleRef, descRef, buttonRef) = createRefs()

        //圖片
        val carPainter = painterResource(R.drawable.icon_car_machine)
        Image(
            painter = carPainter,
            contentDescription = "",
            modifier = Modifier.constrainAs(carRef) {
                // The image is centred in the whole layout. The title and description hang below
                // its bottom edge, so their position depends on the image height.
                centerTo(parent)
            }
        )
        //標題文字
        Text(
            text = stringResource(id = R.string.monkey_pre_departure_page_title),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(carRef.bottom)
                centerHorizontallyTo(parent)
            },
            color = white,
            fontSize = dpToSp(dp = 44.dp),
            fontWeight = FontWeight.Medium,
        )
        //文字說明
        Text(
            text = stringResource(id = R.string.monkey_pro_departure_page_desc),
            modifier = Modifier.constrainAs(descRef) {
                // Chained under the title, so the three elements stack vertically: image, title,
                // description.
                top.linkTo(titleRef.bottom)
                centerHorizontallyTo(parent)
            },
            color = grayBDBDBD,
            fontSize = dpToSp(dp = 20.dp),
            textAlign = TextAlign.Center,
        )

        //滑動按鈕
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .height(89.dp)
                .background(color = black0A0A0B)
                .constrainAs(buttonRef) {
                    // The swipe area is pinned to the bottom of the page independently of the
                    // stacked content above it.
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                }
        ) {
            // A 1dp line drawn along the top of the 89dp button area separates it from the page
            // content.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(gray25292D)
                    .align(Alignment.TopCenter)
            )
            // The SwipeButton receives appState's coroutine scope rather than creating its own.
            // Its only action on a completed swipe is to invoke checkTTSCallback.
            SwipeButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Center),
                text = stringResource(R.string.swipe_right_to_start_mission),
                backgroundColor = blue0A1F4A,
                textColor = blueA7C3FB,
                thumbColor = blue2369F6,
                coroutineScope = appState.coroutineScope,
                onSwipe = {
                    checkTTSCallback()
                }
            )
        }
    }
}
