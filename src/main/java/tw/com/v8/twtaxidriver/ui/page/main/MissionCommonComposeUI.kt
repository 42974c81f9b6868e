/*
 * Composable pieces of a mission card, each reading fields from a Job and drawing them as labelled
 * values in rounded dark boxes. Data moves one way: the row composables walk a list of enum types
 * (AirplaneDataType, WineDataType, FareDataType, EstimatedFareInfoType) and, for each entry, ask
 * small mapping functions for a title, a value string and a colour. Multi-item rows share one
 * layout rule: weighted columns, 12dp outer padding on the first and last item only, and a 1dp
 * divider between items. CustomerInfoUi is the one place with actions: chat goes through
 * MainPageState and a coroutine, and call goes through PhoneUtils. Most missing nested fields fall
 * back to 0, an empty string or the dash resource.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.AirplaneDataType
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white
import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.utils.PhoneUtils
import androidx.compose.foundation.layout.RowScope
import tw.com.v8.twtaxidriver.ui.state.mission.EstimatedFareInfo
import tw.com.v8.twtaxidriver.ui.state.mission.EstimatedFareInfoType
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import androidx.compose.ui.graphics.Color
import tw.com.v8.twtaxidriver.extension.toAmountFormat
import tw.com.v8.twtaxidriver.ui.state.mission.FareDataType
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22
import tw.com.v8.twtaxidriver.ui.theme.red761E11
import tw.com.v8.twtaxidriver.ui.theme.redF7B1A6
import tw.com.v8.twtaxidriver.ui.theme.redFBD8D3
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.model.DeliveryMessage
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.yellow4C2F04
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D
import androidx.annotation.StringRes
import tw.com.v8.twtaxidriver.ui.state.mission.WineDataType
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationType

// Airplane data info row: one column per airplane data type, with a divider between columns.
@Composable
fun AirplaneDataInfo(
    job: Job,
    airplaneDataTypeList: List<AirplaneDataType>,
    modifier: Modifier = Modifier
) {
    // Modifier order sets the layout: the first padding is a margin outside the rounded
    // background, and the padding after the background is inner space inside it.
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size is read once so each item can tell whether it is last. With one item, index 0
        // is both first and last, so it gets 12dp on both sides and no divider. An empty list
        // draws only the empty rounded box.
        val size = airplaneDataTypeList.size
        airplaneDataTypeList.forEachIndexed { index, airplaneData ->
            val isLast = index == size - 1
            // weight(1f) on every column splits the width left after the fixed 1dp dividers
            // evenly. For example, three types give three equal columns.
            Column(
                modifier = Modifier
                    .padding(
                        start = if (index == 0) 12.dp else 0.dp,
                        end = if (isLast) 12.dp else 0.dp
                    )
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title comes from airplaneDataTitle and is always grey. The value below takes
                // its colour from airplaneDataColor, so only the Rate entry turns red.
                Text(
                    text = airplaneDataTitle(airplaneData),
                    modifier = Modifier.fillMaxWidth(),
                    color = gray9E9E9E,
                    fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                    fontWeight = fontFormat.taskInfoTitleWeight,
                    textAlign = TextAlign.Center
                )

                // The value string comes from airplaneDataText, which formats the matching
                // airportExt field or the car type rate of this job.
                Text(
                    text = airplaneDataText(airplaneData, job),
                    modifier = Modifier.fillMaxWidth(),
                    color = airplaneDataColor(airplaneData),
                    fontSize = fontFormat.taskInfoDesDp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            // A divider is drawn only after non-last items, so n entries get n-1 dividers.
            if (!isLast) {
                VerticalDivider(
                    modifier = Modifier.size(1.dp, 16.dp),
                    color = white
                )
            }
        }
    }
}

// Customer info block of the mission common UI: the customer name and phone,
// with the chat and call actions.

@Composable
fun CustomerInfoUi(job: Job, context: Context, mainPageState: MainPageState, cannedMessageEditState: CannedMessageEditState,
                   modifier: Modifier = Modifier, startDp: Dp = 16.dp, endDp: Dp = 16.dp,
                   routeName: String = "MessageWindows", eventManager : AnalyticsService? = null){
    // startDp and endDp set only the outer side margins, which lets callers align this block with
    // neighbours. The 12dp inner padding is fixed.
    Row(
        modifier = modifier
            .padding(start = startDp, end = endDp, top = 12.dp)
            .background(color = gray1C1F22, shape = RoundedCornerShape(12.dp))
            .padding(12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically) {

        // This column takes weight 1f, so it absorbs the spare width and keeps the fixed 50x46
        // action buttons pinned to the right end. The phone line tests custPhone, where
        // TextUtils.isEmpty is true for both null and "", and shows the dash resource in that
        // case. Otherwise it shows maskPhoneStr, not the raw number, or "" if that is null.
        Column(modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // Customer name
            Text(
                text = job.jobExInfo?.custInfo?.custName ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = white,
                fontSize = fontFormat.customerNameTextDp.dpToSp(),
                fontWeight = fontFormat.customerNameTextWeight,
                textAlign = TextAlign.Start)
            // Customer phone
            Text(
                text = if (TextUtils.isEmpty(job.jobExInfo?.custInfo?.custPhone)) stringResource(
                    R.string.dash
                ) else job.jobExInfo?.custInfo?.maskPhoneStr ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = white,
                fontSize = fontFormat.phoneTextDp.dpToSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )
        }
        // The comparison with true treats a null jobExInfo or flag the same as false, so the chat
        // button is hidden unless chat is explicitly allowed.
        if (job.jobExInfo?.isCanUseChat == true){
            // The click first calls mainPageState.onChatClick() on the calling thread. Only
            // afterwards does it launch the message window work on the page state's coroutine
            // scope, so that work does not block the click.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(50.dp, 46.dp)
                    .clickable(
                        onClick = {
                            mainPageState.onChatClick()
                            mainPageState.coroutineScope.launch(Dispatchers.IO) {
                                // A ShowCustomerInfoMessageWindow is built from the edit state,
                                // context, page state, job and routeName (default
                                // "MessageWindows"), and is invoked at once. This runs on
                                // Dispatchers.IO, not on the main thread.
                                ShowCustomerInfoMessageWindow(cannedMessageEditState, context, mainPageState, job, routeName).invoke()
                            }
                        }
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon reuses the label string as its content description, so screen readers
                // announce the same word that is shown under it.
                Image(
                    painter = painterResource(R.drawable.ic_info_chat),
                    contentDescription = stringResource(R.string.mission_msg)
                )

                Text(
                    text = stringResource(R.string.mission_msg),
                    color = blue2369F6,
                    fontSize = 16.dp.dpToSp()
                )
            }
        }

        // The call button is always shown, unlike chat. It passes the raw custPhone, which may be
        // null, the job id or "" when the id is null, and the optional eventManager to
        // PhoneUtils.callCustomerPhone.
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(50.dp, 46.dp)
                .clickable(
                    onClick = {
                        PhoneUtils.callCustomerPhone(
                            context,
                            job.jobExInfo?.custInfo?.custPhone,
                            job.id ?: "",
                            eventManager
                        )
                    }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Image(
                painter = painterResource(R.drawable.ic_info_phone),
                contentDescription = stringResource(R.string.mission_call)
            )

            Text(
                text = stringResource(R.string.mission_call),
                color = blue2369F6,
                fontSize = 16.dp.dpToSp()
            )
        }
    }
}

/**
 * This is a RowScope extension so it can use weight(1f), which means it can only be called inside
 * a Row, as EstimatedFareUI does. It draws one cell: a grey title picked by type, then a value
 * string and colour picked by type and job.rate.
 */
