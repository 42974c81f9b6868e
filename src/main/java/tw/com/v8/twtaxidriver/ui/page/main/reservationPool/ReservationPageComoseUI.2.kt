package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.ReservationJobData
import tw.com.v8.twtaxidriver.model.ReservationJobDataForUI
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.theme.BottomNavigationBarCursor
import tw.com.v8.twtaxidriver.ui.theme.Gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.Gray25292D
import tw.com.v8.twtaxidriver.ui.theme.Gray3C3C3C
import tw.com.v8.twtaxidriver.ui.theme.Gray666666
import tw.com.v8.twtaxidriver.ui.theme.Gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.Green0EA465
import tw.com.v8.twtaxidriver.ui.theme.RedEB3B21
import tw.com.v8.twtaxidriver.ui.theme.White
import tw.com.v8.twtaxidriver.ui.theme.YellowCC7E0A
import tw.com.v8.twtaxidriver.ui.theme.YellowFF9E0D

// 搶單頁

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PoolJobItem(jobDataForUi: ReservationJobDataForUI, isHorizontal:Boolean,coroutineScope: CoroutineScope, onDragDone: () -> Unit,onClick: () -> Unit) {

    // A horizontal card has a fixed 630 dp width and no side padding. A vertical card takes its
    // width from the parent, with 16 dp on the start and end.
    Column(modifier = (if (isHorizontal) {
        Modifier
            .padding(top = 16.dp)
            .width(630.dp)
    } else {
        // The background and the 12 dp by 16 dp inner padding below are applied after this outer
        // padding. The outer padding stays outside the rounded dark card, and the inner padding
        // stays inside it.
        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
    })
        .background(
            color = Gray1C1F22,
            shape = RoundedCornerShape(12.dp),
        )
        .padding(12.dp, 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier
                .size(52.dp)
                .background(color = YellowFF9E0D, shape = CircleShape)
            ){
                // The empty contentDescription makes accessibility services skip the taxi icon.
                Image(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_icon_taxi),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(White),
                )
            }
            Column(modifier = Modifier.padding(start = 8.dp)) {
               Text(
                   text = stringResource(id = R.string.require_type_display, jobDataForUi.data.jobRequireName),
                   fontSize = 16.dp.dpToSp(),
                   fontWeight = FontWeight.Normal,
                   color = YellowCC7E0A,
                   lineHeight = 24.dp.dpToSp()
                )
                Text(
                    text = jobDataForUi.data.bookingTime,
                    fontSize = 24.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    color = YellowFF9E0D,
                    lineHeight = 33.dp.dpToSp()
                )

            }
        }

        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .background(
                    color = Gray25292D,
                    shape = RoundedCornerShape(12.dp),
                )
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            PoolJobCarPrice(jobDataForUi.data)
            // The rate and its divider appear only when rate is above 1. A rate of 1 or less shows
            // the price alone.
            if(jobDataForUi.data.rate > 1){
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(1.dp,16.dp)
                        .background(color = White)
                )
                PoolJobRate(jobDataForUi.data.rate)
            }

        }

        Row(modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(modifier = Modifier
                .size(8.dp)
                .background(color = Green0EA465, shape = CircleShape)
            )

            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = stringResource(id = R.string.task_title_start_address),
                color = Green0EA465,
                fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.taskInfoTitleWeight,
                lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp()

            )
        }
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            text = jobDataForUi.data.startAddress,
            color = White,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        Row(modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(modifier = Modifier
                .size(8.dp)
                .background(color = RedEB3B21, shape = CircleShape)
            )

            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = stringResource(id = R.string.task_title_end_address),
                color = RedEB3B21,
                fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.taskInfoTitleWeight,
                lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp()
            )
        }
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            text = jobDataForUi.data.endAddress,
            color = White,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(1.dp),
            color = White,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            text = stringResource(id = R.string.title_remark_need),
            color = Gray9E9E9E,
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
            lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = jobDataForUi.data.extMsg.takeIf { it.isNotEmpty() } ?: stringResource(id = R.string.dash),
            color = White,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        val specialList = jobDataForUi.data.specialReqList()
        // With an empty list the whole chip row and its top padding are skipped, so the second
        // divider follows the remark text directly.
        if(specialList.isNotEmpty()){
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp,Alignment.Start),
                verticalArrangement = Arrangement.spacedBy(12.dp,Alignment.Top)
            ){
                specialList.forEach {
                    Row(
                        modifier = Modifier
                            .background(
                                color = Gray25292D,
                                shape = RoundedCornerShape(12.dp),
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The icon address is built as getJetUrl() + "/driver-ive8-resource/" +
                        // item + ".png". The item text is used as given, so an item "A" loads
                        // "…/driver-ive8-resource/A.png". Loading, failure and a null model all
                        // show the same small map icon.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(MissionAcceptState.getJetUrl()
                                        + "/driver-ive8-resource/" + it
                                        + ".png")
                                .build(),
                            contentDescription = it,
                            modifier = Modifier.size(24.dp),
                            placeholder = painterResource(R.drawable.ic_small_map),
                            error = painterResource(R.drawable.ic_small_map),
                            fallback = painterResource(R.drawable.ic_small_map)
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = it,
                            color = White,
                            fontSize = fontFormat.specialTextDp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = fontFormat.specialTextLineHeight.dpToSp(),
                        )
                    }
                }
            }

        }
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(1.dp),
            color = White,
        )

        Text(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.task_title_payment_method),
            color = Gray9E9E9E,
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
            lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = if(jobDataForUi.data.custPayType == 0) stringResource(id = R.string.task_title_cash)
            else stringResource(id = R.string.task_title_non_cash_pay),
            color = White,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        // onDragDone is passed as showLoading and runs before the request. onClick is passed as
        // hideLoading and runs after the result is handled.
        AcceptJobBtn(
            modifier = Modifier,
            ui = jobDataForUi,
            coroutineScope = coroutineScope,
            isFavorite = isHorizontal,
            showLoading = onDragDone,
            hideLoading = onClick,
        )
    }
}

