package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Confirms and reports a difference payment. After confirmation, checkP4D16 is set so the fare
 * state records that this payment was triggered.
 */
private fun showJobTriggeredByDiffConfirm(
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    fareState: FareState,
    selectPaymentMethod: PaymentMethod,
    diffAmt: Int,
    mainBottomSheetDialogState: MainBottomSheetDialogState
) {
    // Nothing is sent to the socket and no payment state changes until the driver confirms the
    // dialog. The dialog shows diffAmt as plain digits, e.g. 120 is shown as "120".
    mainBottomSheetDialogState.showPayDialog(
        diffAmt.toString(),
        context.getString(selectPaymentMethod.realNameRes),
        onConfirmed = {
            viewModel.socketHelper?.jobTriggeredByDiff(
                job.id ?: "",
                selectPaymentMethod.code,
                diffAmt
            )
            paymentState.selectPaymentMethod = selectPaymentMethod
            fareState.paymentState.checkP4D16 = true
        }
    )
}

fun checkMeterAbnormalLater(
    selectPaymentMethod: PaymentMethod,
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    keyboardController: SoftwareKeyboardController?,
    fareState: FareState,
    mainBottomSheetDialogState: MainBottomSheetDialogState
) {
    // A pending difference amount takes precedence over the determined final price
    val finalPrice = if ((paymentState.jobPaymentStatus?.diffAmt ?: 0) > 0) {
        // For example, a diffAmt of 50 is charged instead of a finalPrice of 300. A diffAmt of 0
        // or null falls back to finalPrice.
        paymentState.jobPaymentStatus?.diffAmt
    } else {
        paymentState.fareDetermine?.finalPrice
    }
    // Payment methods are compared by nameRes against a fresh Qrcode instance, so any QR code
    // method matches whatever its code is. Every other method goes to the generic confirm dialog.
    if (selectPaymentMethod.nameRes == PaymentMethod.Qrcode().nameRes) {
        qrcodeShow(
            job.id ?: "",
            selectPaymentMethod.code,
            fareState,
            keyboardController,
            finalPrice.toString(),
            createQRPaymentPayloadString(finalPrice ?: 0),
            mainBottomSheetDialogState = mainBottomSheetDialogState
        )
    } else {
        // Every non-QR method shares one confirm flow and passes its display name.
        otherPaymentConfirmShow(
            context,
            job,
            fareState,
            finalPrice.toString(),
            context.getString(selectPaymentMethod.realNameRes),
            selectPaymentMethod,
            keyboardController,
            mainBottomSheetDialogState,
            viewModel
        )
    }
}

/**
 * Each item key is fixed, so each of these builders may be added at most once per list. LazyColumn
 * needs keys to be unique.
 */
fun LazyListScope.quotationHead(amount: Int, isJobTriggeredByDiff: Boolean) {
    item(key = "quotationHead") {
        QuotationHeadView(amount, isJobTriggeredByDiff)
    }
}

fun LazyListScope.quotationRePayHead(
    amount: Int,
    paymentType: String,
    isJobTriggeredByDiff: Boolean
) {
    item(key = "quotationRepay") {
        QuotationHeadViewForRePay(amount, paymentType, isJobTriggeredByDiff)
    }
}

fun LazyListScope.normalPaymentDriverInfo(job: Job) {
    item(key = "normalPaymentDriverInfo") {
        NormalPaymentDriverInfoView(job)
    }
}

fun LazyListScope.windPaymentHead(
    displayInfo: DisplayDetermineJobPrice,
    job: Job,
    topPadding: Dp
) {
    item(key = "windPaymentHead") {
        Text(
            stringResource(R.string.title_total_final_fare),
            modifier = Modifier.padding(top = topPadding),
            color = grayBDBDBD,
            fontSize = fontFormat.normalFareTitleDp.dpToSp(),
            fontWeight = fontFormat.normalFareTitleWeight,
        )
        // For example, a finalFare of 250 is shown as "$250". No thousands separator is added.
        Text(
            "$" + displayInfo.finalFare,
            modifier = Modifier.padding(bottom = 5.dp),
            color = white,
            fontSize = fontFormat.fixedFareDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        // Shows a dash when the job has no customer payment title.
        CustPayInfo(job.jobExInfo?.custPayInfo?.title ?: stringResource(R.string.dash))
    }
}

fun LazyListScope.windPaymentArea(
    context: Context,
    viewModel: MainViewModel,
    displayInfo: DisplayDetermineJobPrice,
    job: Job,
    fareState: FareState,
    paymentState: PaymentState,
    keyboard: SoftwareKeyboardController?,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    topPadding: Dp,
    isShowBottomLine: Boolean
) {
    item(key = "windPaymentArea") {
        SimplePaymentMethodSelect(
            paymentState,
            paymentState.paymentMethod,
            topPadding = topPadding,
            isShowBottomLine = isShowBottomLine,
            paymentSelect = { selectPaymentMethod ->
                val fare = displayInfo.finalFare.toString()
                if (selectPaymentMethod.nameRes == PaymentMethod.Qrcode().nameRes) {
                    // The fare is converted back to Int for the QR payload. A non-numeric fare
                    // produces a payload for 0, while the dialog still shows the original text.
                    qrcodeShow(
                        job.id ?: "",
                        selectPaymentMethod.code,
                        fareState,
                        keyboard,
                        fare,
                        createQRPaymentPayloadString(fare.toIntOrNull() ?: 0),
                        mainBottomSheetDialogState = mainBottomSheetDialogState
                    )
                } else {
                    otherPaymentConfirmShow(
                        context,
                        job,
                        fareState,
                        fare,
                        context.getString(selectPaymentMethod.realNameRes),
                        selectPaymentMethod,
                        keyboard,
                        mainBottomSheetDialogState,
                        viewModel
                    )
                }
            }
        )
    }
}
