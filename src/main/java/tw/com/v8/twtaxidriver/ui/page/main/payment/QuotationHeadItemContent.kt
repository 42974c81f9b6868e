package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.model.Job

private class QuotationHeadItemContent(
    private val fixedFarePaymentAmount: Int,
    private val isJobTriggeredByDiff: Boolean,
    private val job: Job
) {
    @Composable
    fun LazyItemScope.Content() {
        // Quotation header first, then driver info, both inside the same lazy item. The diff
        // amount appears only for diff-triggered jobs.
        QuotationHeadView(
            fixedFarePaymentAmount = fixedFarePaymentAmount,
            isShowDiffAmt = isJobTriggeredByDiff
        )
        NormalPaymentDriverInfoView(job = job)
    }
}
