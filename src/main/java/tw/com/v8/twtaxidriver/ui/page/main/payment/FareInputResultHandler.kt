package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Rebuilt whenever any of the five inputs changes, so the lambda always captures the current job
 * and state.
 */
@Composable
internal fun FareInputResultHandler(paymentState: PaymentState, appState: MainPageState, viewModel: MainViewModel, job: Job, fareState: FareState): (String) -> Unit =
    remember(paymentState, appState, viewModel, job, fareState) {
        { input: String ->
            fareInputHandle(paymentState, input, appState.coroutineScope)
            // fareInputHandle runs first, because the price callback reads inputFare from
            // fareState when it fires.
            debounce(
                coroutineScope = appState.coroutineScope,
                callback = JobPriceDeterminer(viewModel, job, fareState)
            )
        }
    }
