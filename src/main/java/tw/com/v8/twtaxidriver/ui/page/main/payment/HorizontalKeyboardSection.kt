package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Builds the electricity payment rows and then the horizontal keyboard as items of the surrounding
 * lazy list.
 */
internal class HorizontalKeyboardSection(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val job: Job,
    private val paymentState: Ref.ObjectRef<PaymentState>,
    private val keyboard: SoftwareKeyboardController?,
    private val fareState: FareState,
    private val paymentMethodDisable: State<Boolean>,
    private val horizontalKeyboardManager: HorizontalKeyboardManager,
    private val halfHorizonWidth: MutableState<Dp>,
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {

    override fun invoke(lazyColumn: androidx.compose.foundation.lazy.LazyListScope) {
        // Read once per build and passed down as a plain Boolean.
        val paymentDisable = paymentMethodDisable.value
        electricityPaymentArea(
            lazyColumn,
            context,
            viewModel,
            job,
            paymentState.element,
            paymentDisable,
            keyboard,
            fareState,
            24.dp,
            false,
        )
        // A fixed key keeps this item's identity, and its remembered state, across list rebuilds.
        lazyColumn.item(key = "electricityHorizontalKeyboard") {
            Spacer(modifier = Modifier.height(12.dp))
            val w = halfHorizonWidth.value
            // Created again only when a different manager is passed in.
            val horizontalKeyboardFunction = remember(horizontalKeyboardManager) {
                HorizontalKeyboardFunction(horizontalKeyboardManager)
            }
            HorizontalKeyboard(
                w,
                false,
                null,
                horizontalKeyboardFunction,
                horizontalKeyboardManager::backFunCallback,
                horizontalKeyboardManager::clearCallback,
            )
        }
    }
}
