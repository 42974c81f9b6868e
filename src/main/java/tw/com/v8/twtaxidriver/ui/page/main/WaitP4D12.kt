package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.FareState

/**
 * The running wait for the job's payment state (P4D12) after a payment was reported.
 * FareState cancels it when the answer arrives; DriverState cancels it when the driver state is
 * cleared.
 */
var coroutinesJob: kotlinx.coroutines.Job? = null

/**
 * Asks the server for the current job's payment state (P4D12) and keeps the "transaction in
 * progress" wait up until it answers. Without an answer the request is repeated every 3 s (every
 * 5 s for Apple Pay, which waits for the passenger's phone) up to 10 times; after that the wait is
 * released and the network error shows.
 */
fun waitP4D12(context: Context, appState: MainPageState, fareState: FareState, isApplePay: Boolean) {
    coroutinesJob?.cancel()
    val interval = if (isApplePay) 5000L else 3000L
    fareState.checkP4D12()
    coroutinesJob = appState.coroutineScope.launch {
        repeat(10) {
            if (fareState.checkSocketConnect(context)) {
                fareState.jobPaymentStatus()
            }
            delay(interval)
        }
        fareState.isCheckP4D12Init()
        Toast.makeText(context, R.string.network_error_retry, Toast.LENGTH_SHORT).show()
        coroutinesJob = null
    }
}
