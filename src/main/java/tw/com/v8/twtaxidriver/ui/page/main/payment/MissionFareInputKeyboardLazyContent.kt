package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Builds the fare-input page body: the fixed-fare repay selector followed by the on-screen
 * keyboard, always in that order.
 */
private class MissionFareInputKeyboardLazyContent(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val job: Job,
    private val paymentState: PaymentState,
    private val fixedFarePaymentAmount: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val fareState: FareState,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val halfHorizonWidth: MutableState<Dp>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Omits the spacing and isShowQuotationPayOptions arguments that FixedFareRepaySelectScope
        // passes, so this call relies on that function's defaults.
        lazyColumn.fixedFareRepaySelect(
            context = context,
            viewModel = viewModel,
            job = job,
            paymentState = paymentState,
            fixedFarePaymentAmount = fixedFarePaymentAmount,
            keyboardController = keyboardController,
            fareState = fareState,
            mainBottomSheetDialogState = mainBottomSheetDialogState
        )

        // The key must stay unique within this LazyColumn so the keyboard keeps its item identity
        // across recompositions.
        lazyColumn.item(key = "horizontalKeyboard") {
            // Reads the shared width state, so the keyboard recomposes whenever that value is
            // written.
            HorizontalKeyboardItem(halfHorizonWidth = halfHorizonWidth)
        }
    }
}
