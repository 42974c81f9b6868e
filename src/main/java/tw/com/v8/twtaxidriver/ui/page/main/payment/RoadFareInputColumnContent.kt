package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

class RoadFareInputColumnContent(
    private val viewModel: MainViewModel,
    private val appState: MainPageState,
    private val context: Context,
    private val paymentState: PaymentState,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val keyboard: SoftwareKeyboardController?
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // The fare input item is added before the payment selection, so it appears above it.
        p1.roadFareInput(
            viewModel = viewModel,
            appState = appState
        )
        // The omitted arguments take their defaults, unlike the keyboard layout, which passes
        // 24.dp, 12.dp and false.
        p1.roadFarePaymentSelect(
            context = context,
            viewModel = viewModel,
            paymentState = paymentState,
            mainBottomSheetDialogState = mainBottomSheetDialogState,
            keyboard = keyboard
        )
    }
}
