package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Emits the payment page rows into a LazyColumn. Quotation jobs get a fixed-fare head and normal
 * jobs get a head plus a method selector. Every branch ends with the driver info rows.
 */
internal fun LazyListScope.NormalPaymentLazyColumnContent(
    job: Job,
    paymentState: PaymentState,
    fixedFarePaymentAmount: Int,
    isJobTriggeredByDiff: Boolean,
    context: Context,
    viewModel: MainViewModel,
    keyboardController: SoftwareKeyboardController?,
    fareState: FareState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    isShowQuotationPayOptions: Boolean,
    appState: MainPageState,
    paymentMethodDisable: State<Boolean>
) {
    if (job.isQuotation) {
        // In re-payment mode the head shows the customer pay title, falling back to "-" when
        // jobExInfo or custPayInfo is null. The repay selector is always shown in this mode.
        if (paymentState.isFixedFareRePaymentMode) {
            quotationRePayHead(
                fixedFarePaymentAmount,
                job.jobExInfo?.custPayInfo?.title ?: "-",
                isJobTriggeredByDiff
            )
            fixedFareRepaySelect(
                context = context,
                viewModel = viewModel,
                job = job,
                paymentState = paymentState,
                fixedFarePaymentAmount = fixedFarePaymentAmount,
                keyboardController = keyboardController,
                fareState = fareState,
                mainBottomSheetDialogState = mainBottomSheetDialogState
            )
        } else {
            quotationHead(fixedFarePaymentAmount, isJobTriggeredByDiff)
            // Item keys in the two branches never appear together, so they cannot collide within
            // one list.
            item(key = "quotationDivider") { MissionFareInputDivider() }
            // Outside re-payment mode, the repay selector appears only when
            // isShowQuotationPayOptions is true.
            if (isShowQuotationPayOptions) {
                fixedFareRepaySelect(
                    context = context,
                    viewModel = viewModel,
                    job = job,
                    paymentState = paymentState,
                    fixedFarePaymentAmount = fixedFarePaymentAmount,
                    keyboardController = keyboardController,
                    fareState = fareState,
                    mainBottomSheetDialogState = mainBottomSheetDialogState
                )
            }
        }
    } else {
        item(key = "normalPaymentHead") {
            NormalPaymentHeadContent(
                isJobTriggeredByDiff = isJobTriggeredByDiff,
                paymentState = paymentState,
                appState = appState,
                viewModel = viewModel,
                job = job,
                fareState = fareState
            )
        }
        // The disable flag is read here while the rows are built and passed on as a plain Boolean.
        normalPaymentSelect(
            context,
            viewModel,
            job,
            paymentState,
            paymentMethodDisable.value,
            keyboardController,
            fareState
        )
    }
    //定額 / 一頁 最下方資訊
    normalPaymentDriverInfo(job)
}
