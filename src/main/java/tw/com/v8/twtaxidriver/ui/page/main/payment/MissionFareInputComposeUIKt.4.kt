package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun QuotationHeadView(
    amount: Int,
    isJobTriggeredByDiff: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to this title. When isJobTriggeredByDiff is true, the
    // title is skipped and the modifier is not used.
    if (!isJobTriggeredByDiff) {
        Text(
            modifier = modifier.padding(top = 20.dp),
            text = stringResource(id = R.string.fix_fare),
            color = grayBDBDBD,
            fontSize = fontFormat.normalFareTitleDp.dpToSp(),
            fontWeight = fontFormat.normalFareTitleWeight
        )
    }
    // The literal "$" is followed by the $amount template, so 350 renders as "$350". With the
    // title hidden, the 20dp top padding keeps the same gap above the amount that the title's
    // padding gives.
    Text(
        modifier = Modifier
            .padding(
                top = if (isJobTriggeredByDiff) 20.dp else 5.dp,
                bottom = 5.dp
            ),
        text = "$$amount",
        color = white,
        fontSize = fontFormat.fixedFareDp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
    if (!isJobTriggeredByDiff) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            text = stringResource(id = R.string.fix_fare_wording),
            color = gray616161,
            fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.paymentInfoTitleWeight,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
    // In diff-triggered mode, the wording text is swapped for CustPayInfo. It receives an empty
    // payment type because this overload has none to pass.
    if (isJobTriggeredByDiff) {
        CustPayInfo("", isJobTriggeredByDiff = true)
    }
}





@Composable
fun QuotationHeadViewForRePay(
    amount: Int,
    paymentType: String,
    isJobTriggeredByDiff: Boolean = false,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier.padding(top = 12.dp),
        text = "$$amount",
        color = white,
        fontSize = 52.dp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
    // Unlike QuotationHeadView, this always shows CustPayInfo and passes the real payment type in
    // both modes.
    CustPayInfo(paymentType, isJobTriggeredByDiff = isJobTriggeredByDiff)
}





fun LazyListScope.normalPaymentSelect(
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    paymentMethodDisable: Boolean,
    keyboardController: SoftwareKeyboardController?,
    fareState: FareState,
    topPadding: Dp = 16.dp,
    isShowBottomLine: Boolean = true
) {
    // A LazyList key must be unique within the list, so this extension can be called only once per
    // list. Calling it twice would add two items with this same key.
    item(key = "normalPaymentArea") {
        SimplePaymentMethodSelect(
            paymentState = paymentState,
            paymentMethod = paymentState.paymentMethod,
            disablePaymentType = paymentMethodDisable,
            topPadding = topPadding,
            showDivider = isShowBottomLine,
            onClick = normalPaymentSelectOnClick(
                viewModel = viewModel,
                job = job,
                context = context,
                paymentState = paymentState,
                fareState = fareState,
                keyboardController = keyboardController
            )
        )
    }
}

fun LazyListScope.fixedFareRepaySelect(
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    amount: Int,
    keyboardController: SoftwareKeyboardController?,
    fareState: FareState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    topPadding: Dp = 16.dp,
    isShowBottomLine: Boolean = true
) {
    // The same unique-key rule applies here. The amount is passed on as invoiceAmountInput for the
    // repay click handler.
    item(key = "fixedFareRepayArea") {
        SimplePaymentMethodSelect(
            paymentState = paymentState,
            paymentMethod = paymentState.paymentMethod,
            topPadding = topPadding,
            showDivider = isShowBottomLine,
            onClick = fixedFareRepaySelectOnClick(
                viewModel = viewModel,
                job = job,
                context = context,
                invoiceAmountInput = amount,
                paymentState = paymentState,
                fareState = fareState,
                mainBottomSheetDialogState = mainBottomSheetDialogState,
                keyboardController = keyboardController
            )
        )
    }
}

// True for the payment methods that can trigger a job by a fare difference.
private fun PaymentMethod.isJobTriggeredByDiffPaymentMethod(): Boolean {
    return this is PaymentMethod.Bind ||
        this is PaymentMethod.ApplePayBind ||
        this is PaymentMethod.CashOrOther ||
        this is PaymentMethod.PaperSignature
}
