package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Builds the electricity payment list in a fixed order: the head item, then the payment area, then
 * the driver info.
 */
class ElectricityPaymentLazyColumn(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val job: Job,
    private val paymentState: Ref.ObjectRef<PaymentState>,
    private val keyboard: SoftwareKeyboardController?,
    private val fareState: FareState,
    private val customerPayInfo: String,
    private val appState: MainPageState,
    private val paymentMethodDisable : State<Boolean>
) : (LazyListScope) -> Unit{
    override fun invoke(lazyColumnScope: LazyListScope) {
        // The fixed key keeps the head item's identity stable across recompositions. The head
        // receives the Ref itself, not the PaymentState inside it.
        lazyColumnScope.item(
            key = "electricityPaymentHead",
            content = ElectricityPaymentHeadContent(
                appState = appState,
                paymentState = paymentState,
                viewModel = viewModel,
                customerPayInfo = customerPayInfo,
                job = job,
                fareState = fareState
            )
        )
        // The PaymentState and the disabled flag are read once, here. The area sees later changes
        // only when this builder runs again.
        lazyColumnScope.electricityPaymentArea(
            context = context,
            viewModel = viewModel,
            job = job,
            paymentState = paymentState.element,
            paymentMethodDisabled = paymentMethodDisable.value,
            keyboard = keyboard,
            fareState = fareState
        )
        lazyColumnScope.electricityPaymentDriverInfo(
            customerPayInfo = customerPayInfo,
            job = job
        )
    }
}