@Composable
fun RowScope.EstimatedFareSingleRow(
    type: EstimatedFareInfoType,
    job: Job,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(
                when (type) {
                    // These three fare kinds share one "estimated fare" title. NormalRate and
                    // BabyRate reach the else branch and share the car-type-rate title.
                    EstimatedFareInfoType.TotalFare,
                    EstimatedFareInfoType.TotalFareForTimeToTime,
                    EstimatedFareInfoType.WineEstimatedFare -> R.string.task_title_estimated_fare
                    EstimatedFareInfoType.TotalHourForTimeToTime -> R.string.task_title_estimated_hour
                    EstimatedFareInfoType.StartMile -> R.string.task_title_start_mile
                    else -> R.string.task_title_car_type_rate
                }
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
            color = gray9E9E9E
        )
        // This when is used as an expression with no else, so it must name every
        // EstimatedFareInfoType. A new enum constant fails to compile here, while the title when
        // above would silently give it the rate title.
        val priceText = when (type) {
            EstimatedFareInfoType.TotalFare -> {
                // eFA is parsed from a String. A value such as "350" shows as a quote, but null,
                // "", "350.5" or any non-integer text becomes 0, and 0 shows as the dash.
                val price = job.jobExInfo?.eFA?.toIntOrNull() ?: 0
                if (price > 0) {
                    stringResource(R.string.task_quote_format, price)
                } else {
                    stringResource(R.string.dash)
                }
            }

            EstimatedFareInfoType.TotalFareForTimeToTime -> {
                // The hourly fare is already numeric. Null, zero and negative values all show the
                // dash.
                val price = job.jobExInfo?.hourlyDriverReq?.estimatedFare ?: 0
                if (price > 0) {
                    stringResource(R.string.task_quote_format, price)
                } else {
                    stringResource(R.string.dash)
                }
            }

            EstimatedFareInfoType.WineEstimatedFare -> {
                // The wine fare is converted with toInt() and shown with the mission_money format
                // rather than task_quote_format. Only positive results are shown; anything else
                // gives the dash.
                val price = (job.jobExInfo?.agentExt?.estimatedFare ?: 0).toInt()
                if (price > 0) {
                    stringResource(R.string.mission_money, price)
                } else {
                    stringResource(R.string.dash)
                }
            }

            // Only a null hour count gives the dash. A value of 0 shows as "0", unlike the fare
            // branches.
            EstimatedFareInfoType.TotalHourForTimeToTime -> {
                job.jobExInfo?.hourlyDriverReq?.hours?.toString()
                    ?: stringResource(R.string.dash)
            }

            // Start miles are shown with plain toString() and have no dash fallback.
            EstimatedFareInfoType.StartMile -> {
                job.startMiles.toString()
            }

            // The test uses job.rate, but the displayed number is job.carTypeRate. A rate of
            // exactly 1.0 or below shows the dash.
            EstimatedFareInfoType.NormalRate -> {
                if (job.rate > 1.0) {
                    stringResource(R.string.task_rate_format, job.carTypeRate)
                } else {
                    stringResource(R.string.dash)
                }
            }

            // The baby rate branch tests and shows job.rate itself, with the baby-rate format.
            EstimatedFareInfoType.BabyRate -> {
                if (job.rate > 1.0) {
                    stringResource(R.string.task_baby_rate_format, job.rate)
                } else {
                    stringResource(R.string.dash)
                }
            }
        }
        Text(
            text = priceText,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            color = when (type) {
                // Total fare, hourly fare and hour count are always white. Every other type,
                // including WineEstimatedFare and StartMile, turns red when job.rate > 1.0. For
                // example, StartMile with rate 1.5 is red, and with rate 1.0 it is white.
                EstimatedFareInfoType.TotalFare,
                EstimatedFareInfoType.TotalFareForTimeToTime,
                EstimatedFareInfoType.TotalHourForTimeToTime -> {
                    white
                }

                else -> {
                    if (job.rate > 1.0) redEB3B21 else white
                }
            }
        )
    }
}

