package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Same repay selector as the keyboard content, but with explicit spacing and quotation pay options
 * always hidden.
 */
private class FixedFareRepaySelectScope(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val job: Job,
    private val paymentState: PaymentState,
    private val fixedFarePaymentAmount: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val fareState: FareState,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // 24.dp is passed by position after named arguments. It binds only because it sits exactly
        // in the parameter slot after mainBottomSheetDialogState, so reordering
        // fixedFareRepaySelect's parameters would break or rebind it.
        lazyColumn.fixedFareRepaySelect(
            context = context,
            viewModel = viewModel,
            job = job,
            paymentState = paymentState,
            fixedFarePaymentAmount = fixedFarePaymentAmount,
            keyboardController = keyboardController,
            fareState = fareState,
            mainBottomSheetDialogState = mainBottomSheetDialogState,
            24.dp,
            isShowQuotationPayOptions = false,
        )
    }
}