@Composable
private fun AcceptJobBtn(modifier: Modifier = Modifier, ui: ReservationJobDataForUI, coroutineScope: CoroutineScope,isFavorite: Boolean, showLoading: () -> Unit, hideLoading: () -> Unit) {
    val context = LocalContext.current
    // hiltViewModel with no key returns the instance scoped to the current owner, so every card's
    // button on the screen shares one AcceptJobViewModel.
    val acViewModel: AcceptJobViewModel = hiltViewModel()
    // An outdated job starts with canClick false. Nothing here ever sets it true without a tap
    // first, so an outdated card never sends an accept. The remember has no key, so the value is
    // read from isOutDated only on first composition at this call site.
    var canClick by remember { mutableStateOf(!ui.isOutDated) }
    val bgColor1 = if (ui.isOutDated) Gray666666 else YellowFF9E0D
    val bgColor2 = if (ui.isOutDated) Gray3C3C3C else YellowCC7E0A
    val textColor1 = if (ui.isOutDated) Gray9E9E9E else White
    val text = if (ui.isOutDated) stringResource(id = R.string.date_outdate)
    else {
        // A null or empty lanSupports list shows the plain accept label. Only a non-empty list
        // shows the auto-dispatch label.
        if (ui.data.lanSupports?.isNotEmpty() == true) stringResource(id = R.string.btn_acceptMission_auto_dispatch)
        else stringResource(id = R.string.btn_acceptMission)
    }

    // Both the button and the bar under it call this handler, so one canClick flag guards them
    // together. A tap while a request is in flight does nothing.
    val onClick: () -> Unit = {
        if (canClick) {
            // The flag is cleared before the coroutine starts. A second tap in the same frame sees
            // false and cannot launch a second accept for the same job.
            canClick = false
            coroutineScope.launch {
                showLoading.invoke()
                LogUtils.etag(TAG, ui.data.bn)
                // The schedule time is sent only for horizontal cards, which pass isHorizontal in
                // as isFavorite; vertical cards send an empty string.
                when (val response = acViewModel.acceptMission(jBn = ui.data.bn, schTime = if (isFavorite) ui.data.bookingTime else "")) {
                    is BaseViewModel.Loaded.Suc -> {
                        // A Suc result still counts as success only when the network status is
                        // 200. Any other status becomes a failure message of the status and msg on
                        // two lines, for example "409\n<msg>".
                        if (response.network.status == 200) {
                            //成功
                            acViewModel.acceptSuc()
                        } else {
                            //失敗
                            val err = "${response.network.status}\n" + "${response.network.msg}"
                            acViewModel.acceptFail(err)
                        }
                    }

                    is BaseViewModel.Loaded.Failed -> {
                        // Used as a value, this when must cover every subtype of Failed. A new
                        // subtype needs its own branch and message here.
                        val err = when (response) {
                            is BaseViewModel.Loaded.Exception -> context.getString(
                                R.string.alert_load_exception
                            )

                            is BaseViewModel.Loaded.Error -> context.getString(
                                R.string.alert_load_error
                            )
                        }
                        acViewModel.acceptFail(err)
                    }
                }
                // This line is reached after both Suc and Failed, so the loading shown at the
                // start is hidden on either outcome.
                hideLoading.invoke()
                // The button stays locked for 500 ms after the loading indicator is hidden. Taps
                // in that window are dropped.
                delay(500L)
                canClick = true
            }

        }
    }


    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(36.dp)
                .background(
                    brush = remember {
                        // The gradient is remembered without keys, so bgColor1 and bgColor2 are
                        // captured on first composition. A later change of isOutDated on the same
                        // item does not recolor the button.
                        Brush.linearGradient(
                            colors = listOf(bgColor1, bgColor2)
                        )
                    },
                    shape = RoundedCornerShape(12.dp),
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    onClick.invoke()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = textColor1,
                fontSize = 12.dp.dpToSp(),

                )
        }
        // This 4 dp bar is a second tap target for the same accept action, not just decoration.
        Box(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 12.dp)
                .width(126.dp)
                .height(4.dp)
                .background(color = BottomNavigationBarCursor, shape = RoundedCornerShape(2.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    onClick.invoke()
                }
        )
    }
}

