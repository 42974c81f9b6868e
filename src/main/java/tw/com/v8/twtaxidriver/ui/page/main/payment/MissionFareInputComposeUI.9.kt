package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobExInfo
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.MissionFareInputCheck
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E

@Composable
fun SpecialInfoCheck(info: JobExInfo?) {
    // A null info or null list renders no rows. A null key or value is shown as an empty string.
    info?.specialInfoList?.forEach {
        InfoRowItem(
            (it.key ?: ""),
            (it.value ?: "")
        )
    }
}

fun LazyListScope.electricityPaymentArea(
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    paymentMethodDisable: Boolean,
    keyboard: SoftwareKeyboardController?,
    fareState: FareState,
    topPadding: Dp,
    isShowBottomLine: Boolean
) {
    // Keys must be unique within the LazyList, so this area can be added only once per list.
    item(key = "electricityPaymentArea") {
        SimplePaymentMethodSelect(
            paymentState = paymentState,
            paymentMethod = paymentState.paymentMethod,
            startSelect = paymentMethodDisable,
            topPadding = topPadding,
            isShowBottomLine = isShowBottomLine
        ) {
            electricityPaymentAreaSelect(viewModel, job, context, paymentState, keyboard, fareState)
        }
    }
}

fun LazyListScope.electricityPaymentDriverInfo(
    customerPayInfo: String,
    job: Job
) {
    item(key = "electricityPaymentDriverInfo") {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //標題
            Text(
                text = stringResource(id = R.string.journey_info),
                modifier = Modifier
                    .padding(start = 32.dp, top = 12.dp, end = 32.dp, bottom = 4.dp),
                color = gray9E9E9E,
                fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.paymentInfoTitleWeight,
                textAlign = TextAlign.Start
            )
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .background(gray171A1C, RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp))
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                InfoRowItem(
                    stringResource(id = R.string.mission_type),
                    stringResource(id = R.string.require_type_pick_up_electricity)
                )
                InfoRowItem(
                    stringResource(id = R.string.task_title_payment_method),
                    customerPayInfo
                )
                SpecialInfoCheck(info = job.jobExInfo)
            }
        }
    }
}

/**
 * Restarts the resend timer on each input change. The timer runs under its own SupervisorJob, so
 * cancelling coroutineScope does not stop it; only cancelMissionFareInputJob does.
 */
fun fareInputHandle(paymentState: PaymentState, filterStr: String, coroutineScope: CoroutineScope) {
    // Without this cancel, a timer from an earlier keystroke could set needReSendFare before the
    // current input has stayed unchanged for five seconds.
    paymentState.cancelMissionFareInputJob()
    // Keeps the raw text apart from the parsed value, so an empty field stays empty while
    // inputFare becomes 0.
    paymentState.fareInput = filterStr
    val inputFare = if (filterStr.isEmpty()) {
        0
    } else {
        // filterStr must hold only digits, optionally padded with spaces. A blank string, a
        // non-digit character or a value above Int.MAX_VALUE makes toInt throw.
        filterStr.trim().toInt()
    }
    paymentState.inputFare = inputFare
    // Built from the same parsed value, so the check always matches inputFare.
    paymentState.missionFareInputCheck = MissionFareInputCheck(inputFare)
    // Marks the fare for resending once the input has stayed unchanged for five seconds
    paymentState.missionFareInputJob = coroutineScope.launch(SupervisorJob()) {
        delay(5000)
        paymentState.needReSendFare = true
    }
}