/**
 * This always draws exactly two cells, esInfo.firstType and esInfo.secondType, each half the
 * width, separated by a divider with 8dp on each side.
 */
@Composable
fun EstimatedFareUI(
    esInfo: EstimatedFareInfo,
    job: Job,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(
                color = gray1C1F22,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        EstimatedFareSingleRow(
            type = esInfo.firstType,
            job = job,
        )
        // The divider is unweighted and fixed at 1dp plus 16dp padding, so the two weighted cells
        // split only the remaining width.
        VerticalDivider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(1.dp, 16.dp),
            color = white
        )
        EstimatedFareSingleRow(
            type = esInfo.secondType,
            job = job,
        )
    }
}

/**
 * 取得任務單固有資訊
 * @param job 任務資料
 * @param fareDataTypeList 顯示函式資料清單
 * @param modifier 修飾元件
 */
@Composable
fun FareDataInfo(
    job: Job,
    fareDataTypeList: List<FareDataType>,
    modifier: Modifier = Modifier
) {
    // A single accessibility / quotation / mileage entry uses the dark style
    val isSingleInfo = fareDataTypeList.size == 1 && (fareDataTypeList.first() == FareDataType.DiversifiedAccessibility
            || fareDataTypeList.first() == FareDataType.IsQuotation
            || fareDataTypeList.first() == FareDataType.ActualMileage)
    // Both colours are vals without initialisers. Kotlin's definite-assignment rule requires both
    // branches below to set each one exactly once.
    val containerColor: Color
    val contentColor: Color
    if (isSingleInfo) {
        // The dark style applies only for a one-item list of quotation, accessibility or actual
        // mileage. For example, [IsQuotation] is black on white text, while [IsQuotation,
        // TipMission] uses the red container with redFBD8D3 content.
        containerColor = black1C1F22
        contentColor = white
    } else {
        containerColor = red761E11
        contentColor = redFBD8D3
    }
    // The inner padding here is 8dp vertically, versus 4dp in the airplane and wine rows, and each
    // branch below applies its own first/last side padding.
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(
                color = containerColor,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val size = fareDataTypeList.size
        fareDataTypeList.forEachIndexed { index, category ->
            when (category) {
                // Both rate categories use the same title and pass job.carTypeRate. They differ
                // only in the format resource: fare_info_rate for NormalRate and
                // fare_info_baby_rate for BabyRate.
                FareDataType.BabyRate, FareDataType.NormalRate -> {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) 12.dp else 0.dp,
                                end = if (index == size - 1) 12.dp else 0.dp
                            )
                            .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Any list holding a rate entry cannot be single-info, so in this branch
                        // and the two below, contentColor is always redFBD8D3.
                        Text(
                            text = stringResource(R.string.task_title_car_type_rate),
                            color = redF7B1A6,
                            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                            fontWeight = fontFormat.taskInfoTitleWeight,
                            lineHeight = 24.dp.dpToSp(),
                            letterSpacing = 0.15.dp.dpToSp()
                        )
                        Text(
                            text = if (category == FareDataType.NormalRate) {
                                stringResource(
                                    id = R.string.fare_info_rate,
                                    job.carTypeRate
                                )
                            } else stringResource(
                                id = R.string.fare_info_baby_rate,
                                job.carTypeRate
                            ),
                            color = contentColor,
                            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 33.dp.dpToSp(),
                            letterSpacing = 0.25.dp.dpToSp()
                        )
                    }
                }

                // A null quotation or dynamicSurcharge is passed to the format as 0, so the
                // surcharge cell is still drawn.
                FareDataType.DynamicSurcharge -> {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) 12.dp else 0.dp,
                                end = if (index == size - 1) 12.dp else 0.dp
                            )
                            .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.task_title_dynamic_fee),
                            color = redF7B1A6,
                            fontSize =  fontFormat.taskInfoTitleDp.dpToSp(),
                            fontWeight = fontFormat.taskInfoTitleWeight
                        )
                        Text(
                            text = stringResource(
                                id = R.string.fire_info_dynamic_surcharge,
                                job.jobExInfo?.quotation?.dynamicSurcharge ?: 0
                            ),
                            color = contentColor,
                            fontSize =  fontFormat.taskInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                // The tip value hardcodes redFBD8D3 instead of using contentColor. As noted above,
                // these are the same colour whenever this branch runs.
                FareDataType.TipMission -> {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) 12.dp else 0.dp,
                                end = if (index == size - 1) 12.dp else 0.dp
                            )
                            .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.task_title_tips),
                            color = redF7B1A6,
                            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 24.dp.dpToSp(),
                            letterSpacing = 0.15.dp.dpToSp()
                        )
                        // The tip is prefixed with "+" and passed through toAmountFormat("")
                        // before display.
                        Text(
                            text = "+${job.jobTip.toAmountFormat("")}",
                            color = redFBD8D3,
                            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 33.dp.dpToSp(),
                            letterSpacing = 0.25.dp.dpToSp()
                        )
                    }
                }

                else -> {
                    // All other categories are a single bold line from fareDataText, and
                    // isSingleInfo picks the one-line wording. A category that fareDataText does
                    // not handle returns "" but still takes a weighted slot and its divider.
                    Text(
                        text = fareDataText(category, isSingleInfo),
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) 12.dp else 0.dp,
                                end = if (index == size - 1) 12.dp else 0.dp
                            )
                            .weight(1f),
                        color = contentColor,
                        fontSize = fontFormat.taskTextDp.dpToSp(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // These dividers carry 12dp horizontal padding on each side, unlike the airplane and
            // wine rows, whose dividers have none.
            if (index != size - 1) {
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(width = 1.dp, height = 16.dp),
                    color = white
                )
            }
        }
    }
}

