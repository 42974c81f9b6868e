package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Used as LazyColumn content. Each call adds the payment-select items and, unless the job was
 * triggered by a diff, a keypad item. paymentMethodDisable is held as State and read at call time.
 */
class NormalPaymentLazyListContent(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val job: Job,
    private val paymentState: PaymentState,
    private val keyboardController: SoftwareKeyboardController?,
    private val fareState: FareState,
    private val isJobTriggeredByDiff: Boolean,
    private val paymentMethodDisable: State<Boolean>,
    private val horizontalKeyboardManager: HorizontalKeyboardManager,
    private val halfHorizonWidth: MutableState<Dp>
) : (LazyListScope) -> Unit
{
    override fun invoke(lazyScope: LazyListScope)
    {
        // With showInputFare false, the select block adds no fare input of its own.
        lazyScope.normalPaymentSelect(
            context = context,
            viewModel = viewModel,
            job = job,
            paymentState = paymentState,
            paymentMethodDisable = paymentMethodDisable.value,
            softwareKeyboardController = keyboardController,
            fareState = fareState,
            bottomSpace = 24.dp,
            showInputFare = false
        )

        // Diff-triggered jobs get no keypad item at all.
        if(!isJobTriggeredByDiff)
        {
            // A fixed key keeps the keypad item's identity across recompositions, even when the
            // items before it change.
            lazyScope.item(key = "horizontalKeyboard")
            {
                Spacer(modifier = Modifier.height(12.dp))

                // Keyboard callbacks are remembered per manager instance
                HorizontalKeyboard(
                    width = halfHorizonWidth.value,
                    onNumberPressed = remember(key1 = horizontalKeyboardManager){
                        horizontalKeyboardManager::numberCallback
                    },
                    onDeletePressed = remember(key1 = horizontalKeyboardManager){
                        horizontalKeyboardManager::deleteCallback
                    },
                    onClear = remember(key1 = horizontalKeyboardManager){
                        horizontalKeyboardManager::clearCallback
                    }
                )
            }
        }
    }
}
