package tw.com.v8.twtaxidriver.ui.page.main.payment

import kotlinx.coroutines.delay
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Cancelling the caller during the 5000 ms wait leaves needReSendFare unchanged.
 */
private suspend fun reSendFareCheck(paymentState: PaymentState) {
    delay(5000)
    paymentState.needReSendFare = true
}