@Composable
private fun RowScope.PoolJobCarPrice(data: ReservationJobData) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(modifier = Modifier
            .background(color = Gray25292D,)
            .padding(start = fontFormat.imageStartPadding,end = fontFormat.imageEndPadding)
        ) {
            Image(
                modifier = Modifier
                    .padding(horizontal = fontFormat.imageHorizontalPadding, vertical = fontFormat.imageVerticalPadding)
                    .width(fontFormat.imageWidth)
                    .height(fontFormat.imageHeight)
                    .background(color = Gray25292D, shape = RoundedCornerShape(fontFormat.imageRadius)),
                painter = if (data.isComplex == 1) painterResource(R.drawable.ic_icon_car_mul) else painterResource(
                    R.drawable.ic_icon_car_single
                ),
                contentDescription = "car",
                colorFilter = ColorFilter.tint(White)
            )
        }
        Text(
            text = stringResource(id = R.string.NTD_display, data.carPrice),
            color = White,
            fontSize = fontFormat.bigPriceDp.dpToSp(),
            fontWeight = FontWeight.Bold,
            lineHeight = fontFormat.bigPriceLineHeight.dpToSp(),
        )
    }
}

@Composable
private fun RowScope.PoolJobRate(rate: Number) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .width(fontFormat.imageWidth)
                .height(fontFormat.imageHeight),
            painter = painterResource(R.drawable.ic_icon_big_star),
            contentDescription = "star",
        )
        Text(
            modifier = Modifier.padding(end = 16.dp),
            text = rate.toFloat().roundToInt().toString(),
            color = YellowFF9E0D,
            fontSize = fontFormat.bigPriceDp.dpToSp(),
            fontWeight = FontWeight.Bold,
            lineHeight = fontFormat.bigPriceLineHeight.dpToSp(),
        )
    }
}