/**
 * This shows a fixed "mission start time" title above the timer text in larger bold type. A null
 * reserveTimer gives an empty second line but keeps the title and box. The colours default to the
 * yellow pair and can be overridden.
 */
@Composable
fun ReserveTimerInfo(
    reserveTimer: String?,
    modifier: Modifier = Modifier,
    bgColor: Color = yellow4C2F04,
    textColor: Color = yellowFF9E0D
) {
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .background(bgColor, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.task_title_mission_start_time),
            color = textColor,
            fontSize = dpToSp(18.dp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = reserveTimer ?: "",
            color = textColor,
            fontSize = dpToSp(30.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * There are two layouts. Food delivery shows the section when there are delivery messages or
 * explain text. Every other type shows it only when the explain text is non-empty, and never shows
 * deliveryMsgList.
 */
@Composable
fun SimpleExplainInfo(
    job: Job,
    jobRequireType: JobRequireType,
    deliveryMsgList: List<DeliveryMessage>,
    modifier: Modifier = Modifier,
) {
    // explainText may be null. TextUtils.isEmpty treats null and "" alike in both branches.
    val textMarkPay = job.explainText
    if (jobRequireType == JobRequireType.FoodDelivery) {
        val isEmptyExtra = deliveryMsgList.isEmpty()
        // When the section is shown, it always ends with the divider. When neither source has
        // content, nothing at all is drawn.
        if (!isEmptyExtra || !TextUtils.isEmpty(textMarkPay)) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.task_title_explain),
                    color = gray9E9E9E,
                    fontSize = dpToSp(fontFormat.otherTitleDp),
                    fontWeight = fontFormat.otherTitleWeight,
                    textAlign = TextAlign.Start
                )
            }

            if (!isEmptyExtra) {
                // All delivery messages merge into one annotated string. A SingleMessage is a
                // white line. A TwoMessage is a green front part followed by a white back part.
                // Each message ends in "\n", so [Single("A"), Two("B","C")] becomes "A\nBC\n" with
                // B green, including a trailing line break.
                val annoString = buildAnnotatedString {
                    for (extra in deliveryMsgList) {
                        when (extra) {
                            is DeliveryMessage.SingleMessage -> {
                                append(
                                    AnnotatedString(
                                        text = extra.frontMsg + "\n",
                                        spanStyle = SpanStyle(color = white)
                                    )
                                )
                            }

                            is DeliveryMessage.TwoMessage -> {
                                append(
                                    AnnotatedString(
                                        text = extra.frontMsg,
                                        spanStyle = SpanStyle(color = green0EA465)
                                    )
                                )
                                append(
                                    AnnotatedString(
                                        text = extra.backMsg + "\n",
                                        spanStyle = SpanStyle(color = white)
                                    )
                                )
                            }
                        }
                    }
                }

                // The span colours set on each piece override this white base colour. white only
                // applies to text without its own span colour.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = annoString,
                    color = white,
                    fontSize = dpToSp(fontFormat.commonTextDp),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            }

            // The explain text follows the delivery messages as its own paragraph, so both can
            // appear together under one title.
            if (!TextUtils.isEmpty(textMarkPay)) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = textMarkPay ?: "",
                    color = white,
                    fontSize = dpToSp(fontFormat.commonTextDp),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                )
            }

            HorizontalDivider(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .height(1.dp),
                color = white,
            )
        }
    } else {
        if (!TextUtils.isEmpty(textMarkPay)) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The non-food title uses a fixed 16dp size and the default weight, while the food
                // branch uses fontFormat.otherTitleDp and otherTitleWeight.
                Text(
                    modifier = androidx.compose.ui.Modifier.weight(1F),
                    text = stringResource(R.string.task_title_explain),
                    color = gray9E9E9E,
                    fontSize = dpToSp(16.dp),
                    textAlign = TextAlign.Start
                )
            }

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = textMarkPay ?: "",
                color = white,
                fontSize = dpToSp(fontFormat.commonTextDp),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
            )

            HorizontalDivider(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .height(1.dp),
                color = white,
            )
        }
    }
}

