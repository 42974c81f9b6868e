package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

private class NormalPaymentHeadItemContent(
    private val isJobTriggeredByDiff: Boolean,
    private val paymentState: PaymentState,
    private val job: Job
) {
    @Composable
    fun LazyItemScope.Content() {
        val diffAmt = if (isJobTriggeredByDiff) {
            // A null status or null diffAmt falls back to "0", without the "$" prefix used for a
            // present amount.
            paymentState.jobPaymentStatus?.diffAmt?.toInt()?.run { "$${this}" } ?: "0"
        } else {
            // Outside diff mode, the raw typed fare input is shown unchanged.
            paymentState.fareInput
        }
        HorizontalInputText(
            amountDisplayText = diffAmt,
            modifier = Modifier.padding(top = 60.dp)
        )
        NormalPaymentInfo(
            paymentState = paymentState,
            job = job,
            isJobTriggeredByDiff = isJobTriggeredByDiff
        )
    }
}
