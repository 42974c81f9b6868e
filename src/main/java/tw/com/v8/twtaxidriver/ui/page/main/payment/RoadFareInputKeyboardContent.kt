package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

class RoadFareInputKeyboardContent(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val paymentState: PaymentState,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val keyboard: SoftwareKeyboardController?,
    private val horizontalKeyboardManager: HorizontalKeyboardManager,
    private val halfHorizonWidth: MutableState<Dp>
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // Emitted first, so the payment selection sits above the keyboard in the list.
        p1.roadFarePaymentSelect(
            context,
            viewModel,
            paymentState,
            mainBottomSheetDialogState,
            keyboard,
            24.dp,
            12.dp,
            false
        )
        p1.item(key = "horizontalKeyboard") {
            // The state is read inside the item, so a width change recomposes only this item.
            val halfWidth = halfHorizonWidth.value
            // Keyed on the manager, the same reference instances survive recomposition, so
            // HorizontalKeyboard gets unchanged callbacks and can skip work. A new manager yields
            // new references.
            val inputNumCallback = remember(horizontalKeyboardManager) {
                horizontalKeyboardManager::inputNumCallback
            }
            val backFunCallback = remember(horizontalKeyboardManager) {
                horizontalKeyboardManager::backFunCallback
            }
            val clearCallback = remember(horizontalKeyboardManager) {
                horizontalKeyboardManager::clearCallback
            }
            HorizontalKeyboard(
                halfWidth = halfWidth,
                inputNumCallback = inputNumCallback,
                backFunCallback = backFunCallback,
                clearCallback = clearCallback
            )
        }
    }
}
