package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.lazy.LazyListScope
import tw.com.v8.twtaxidriver.model.Job

private class NormalPaymentContent(
    private val fixedFarePaymentAmount: Int,
    private val job: Job,
    private val isJobTriggeredByDiff: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // If jobExInfo, custPayInfo or title is null, "-" is shown as the label.
        val reTypeName =
            job.jobExInfo?.custPayInfo?.title ?: "-"

        // The head is emitted before the driver info, so it comes first in the list.
        lazyListScope.quotationRePayHead(
            fixedFarePaymentAmount,
            reTypeName,
            isJobTriggeredByDiff
        )
        lazyListScope.normalPaymentDriverInfo(job = job)
    }
}
