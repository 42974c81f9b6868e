package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weltavan.rd.ivecore.util.DateUtil
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.ManualPaid
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun MissionFareManualPaidCheckUI(
    job: Job,
    manualPaid: ManualPaid,
    appState: MainPageState,
    fareState: FareState,
    driverState: DriverState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    modifier: Modifier = Modifier,
    update3000State: () -> Unit = {},
) {
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    val paymentState = fareState.paymentState

    val context = LocalContext.current

    // Keyed on fareState, so this runs once per FareState instance rather than on every
    // recomposition. The busy flag and update3000State fire only when the job has available
    // monkeyCtrlData and the driver is not already busy, so repeat entries never call
    // update3000State twice.
    LaunchedEffect(fareState) {
        fareState.paymentState.payingProcess = true

        if (job.jobExInfo?.monkeyCtrlData?.isAvailable == true) {
            if (!driverState.isBusy) {
                driverState.isBusy = true
                update3000State()
            }
        }
    }
    // A missing amount counts as 0. If the final fare is positive, confirming then always opens
    // the remaining-payment dialog.
    val amount = (manualPaid.amount ?: 0)
    // Null details give an empty list. A null title shows as an empty string and a null price as
    // 0.
    val details = manualPaid.details?.map {
        ManualPaidDetailItem(
            it.title ?: "",
            DateUtil.TIME_FORMATER_24.format(it.stampMS),
            it.price ?: 0
        )
    }
        ?: listOf()


    MissionFareManualPaidCheckContent(
        amount = amount,
        list = details,
        modifier = modifier,
        finalFare = paymentState.jobPaymentStatus?.quotationAmount?.finialFare ?: 0,
        onBack = {
            appState.navController.navigateUp()
        },
        onConfirm = {
            fareState.viewModel.sendMixpanelEvent(
                MixpanelEvents.AD_HOC_PAYMENT_CONFIRM_CLICKED.value
            )

            val paid = manualPaid.amount ?: 0
            val finalFare = paymentState.jobPaymentStatus?.quotationAmount?.finialFare ?: 0
            // Paid less than the final fare: ask about the remaining amount first
            if (paid < finalFare) {
                // For example, a final fare of 500 with 300 paid passes "200". The mission ends
                // only from the dialog's callback.
                mainBottomSheetDialogState.showRemainingPaymentDialog(
                    (finalFare - paid).toString()
                ) {
                    fareState.manualPaidEndMission(job, (manualPaid.details ?: listOf()))
                }
            } else {
                // Exact or over-payment, including the case where both values default to 0, ends
                // the mission at once.
                fareState.manualPaidEndMission(job, (manualPaid.details ?: listOf()))
            }

        },
        onRetry = {

            fareState.viewModel.sendMixpanelEvent(
                MixpanelEvents.AD_HOC_PAYMENT_RETRY_CLICKED.value
            )
            appState.navController.popBackStack(appState.navController.graph.startDestinationId, false)

            fareState.checkPaymentDisplay(context, job, paymentState.jobPaymentStatus!!)
        }
    )


    CheckWineCompleteSign(appState, fareState)
}


/**
 * Both texts take weight 1f, so the title and the content each get half the row. The title is
 * start-aligned and the content end-aligned.
 */
@Composable
fun InfoRowItem(
    title: String,
    content: String,
    modifier: Modifier = Modifier,
) {


    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp)
                .weight(1f),
            color = grayBDBDBD,
            fontSize = fontFormat.paymentInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        Text(
            text = content,
            modifier = Modifier
                .padding(end = 16.dp, top = 8.dp)
                .weight(1f),
            color = white,
            fontSize = fontFormat.paymentInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.End

        )
    }


}
