package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Builds the food-delivery list with a keyboard: the payment area, then one keyboard item below
 * it.
 */
private class FoodDeliveryKeyboardContent(
    private val viewModel: MainViewModel,
    private val paymentState: Ref.ObjectRef<PaymentState>,
    private val keyboard: SoftwareKeyboardController?,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val fareState: FareState,
    private val halfHorizonWidth: MutableState<Dp>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // paymentState.element is read on each invocation, so a new PaymentState put into the ref
        // is used on the next rebuild. Unlike FoodDeliveryPaymentColumn, this call passes 24.dp
        // and false explicitly.
        lazyListScope.foodPaymentArea(
            viewModel,
            paymentState.element,
            keyboard,
            mainBottomSheetDialogState,
            fareState,
            24.dp,
            false
        )
        // The fixed key keeps the keyboard item's identity stable across list rebuilds.
        lazyListScope.item(key = "horizontalKeyboard") {
            Spacer(modifier = Modifier.height(82.dp))
            // All key callbacks are no-ops here, so presses change no state.
            HorizontalKeyboard(
                halfHorizonWidth = halfHorizonWidth.value,
                confirm = true,
                action = null,
                input = {},
                valuePlus = {},
                delete = {}
            )
        }
    }
}
