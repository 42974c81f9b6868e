package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.lazy.LazyListScope
import tw.com.v8.twtaxidriver.model.Job

private class QuotationHeadItemScope(
    private val fixedFarePaymentAmount: Int,
    private val isJobTriggeredByDiff: Boolean,
    private val job: Job
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Emits one item. The key must not collide with other keys in the same list, such as
        // "normalPaymentHead" or "horizontalKeyboard".
        lazyColumn.item(key = "quotationHorizontalHead") {
            QuotationHeadItemContent(
                fixedFarePaymentAmount = fixedFarePaymentAmount,
                isJobTriggeredByDiff = isJobTriggeredByDiff,
                job = job
            ).run { Content() }
        }
    }
}