/**
 * tipRes must be a format string that takes one Int argument. For example, a tip of 50 is
 * substituted into it and shown as one bold centred line on the red box.
 */
@Composable
fun TipsInfo(
    @StringRes tipRes: Int,
    tip: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(red761E11, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(tipRes, tip),
            color = white,
            fontSize = fontFormat.taskTextDp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

}

/**
 * This is the same layout rule as AirplaneDataInfo, but the titles, values and colours come from
 * the wineData* helpers.
 */
@Composable
fun WineDataInfo(
    job: Job,
    wineDataTypeList: List<WineDataType>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each item reads its position against itemCount, so one item gets both outer paddings and
        // no divider.
        val itemCount = wineDataTypeList.size
        wineDataTypeList.forEachIndexed { index, item ->
            Column(
                // Only the first and last items get the outer horizontal padding
                modifier = Modifier
                    .padding(
                        start = if (index == 0) 12.dp else 0.dp,
                        top = 0.dp,
                        end = if (index == itemCount - 1) 12.dp else 0.dp,
                        bottom = 0.dp
                    )
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = wineDataTitle(item),
                    modifier = Modifier.fillMaxWidth(),
                    color = gray9E9E9E,
                    fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                    fontWeight = fontFormat.taskInfoTitleWeight,
                    textAlign = TextAlign.Center
                )
                // The value colour comes from wineDataColor, so only the Rate item is red.
                Text(
                    text = wineDataText(item, job),
                    modifier = Modifier.fillMaxWidth(),
                    color = wineDataColor(item),
                    fontSize = fontFormat.taskInfoDesDp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            // Dividers go only between items: n entries give n-1 dividers.
            if (index != itemCount - 1) {
                VerticalDivider(
                    modifier = Modifier.size(1.dp, 16.dp),
                    color = white
                )
            }
        }
    }
}

/**
 * Start miles are formatted through only_int_format here, while the StartMile cell in
 * EstimatedFareSingleRow uses plain toString().
 */
@Composable
fun WineStartMileInfo(job: Job, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(gray1C1F22, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.task_title_start_mile),
            color = gray9E9E9E,
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
        )
        Text(
            text = stringResource(R.string.only_int_format, job.startMiles),
            color = white,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * This emits its title, remark, optional chips and divider straight into the caller's layout with
 * no wrapping container, so the caller must place it in a Column to stack them.
 */
@Composable
fun SimpleRemarkInfo(
    job: Job,
    specialReqList: List<String>,
    missionAcceptState: MissionAcceptState
) {
    Text(
        stringResource(id = R.string.task_title_remark),
        modifier = Modifier.fillMaxWidth(),
        color = gray9E9E9E,
        fontSize = fontFormat.otherTitleDp.dpToSp(),
        fontWeight = fontFormat.otherTitleWeight,
        textAlign = TextAlign.Start
    )
    // This is a plain let, so it also runs on null. TextUtils.isEmpty makes both null and "" into
    // "-".
    val remark =
        job.info.let { if (TextUtils.isEmpty(it)) "-" else it } ?: "-"
    Text(
        remark,
        modifier = Modifier.fillMaxWidth(),
        color = white,
        fontSize = fontFormat.commonTextDp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start
    )
    // Chips appear only for a non-empty list. FlowRow wraps them onto new lines with 8dp between
    // chips and 12dp between lines.
    if (specialReqList.isNotEmpty()) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
        ) {
            specialReqList.forEach {
                Row(
                    modifier = Modifier
                        .background(gray25292D, RoundedCornerShape(12.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon address is missionAcceptState.jetUrl, then
                    // "/driver-ive8-resource/", then the requirement text itself, then ".png". For
                    // a requirement "X", the path ends "/driver-ive8-resource/X.png". The same map
                    // drawable covers loading and failure, so a failed load looks like a pending
                    // one.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(
                            missionAcceptState.jetUrl + "/driver-ive8-resource/" + it + ".png"
                        ).build(),
                        contentDescription = it,
                        modifier = Modifier.size(24.dp),
                        placeholder = painterResource(R.drawable.ic_small_map),
                        error = painterResource(R.drawable.ic_small_map),
                        fallback = painterResource(R.drawable.ic_small_map)
                    )
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 4.dp),
                        color = white,
                        fontSize = fontFormat.specialTextDp.dpToSp(),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
    // The closing divider is drawn even when there are no special requirements.
    HorizontalDivider(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .height(1.dp),
        color = white
    )
}

/**
 * Only the quotation and accessibility texts have one-line and multi-line variants, chosen by
 * singleLine. Actual mileage has one wording, and every other type returns "", which FareDataInfo
 * still lays out.
 */
@Composable
fun fareDataText(type: FareDataType, singleLine: Boolean = false) = when (type) {
    FareDataType.IsQuotation ->
        if (singleLine) {
            stringResource(R.string.fire_info_fixed_fares)
        } else {
            stringResource(R.string.fire_info_fixed_fares_multiline)
        }

    FareDataType.DiversifiedAccessibility ->
        if (singleLine) {
            stringResource(R.string.fire_info_diversified_accessibility)
        } else {
            stringResource(R.string.fire_info_diversified_accessibility_multiline)
        }

    FareDataType.ActualMileage -> stringResource(R.string.fire_info_actual_mileage)
    else -> ""
}

/**
 * 機場的訊息內容
 * People: 人數，Baggage：行李數，Quote：報價，Rate：車型費率。
 */
@Composable
fun airplaneDataTitle(type: AirplaneDataType) = when(type) {
    // The when names all four types without else, so a new AirplaneDataType must be added here, in
    // airplaneDataColor and in airplaneDataText.
    AirplaneDataType.People -> stringResource(id = R.string.airplane_title_people)
    AirplaneDataType.Baggage -> stringResource(id = R.string.airplane_title_baggage)
    AirplaneDataType.Quote -> stringResource(id = R.string.airplane_title_quote)
    AirplaneDataType.Rate -> stringResource(id = R.string.task_title_car_type_rate)
}

@Composable
fun airplaneDataColor(type: AirplaneDataType) = when(type) {
    // Only Rate is red, unconditionally. This differs from EstimatedFareSingleRow, where red
    // depends on job.rate.
    AirplaneDataType.People -> white
    AirplaneDataType.Baggage -> white
    AirplaneDataType.Quote -> white
    AirplaneDataType.Rate -> redEB3B21
}

@Composable
fun airplaneDataText(type: AirplaneDataType, job: Job) = when(type) {
    // Missing airportExt fields are formatted as 0 rather than as a dash. So a missing quote shows
    // a zero amount, unlike the estimated-fare cell.
    AirplaneDataType.People -> stringResource(id = R.string.airplane_people_format, job.jobExInfo?.airportExt?.people ?: 0)
    AirplaneDataType.Baggage -> stringResource(id = R.string.airplane_baggage_format, job.jobExInfo?.airportExt?.baggage ?: 0)
    AirplaneDataType.Quote -> stringResource(id = R.string.task_quote_format, job.jobExInfo?.airportExt?.estimatedFare ?: 0)
    // Rate shows job.carTypeRate, while wineDataText shows job.rate for its Rate.
    AirplaneDataType.Rate -> stringResource(id = R.string.task_rate_format, job.carTypeRate)
}

/**
 * Wine 任務的訊息內容
 * Hour: 總時數，FixedFee：固定費用，Rate：費率。
 */
@Composable
fun wineDataTitle(type: WineDataType) = when(type) {
    // The when covers all three WineDataType constants without else, matching wineDataColor and
    // wineDataText.
    WineDataType.Hour -> stringResource(id = R.string.total_time_title)
    WineDataType.FixedFee -> stringResource(id = R.string.wine_title_fixed_fee)
    WineDataType.Rate -> stringResource(id = R.string.wine_title_rate)
}

@Composable
fun wineDataColor(type: WineDataType) = when(type) {
    WineDataType.Hour -> white
    WineDataType.FixedFee -> white
    WineDataType.Rate -> redEB3B21
}

@Composable
fun wineDataText(type: WineDataType, job: Job) = when(type) {
    // Only a null hour count gives the dash; 0 shows as "0". A missing special service fee is
    // formatted as 0.
    WineDataType.Hour -> job.jobExInfo?.hourlyDriverReq?.hours?.toString() ?: stringResource(R.string.dash)
    WineDataType.FixedFee -> stringResource(id = R.string.wine_fixed_fee_result, job.jobExInfo?.speciallyServiceFee ?: 0)
    WineDataType.Rate -> stringResource(id = R.string.task_rate_format, job.rate)
}

/**
 * 支付方式
 */
@Composable
fun SimplePaymentMethodInfo(job: Job) {
    // This emits two Texts straight into the caller's layout: the payment-method title, then
    // custPayInfo.title, or the dash when jobExInfo, custPayInfo or the title is null.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.task_title_payment_method),
        color = gray9E9E9E,
        fontSize = fontFormat.otherTitleDp.dpToSp(),
        fontWeight = fontFormat.otherTitleWeight,
        textAlign = TextAlign.Start
    )
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = job.jobExInfo?.custPayInfo?.title ?: stringResource(R.string.dash),
        color = white,
        fontSize = fontFormat.commonTextDp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start
    )
}

/**
 * 獲取導航顏色
 */
@Composable
fun getNavigationColor(type: NavigationType) = if (type == NavigationType.Start || type == NavigationType.QuotationStart) {
    // Start and QuotationStart give green, and every other NavigationType gives red.
    green0EA465
} else {
    redEB3B21
}
