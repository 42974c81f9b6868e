/*
 * Bundles a context, job and analytics service into a no-argument callback that hands all three to
 * onClickPhoneAction when invoked, so it can serve directly as a click handler.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context

import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.onClickPhoneAction

class PhoneClickAction(
    private val context: Context,
    private val job: Job,
    private val eventManager: AnalyticsService
) : () -> Unit {
    override fun invoke() {
        onClickPhoneAction(context, job, eventManager)
    }
}
