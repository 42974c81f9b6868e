package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Returns a getter instead of the value, so callers read fareInput at the moment they invoke it.
 * The getter is rebuilt only when paymentState changes.
 */
@Composable
internal fun FareInputGetter(paymentState: PaymentState): () -> String =
    remember(paymentState) { { paymentState.fareInput } }
