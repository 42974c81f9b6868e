package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/** Input fare field + customer payment info. */
internal class ElectricityFareItem(
    private val appState: MainPageState,
    private val paymentState: Ref.ObjectRef<PaymentState>,
    private val viewModel: MainViewModel,
    private val customerPayInfo: String,
    private val job: Job,
    private val fareState: FareState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Reads the current object held by the Ref each time this item composes.
        InputFareTextField(
            appState = appState,
            inputFareValue = paymentState.element.fareInput,
            maxDigitsLimit = viewModel.preferenceHelper.getConfig()?.fareMaxDigits ?: 4,
            inputCallback = { fareStr ->
                fareInputHandle(paymentState.element, fareStr, appState.coroutineScope)
                debounce(coroutineScope = appState.coroutineScope) {
                    // No price is sent while socketHelper is null. The sent fare comes from
                    // fareState when the debounced block runs, not from fareStr.
                    viewModel.socketHelper?.jobDeterminePrice(job.id, fareState.paymentState.inputFare)
                }
            },
            focusCallback = {
                viewModel.sendMixpanelEvent(
                    MixpanelEvents.CHECKOUT_AMOUNT_ENTERED.value,
                    props = mapOf(MixpanelPropertyName.JOB_ID.value to job.id.orEmpty()),
                )
            },
        )
        ElectricityPaymentInfo(
            paymentState = paymentState.element,
            customerPayInfo = customerPayInfo,
        )
    }
}
