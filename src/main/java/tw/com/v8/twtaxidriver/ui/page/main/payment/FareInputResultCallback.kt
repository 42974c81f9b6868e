package tw.com.v8.twtaxidriver.ui.page.main.payment

import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

class FareInputResultCallback(
    private val paymentState : Ref.ObjectRef<PaymentState>,
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
    private val job: Job,
    private val fareState: FareState
): (String) -> Unit{
    /**
     * The held PaymentState is updated before the send is scheduled. Both steps use the page's
     * coroutine scope.
     */
    override fun invoke(inputFare: String) {
        paymentState.element.fareInputHandle(inputFare, appState.coroutineScope)
        // Send the entered fare to the server once input settles
        debounce(
            scope = appState.coroutineScope,
            destinationFunction = JobPriceCallback(
                viewModel, job, fareState
            )
        )
    }
}
