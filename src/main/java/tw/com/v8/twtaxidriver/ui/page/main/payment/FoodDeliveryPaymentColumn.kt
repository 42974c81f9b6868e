package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Food-delivery payment list, emitted in order: head, payment area, then driver info.
 */
private class FoodDeliveryPaymentColumn(
    private val paymentState:Ref.ObjectRef<PaymentState>,
    private val viewModel: MainViewModel,
    private val keyboard: SoftwareKeyboardController?,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val fareState: FareState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The head and the area both read paymentState.element when invoked, so they show the same
        // current PaymentState.
        lazyListScope.foodPaymentHead(
            paymentState = paymentState.element
        )
        // Passes five arguments; FoodDeliveryKeyboardContent also passes 24.dp and false.
        lazyListScope.foodPaymentArea(
            viewModel,
            paymentState.element,
            keyboard,
            mainBottomSheetDialogState,
            fareState
        )
        lazyListScope.foodPaymentDriverInfo()
    }
}
