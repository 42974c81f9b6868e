package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.lazy.LazyListScope
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

private class NormalPaymentHeadItemScope(
    private val job: Job,
    private val isJobTriggeredByDiff: Boolean,
    private val paymentState: PaymentState
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The head item is emitted before the driver info items, which fixes their on-screen
        // order.
        lazyColumn.item(key = "normalPaymentHead") {
            NormalPaymentHeadItemContent(
                isJobTriggeredByDiff = isJobTriggeredByDiff,
                paymentState = paymentState,
                job = job
            ).run { Content() }
        }
        // Appends driver info as separate list items, not inside the keyed head item.
        lazyColumn.normalPaymentDriverInfo(job = job)
    }
}
